/*
 * Closes its dialog on any button click, and the which argument is ignored.
 */
package com.selvaren.yuezhan.utils;

import android.content.DialogInterface;

final class ConfirmDismissListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
