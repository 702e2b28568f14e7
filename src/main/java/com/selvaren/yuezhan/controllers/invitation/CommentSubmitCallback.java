/*
 * Receives the server reply after CommentEditorActionListener posts a comment. On a non-null
 * success reply, it parses the returned comment with the app's Gson instance and puts it first in
 * the applicant's comment list. It then hides the comment input, clears the reply target, reloads
 * the comments and confirms in a Snackbar on the given view. On failure it shows the server's
 * detail inside the comment_failed message.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.team.Comment;
import com.selvaren.yuezhan.service.ICHttpManager;

import org.json.JSONObject;

class CommentSubmitCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final CommentEditorActionListener parentListener;
    final View view;

    CommentSubmitCallback(CommentEditorActionListener parentListener, View view) {
        this.parentListener = parentListener;
        this.view = view;
    }

    @Override
    public void onSuccess(Object requestObj, Object jsonObject) {
        if (jsonObject != null) {
            JSONObject obj = (JSONObject) jsonObject;
            JSONObject commentObj = obj.optJSONObject("comment");
            Comment comment = (Comment) YZGson.getInstance().fromJson(commentObj.toString(),
                    new CommentTypeToken(this).getType());
            if (comment != null) {
                // Inserting at index 0 places the newest comment at the top of the list before the
                // reload.
                parentListener.activity.applicant.getComments().add(0, comment);
            }
            parentListener.activity.hideCommentView();
            // Clearing replyTo makes the next comment go out with reply id 0, as a top-level
            // comment.
            parentListener.activity.replyTo = null;
            parentListener.activity.loadComments();
            if (view != null) {
                Snackbar.make(view, R.string.comment_success, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onFailure(Object requestObj, Object error) {
        JSONObject err = (JSONObject) error;
        String alertStr = err.optString("detail");
        if (view != null) {
            Snackbar.make(view, String.format(parentListener.activity.getString(R.string.comment_failed),
                    alertStr), Snackbar.LENGTH_LONG).show();
        }
    }
}
