/*
 * Applies a newly posted comment to the status detail screen. On success it parses the returned
 * comment and puts it first in the activity's comments. It updates the count and stores statusId
 * and commentCount in the Intent set as the RESULT_OK result, then resets the input field and
 * hides the keyboard. On failure it shows the server's detail text in a snackbar.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.app.Activity;
import android.support.design.widget.Snackbar;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.team.Comment;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

class CommentSubmitCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final CommentEditorActionListener parent;

    CommentSubmitCallback(CommentEditorActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object taskId, Object response) {
        // A null response changes nothing, so the typed text stays in the field.
        if (null != response) {
            Comment comment = YZGson.getInstance().fromJson(response.toString(), Comment.class);
            // The comment goes into both the comments list and, through addComment, the displayed
            // rows. The count then comes from the list size rather than from the server.
            parent.activity.comments.add(0, comment);
            parent.activity.addComment(comment);
            parent.activity.statusItem.setComment_count(parent.activity.comments.size());
            parent.activity.getIntent().putExtra("statusId", parent.activity.statusId);
            parent.activity.getIntent().putExtra("commentCount", parent.activity.statusItem.getComment_count());
            parent.activity.setResult(Activity.RESULT_OK, parent.activity.getIntent());
            parent.activity.recyclerView.getAdapter().notifyDataSetChanged();
            // The scroll target is the ordinal of VIEW_TYPE_LIKE, used as an adapter position.
            if (parent.activity.comments.size() > 0) {
                parent.activity.recyclerView.scrollToPosition(StatusDetailActivity.ViewType.VIEW_TYPE_LIKE.ordinal());
            }
            // A size of 1 means this is the first comment, so the footer switches to the
            // no-more-data state.
            if (parent.activity.comments.size() == 1) {
                parent.activity.recyclerView.showNoMoreData();
                parent.activity.recyclerView.getAdapter().notifyDataSetChanged();
            }
            // Clearing selectedComment makes the next send a top-level comment again.
            parent.activity.selectedComment = null;
            parent.activity.etComment.setText(null);
            parent.activity.etComment.setHint(R.string.game_detail_comment_hint);
            parent.activity.etComment.clearFocus();
            SystemUtil.dismissKeyboard(parent.activity.mContext, parent.activity.etComment);
            Snackbar.make(parent.activity.rootView, R.string.comment_success, Snackbar.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure(Object taskId, Object error) {
        // error must be a JSONObject or the cast throws. optString gives an empty string when
        // detail is absent.
        String errMessage = ((JSONObject)error).optString("detail");
        Snackbar.make(parent.activity.rootView, String.format(parent.activity.getString(R.string.comment_failed), errMessage), Snackbar.LENGTH_SHORT).show();
    }
}
