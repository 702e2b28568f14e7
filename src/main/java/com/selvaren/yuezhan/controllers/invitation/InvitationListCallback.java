/*
 * Handles the response to an invitation list request for the list fragment. It stops the refresh
 * animation and clears the current items when isRefresh is set. It then appends the invitations
 * parsed from the "invitations" array and sets the footer state from "total_count" before
 * notifying the adapter. On failure it only stops the animation and shows an error dialog. The
 * isRefresh flag is fixed per request and decides whether the old items are replaced or kept.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.google.gson.Gson;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.invitation.GameInvitation;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class InvitationListCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final InvitationListFragment fragment;
    final boolean isRefresh;

    InvitationListCallback(InvitationListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(Object status, Object body) {

        // 获取数据完成 关闭swipeRefreshLayout刷新动画
        fragment.swipeRefreshLayout.setRefreshing(false);

        if (isRefresh) {
            // The list is cleared before the body is checked, so a refresh that returns no
            // invitations leaves the list empty.
            fragment.mItemList.clear();// 如果手动刷新 清除原有数据
        }

        if (body != null) {
            // The body is cast to JSONObject. A missing or empty array skips parsing and only
            // notifies the adapter.
            JSONArray invitationsJson = ((JSONObject) body).optJSONArray("invitations");
            if (invitationsJson != null && invitationsJson.length() != 0) {
                Gson gsonUtil = YZGson.getInstance();
                List<GameInvitation> fetchList = gsonUtil.fromJson(
                        invitationsJson.toString(),
                        (new GameInvitationListType(this)).getType()
                );
                // 增加数据
                fragment.mItemList.addAll(fetchList);
                // A missing total_count reads as 0 and shows the blank view even though items were
                // just added.
                int totalCount = ((JSONObject) body).optInt("total_count");
                if (totalCount == 0) {
                    fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
                    fragment.mRecyclerView.showBlank();
                } else {
                    // The count uses every item held, not just this page. Example: 20 items held
                    // with total_count 35 shows load-more, and 35 or more shows no-more-data.
                    if (fragment.mItemList.size() >= totalCount) {
                        // 显示没有更多数据
                        fragment.mRecyclerView.showNoMoreData();
                    } else {
                        // 显示下拉加载更多
                        fragment.mRecyclerView.showLoadMore();
                    }
                    // Notifying after the footer state is set redraws the appended items together
                    // with the new footer.
                    fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            } else {
                fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {
            fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object status, Object error) {
        // 关闭swipeRefreshLayout刷新动画
        fragment.swipeRefreshLayout.setRefreshing(false);
        SystemUtil.showFailureDialog(fragment.mContext, error);
    }
}
