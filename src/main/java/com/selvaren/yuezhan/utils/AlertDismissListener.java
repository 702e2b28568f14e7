/*
 * Dismisses the clicked dialog, whichever button index arrives, and does nothing else.
 */
package com.selvaren.yuezhan.utils;

import android.content.DialogInterface;

final class AlertDismissListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
