/*
 * Merges a page of comments from the server into the status detail screen and sets the list
 * footer. When clearFirst is true the activity's comments are emptied first, and when it is false
 * the page is appended.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.team.Comment;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONObject;

class CommentsLoadCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final StatusDetailActivity activity;
    final boolean clearFirst;

    CommentsLoadCallback(StatusDetailActivity activity, boolean clearFirst) {
        this.activity = activity;
        this.clearFirst = clearFirst;
    }

    @Override
    public void onSuccess(Object taskId, Object response) {
        if (clearFirst) {
            activity.comments.clear();
        }
        // A null response shows the blank view, after any clearing has already happened.
        if (response == null) {
            activity.recyclerView.showBlank();
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            JSONObject object = (JSONObject)response;
            // The comments array is serialized back to text and parsed into a typed list through
            // CommentsTypeToken.
            List<Comment> result = YZGson.getInstance().fromJson(object.optJSONArray("comments").toString(), new CommentsTypeToken(this).getType());
            activity.comments.addAll(result);
            activity.addComments(result);
            int count = object.optInt("total_count");
            // optInt returns 0 when total_count is missing, so a missing total also shows the
            // blank view.
            if(count == 0 ){
                activity.recyclerView.showBlank();
            } else {
                // The footer compares the loaded size with total_count. Example: 20 of 35 loaded
                // shows load-more, and 35 of 35 shows no-more-data.
                if (activity.comments.size() >= count) {
                    activity.recyclerView.showNoMoreData();
                } else {
                    activity.recyclerView.showLoadMore();
                }
                activity.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Object taskId, Object error) {
        SystemUtil.showFailureDialog(activity.mContext, error);
    }
}
