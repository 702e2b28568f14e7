/*
 * Handles any choice in the comment menu dialog by copying text to the clipboard. It copies the
 * reply target's content if one is set, otherwise the applicant's content, otherwise an empty
 * string. It then confirms with a Snackbar and clears replyTo, so a later comment is no longer
 * sent as a reply to it.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;

class CommentMenuSelectionListener implements MaterialDialog.ListCallback {
    final InvitationDetailApplicantCommentsActivity activity;

    CommentMenuSelectionListener(InvitationDetailApplicantCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        String content = "";
        if (activity.replyTo != null) {
            content = activity.replyTo.getContent();
        } else if (activity.applicant != null) {
            content = activity.applicant.getContent();
        }
        // The label "game" only describes the clip; the text actually copied is content.
        ClipData clip = ClipData.newPlainText("game", content);

        clipboard.setPrimaryClip(clip);

        Snackbar.make(activity.findViewById(android.R.id.content),
                R.string.copy_success, Snackbar.LENGTH_SHORT).show();

        activity.replyTo = null;
    }
}
