package com.selvaren.yuezhan.controllers.status.activity;

import android.support.design.widget.Snackbar;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.ListItemModel;
import com.selvaren.yuezhan.models.team.Comment;
import com.selvaren.yuezhan.service.ICHttpManager;

import org.json.JSONObject;

/**
 * Result of deleting the selected comment. Both paths clear activity.selectedComment at the end.
 */
class DeleteCommentCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final CommentMenuCallback menuCallback;
    /** The comment selected when the request was sent; the selection may change before the reply. */
    final Comment deletedComment;

    DeleteCommentCallback(CommentMenuCallback commentMenuCallback) {
        menuCallback = commentMenuCallback;
        deletedComment = commentMenuCallback.clickListener.adapter.activity.selectedComment;
    }

    @Override
    public void onSuccess(Object datas, Object extra) {
        // The first item equal to the deleted comment is located, and -1 means it was not found.
        int commentIndex = -1;
        for (int i = 0; i < menuCallback.clickListener.adapter.activity.listItems.size(); i++) {
            ListItemModel model = menuCallback.clickListener.adapter.activity.listItems.get(i);
            if (model.getData() != null && model.getData().equals(deletedComment)) {
                commentIndex = i;
                break;
            }
        }
        // Only indexes above 0 are removed, so a match at index 0 stays in listItems.
        if (commentIndex > 0 && commentIndex < menuCallback.clickListener.adapter.activity.listItems.size()) {
            menuCallback.clickListener.adapter.activity.listItems.remove(commentIndex);
        }
        // The comment is also removed from the separate comments list, which removes its first
        // equal element.
        menuCallback.clickListener.adapter.activity.comments.remove(deletedComment);
        menuCallback.clickListener.adapter.activity.recyclerView.getAdapter().notifyDataSetChanged();
        Snackbar.make(menuCallback.clickListener.adapter.activity.rootView, R.string.delete_comment_success,
                Snackbar.LENGTH_SHORT).show();
        menuCallback.clickListener.adapter.activity.selectedComment = null;
    }

    @Override
    public void onFailure(Object statusCode, Object errorResult) {
        // Only the "detail" field of a JSONObject error is shown, and any other error shows empty.
        String error = errorResult instanceof JSONObject ? ((JSONObject) errorResult).optString("detail") : "";
        Snackbar.make(menuCallback.clickListener.adapter.activity.rootView, String.format(menuCallback.clickListener.adapter.activity.getString(R.string.error_delete_comment_pattern), error),
                Snackbar.LENGTH_LONG).show();
        menuCallback.clickListener.adapter.activity.selectedComment = null;
    }
}
