/*
 * Receives the paged invitation list for UserInvitationsActivity, merges it into the activity's
 * invitationList and sets the footer state of its recycler view. The activity's offset field
 * decides whether a page replaces the list or is appended to it. Success and failure both
 * re-enable the dialog and stop the swipe-refresh spinner first.
 */
package com.selvaren.yuezhan.controllers.user;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.user.UserInvInvite;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class InvitationListCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final UserInvitationsActivity activity;
    final MaterialDialog dialog;

    InvitationListCallback(UserInvitationsActivity activity, MaterialDialog dialog)
    {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object tag, Object data) {
        SystemUtil.setDialogState(activity.mContext, dialog, true);
        activity.swipeRefreshLayout.setRefreshing(false);
        // An empty response on the first page only redraws the list, while an empty response on a
        // later page changes nothing.
        if (data == null && activity.offset == 0)
            activity.mRecyclerView.getAdapter().notifyDataSetChanged();
        else {
            if (data != null) {
                JSONObject jsonObject = (JSONObject) data;
                int count = jsonObject.optInt("total_count");
                JSONArray array = jsonObject.optJSONArray("invitations");
                // A missing invitations array is treated as an empty page, so the Gson parse below
                // still yields a list.
                if (array == null) array = new JSONArray();
                List<UserInvInvite> inviteList = YZGson.getInstance().fromJson(array.toString(),
                        new InvitationListTypeToken(this).getType());

                // A zero offset means a refresh, so the old items are replaced
                if (activity.offset == 0)
                    activity.invitationList.clear();
                activity.invitationList.addAll(inviteList);

                // The server's total_count picks the footer: with a count of 10 and 10 items held,
                // no-more-data is shown; with 5 of 10 held, load-more stays.
                if (count == 0)
                    activity.mRecyclerView.showBlank();
                else if (activity.invitationList.size() >= count)
                    activity.mRecyclerView.showNoMoreData();
                else
                    activity.mRecyclerView.showLoadMore();
                activity.mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Object tag, Object data) {
        SystemUtil.setDialogState(activity.mContext, dialog, true);
        activity.swipeRefreshLayout.setRefreshing(false);
        SystemUtil.showFailureDialog(activity.mContext, data);
    }
}
