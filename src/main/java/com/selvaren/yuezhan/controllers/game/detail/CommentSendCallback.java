/*
 * Finishes a comment post sent by CommentSendListener. Success parses the returned comment, puts
 * it at the top of the fragment's list, scrolls there and resets the input box and keyboard;
 * failure shows the server's detail message. Both paths clear selectedComment, so the next comment
 * is not sent as a reply to the old one.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.support.design.widget.Snackbar;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.team.Comment;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

class CommentSendCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final CommentSendListener parent;

    CommentSendCallback(CommentSendListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object status, Object body) {
        // 清除 selectedComment
        parent.fragment.selectedComment = null;

        if (body != null) {
            Comment c = YZGson.getInstance().fromJson(body.toString(), Comment.class);
            // The comment is inserted at index 0 rather than appended, and scrollToPosition(0)
            // below brings it into view.
            parent.fragment.comments.add(0, c);
            parent.fragment.recyclerView.showNoMoreData();
            parent.fragment.recyclerView.getAdapter().notifyDataSetChanged();
            if (parent.fragment.comments.size() > 0) {
                parent.fragment.recyclerView.scrollToPosition(0);
            }
            // The box is emptied and the hint reset to the plain comment prompt before focus and
            // the keyboard are dropped.
            parent.fragment.etComment.setText(null);
            parent.fragment.etComment.setHint(R.string.game_detail_comment_hint);
            parent.fragment.etComment.clearFocus();
            SystemUtil.dismissKeyboard(parent.fragment.mContext, parent.fragment.etComment);
            // The message is shown only while the fragment view still exists.
            if (parent.fragment.getView() != null) {
                Snackbar.make(parent.fragment.getView(), R.string.comment_success, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onFailure(Object status, Object error) {
        // 清除 selectedComment
        parent.fragment.selectedComment = null;

        JSONObject json = (JSONObject) error;
        String err = json.optString("detail");
        // isAdded() is checked as well because getString needs the fragment attached to its
        // activity.
        if (parent.fragment.isAdded() && parent.fragment.getView() != null) {
            Snackbar.make(parent.fragment.getView(), String.format(parent.fragment.getString(R.string.comment_failed), err), Snackbar.LENGTH_LONG).show();
        }
    }

}
