package com.selvaren.yuezhan.controllers.status.activity;

import android.support.design.widget.Snackbar;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.ListItemModel;
import com.selvaren.yuezhan.service.ICHttpManager;

import org.json.JSONObject;

/**
 * Result of deleting the selected comment. Both paths clear activity.selectedComment at the end.
 */
class DeleteCommentCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final CommentMenuCallback menuCallback;

    DeleteCommentCallback(CommentMenuCallback commentMenuCallback) {
        menuCallback = commentMenuCallback;
    }

    @Override
    public void onSuccess(Object datas, Object extra) {
        // The first item equal to the selected comment is located, and -1 means it was not found.
        int commentIndex = -1;
        for (int i = 0; i < menuCallback.clickListener.adapter.activity.listItems.size(); i++) {
            ListItemModel model = menuCallback.clickListener.adapter.activity.listItems.get(i);
            if (model.getData() != null && model.getData().equals(menuCallback.clickListener.adapter.activity.selectedComment)) {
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
        menuCallback.clickListener.adapter.activity.comments.remove(menuCallback.clickListener.adapter.activity.selectedComment);
        menuCallback.clickListener.adapter.activity.recyclerView.getAdapter().notifyDataSetChanged();
        Snackbar.make(menuCallback.clickListener.adapter.activity.rootView, R.string.delete_comment_success,
                Snackbar.LENGTH_SHORT).show();
        menuCallback.clickListener.adapter.activity.selectedComment = null;
    }

    @Override
    public void onFailure(Object statusCode, Object errorResult) {
        // The error is cast straight to JSONObject, and only its "detail" field is shown.
        String error = ((JSONObject) errorResult).optString("detail");
        Snackbar.make(menuCallback.clickListener.adapter.activity.rootView, String.format(menuCallback.clickListener.adapter.activity.getString(R.string.error_delete_comment_pattern), error),
                Snackbar.LENGTH_LONG).show();
        menuCallback.clickListener.adapter.activity.selectedComment = null;
    }
}
