/*
 * Dismisses the dialog on click, treating every button index the same way.
 */
package com.selvaren.yuezhan.utils;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
