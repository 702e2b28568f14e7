/*
 * Acts on the option picked from a comment's menu in GameDetailCommentFragment. Index 0 copies the
 * selected comment's text to the clipboard; any other index sends a delete request for it and, on
 * success, removes it from the fragment's list and redraws. Every path clears the fragment's
 * selectedComment afterwards, so the selection must be set before the menu is shown.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.team.Comment;
import com.selvaren.yuezhan.service.APIGameRequest;
import com.selvaren.yuezhan.service.ICHttpManager;

import org.json.JSONObject;

class CommentOptionsListener implements MaterialDialog.ListCallback {

    final GameDetailCommentFragment fragment;

    CommentOptionsListener(GameDetailCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Only index 0 is tested, so every other item in the menu deletes.
        if (which == 0) {
            ClipboardManager clipboardManager = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("game", fragment.selectedComment.getContent());
            clipboardManager.setPrimaryClip(clipData);
            // getView() is null once the fragment's view is destroyed, so the snackbar is skipped
            // then.
            if (fragment.getView() != null) {
                Snackbar.make(fragment.getView(), R.string.copy_success, Snackbar.LENGTH_SHORT).show();
            }
            fragment.selectedComment = null;
        } else {
            // The selection is captured now because the fragment field can be cleared or replaced
            // before the response arrives.
            final Comment deletedComment = fragment.selectedComment;
            APIGameRequest.deleteComment(fragment.mContext, fragment.gameId, fragment.selectedComment.getComment_id(), new ICHttpManager.HttpServiceRequestCallBack() {
                @Override
                public void onSuccess(Object status, Object body) {
                    // The comment is removed by object, using the instance that was selected when
                    // the request was sent.
                    fragment.comments.remove(deletedComment);
                    fragment.recyclerView.getAdapter().notifyDataSetChanged();
                    if (fragment.getView() != null) {
                        Snackbar.make(fragment.getView(), R.string.comment_delete_success, Snackbar.LENGTH_LONG).show();
                    }
                    fragment.selectedComment = null;
                }

                @Override
                public void onFailure(Object status, Object error) {
                    // optString returns an empty string when the detail key is absent, so the
                    // format still gets a value.
                    JSONObject json = (JSONObject) error;
                    String err = json.optString("detail");
                    if (fragment.getView() != null) {
                        Snackbar.make(fragment.getView(), String.format(fragment.getString(R.string.comment_delete_failed), err), Snackbar.LENGTH_SHORT).show();
                    }
                    fragment.selectedComment = null;
                }
            });
        }
    }

}
