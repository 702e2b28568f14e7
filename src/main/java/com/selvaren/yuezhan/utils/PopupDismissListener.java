/*
 * Closes the owning dialog on click, ignoring which button was pressed.
 */
package com.selvaren.yuezhan.utils;

import android.content.DialogInterface;

final class PopupDismissListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
