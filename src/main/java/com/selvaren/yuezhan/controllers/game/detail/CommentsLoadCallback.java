/*
 * Applies one page of comments from the server to GameDetailCommentFragment. A refresh clears the
 * list first and a load-more appends. The comments array is parsed with CommentListTypeToken, and
 * total_count decides whether the list shows blank, no more data or load more. Failure shows an
 * error dialog, and both paths stop the swipe-refresh spinner.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.team.Comment;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentsLoadCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final GameDetailCommentFragment fragment;
    final boolean refresh;

    CommentsLoadCallback(GameDetailCommentFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object status, Object body) {
        fragment.swipeRefreshLayout.setRefreshing(false);

        if (refresh) {
            // The list is cleared only on success, so a failed refresh keeps the old comments on
            // screen.
            fragment.comments.clear();
        }

        if (body == null) {
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            JSONObject json = (JSONObject) body;
            // A missing comments array only redraws, so a refresh then leaves an empty list with
            // no blank state shown.
            if (json.optJSONArray("comments") == null) {
                fragment.recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                JSONArray comments = json.optJSONArray("comments");
                Type type = new CommentListTypeToken(this).getType();
                List<Comment> commentList = YZGson.getInstance().fromJson(comments.toString(), type);
                fragment.comments.addAll(commentList);
                int totalCount = json.optInt("total_count");
                // A total_count of 0, or a missing one, redraws the list and shows the blank state.
                if (totalCount == 0) {
                    fragment.recyclerView.getAdapter().notifyDataSetChanged();
                    fragment.recyclerView.showBlank();
                } else {
                    // For example, 20 comments held with total_count 35 shows load more; once the
                    // next page brings the count to 35 it shows no more data.
                    if (fragment.comments.size() >= totalCount) {
                        fragment.recyclerView.showNoMoreData();
                    } else {
                        fragment.recyclerView.showLoadMore();
                    }
                    fragment.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(Object status, Object error) {
        SystemUtil.showFailureDialog(fragment.mContext, error);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

}
