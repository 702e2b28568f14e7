/*
 * Only dismisses the dialog that was clicked, whichever button index it receives.
 */
package com.selvaren.yuezhan.utils;

import android.content.DialogInterface;

final class NegativeDismissListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
