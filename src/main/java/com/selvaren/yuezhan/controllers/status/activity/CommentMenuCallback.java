/*
 * Acts on the choice made in the own-comment menu, using the comment stored in the activity's
 * selectedComment field. Index 0 copies the comment text to the clipboard. Any other index sends a
 * delete request, and DeleteCommentCallback handles the result.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.APIStatusRequest;

class CommentMenuCallback implements MaterialDialog.ListCallback {
    final CommentClickListener clickListener;

    CommentMenuCallback(CommentClickListener commentClickListener2) {
        clickListener = commentClickListener2;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        if (which == 0) { //复制
            ClipboardManager clipboard = (ClipboardManager) clickListener.adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("status", clickListener.adapter.activity.selectedComment.getContent());
            clipboard.setPrimaryClip(clip);
            View contentView = clickListener.adapter.activity.findViewById(android.R.id.content);
            // A snackbar needs a view to attach to, so no message appears when the content view is
            // not found, though the copy has already been made.
            if (contentView != null) {
                Snackbar.make(contentView, R.string.copy_success, Snackbar.LENGTH_SHORT).show();
            }
            // The copy path clears the selection here. On the delete path, the callback captures
            // the selection when it is created and clears it when the reply arrives.
            clickListener.adapter.activity.selectedComment = null;
        } else { // 删除
            APIStatusRequest.deleteComment(clickListener.adapter.activity.mContext,
                    clickListener.adapter.activity.statusId,
                    clickListener.adapter.activity.selectedComment.getComment_id(),
                    new DeleteCommentCallback(this));
        }
    }
}
