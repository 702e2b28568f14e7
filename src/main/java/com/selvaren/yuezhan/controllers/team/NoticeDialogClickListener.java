/*
 * Handles the confirm button of the notice dialog: an empty notice keeps the dialog open and shows
 * a Snackbar prompt, while any other text closes the dialog and sends it through the settings
 * activity.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

class NoticeDialogClickListener implements DialogInterface.OnClickListener {
    final TeamSettingsActivity activity;
    final AppCompatEditText text;

    NoticeDialogClickListener(TeamSettingsActivity teamSettingsActivity, AppCompatEditText appCompatEditText) {
        this.activity = teamSettingsActivity;
        this.text = appCompatEditText;
    }

    public void onClick(DialogInterface d, int which) {
        String noticeText = text.getText().toString();
        // Only the exact empty string is rejected; text made only of spaces still passes and is
        // sent.
        if (noticeText.equals("")) {
            View view = activity.findViewById(android.R.id.content);
            assert view != null;
            Snackbar.make(view, "请填写公告内容", Snackbar.LENGTH_LONG).show();
            return;
        }
        d.dismiss();
        activity.sendNotice(noticeText);
    }
}
