/*
 * Finishes sending a comment typed in the detail screen's editor. On success it parses the
 * returned "comment" object and puts it at the head of the selected applicant comment's comment
 * list. It then refreshes the items, clears the selection and reply target, and closes the input.
 * On failure it shows the server's "detail" text in a Snackbar; the view given at construction is
 * the content view used for both messages.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.team.Comment;
import com.selvaren.yuezhan.service.ICHttpManager;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 约战发送评论回调
 */
class CommentSendCallback implements ICHttpManager.HttpServiceRequestCallBack {

    /**
     * 约战发送评论回调
     */
    final CommentEditorActionListener2 listener;
    final View view;

    /**
     * 约战发送评论回调
     */
    CommentSendCallback(CommentEditorActionListener2 listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onSuccess(Object requestCode, Object result) {
        if (result != null) {
            JSONObject object = (JSONObject) result;
            JSONObject commentObject = object.optJSONObject("comment");
            Type commentType = (new CommentTypeToken2(this)).getType();
            Comment comment = (Comment) YZGson.getInstance().fromJson(commentObject.toString(), commentType);
            if (comment != null) {
                // Inserted at index 0, so the new comment is first in the list without reloading
                // it.
                this.listener.activity.selectedComment.getComments().add(0, comment);
            }

            this.listener.activity.updateItems();
            // Cleared only after the insert, which still reads selectedComment; the next send
            // needs a new target chosen.
            this.listener.activity.selectedComment = null;
            this.listener.activity.replyComment = null;
            this.listener.activity.hideCommentView();
            if (view != null) {
                Snackbar.make(view, R.string.comment_success, Snackbar.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void onFailure(Object requestCode, Object result) {
        JSONObject object = (JSONObject) result;
        // A missing "detail" gives an empty string from optString, which is then placed into the
        // comment_failed format.
        String errorMsg = object.optString("detail");
        if (view != null) {
            Snackbar.make(view, String.format(this.listener.activity.getString(R.string.comment_failed), errorMsg), Snackbar.LENGTH_LONG).show();
        }
    }
}
