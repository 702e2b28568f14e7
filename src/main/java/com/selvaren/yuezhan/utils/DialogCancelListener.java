/*
 * Any button press dismisses the owning dialog, and no other work happens.
 */
package com.selvaren.yuezhan.utils;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
