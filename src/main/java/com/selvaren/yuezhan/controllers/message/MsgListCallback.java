/*
 * Applies a page of messages fetched by MessageMainFragment.loadingMsgList to the fragment's
 * shared list. It reads the total count and the "notifications" array and parses the array into
 * Message objects with YZGson. It then replaces the list when the request started at offset 0 and
 * appends to it otherwise. Either way the refresh spinner is stopped first.
 */
package com.selvaren.yuezhan.controllers.message;

import com.selvaren.yuezhan.models.Message;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MsgListCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final MessageMainFragment fragment;
    final int requestOffset;


    MsgListCallback(MessageMainFragment messageMainFragment) {
        fragment = messageMainFragment;
        requestOffset = messageMainFragment.offset;
    }

    @Override
    public void onSuccess(Object object, Object result) {
        // A reply for a request whose offset no longer matches the fragment belongs to an older list.
        if (requestOffset != fragment.offset) return;
        fragment.swipeRefreshLayout.setRefreshing(false);
        // An empty reply to a first-page request still notifies the adapter, so the list redraws,
        // but messages is left as it was.
        if (result == null && fragment.offset == 0) {
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        } else if (result != null) {
            JSONObject jsonObject = (JSONObject) result;
            fragment.totalCount = jsonObject.optInt("total_count");
            JSONArray messageList = jsonObject.optJSONArray("notifications");
            if (messageList == null) messageList = new JSONArray();
            Type type = new MsgListTypeToken(this).getType();
            List<Message> listMsg = YZGson.getInstance().fromJson(messageList.toString(), type);

            // Example: offset 0 and total_count 25 with 10 rows returned gives 10 items and a
            // load-more footer; the next page (offset 10) appends to make 20.
            if (fragment.offset == 0) fragment.messages.clear();
            fragment.messages.addAll(listMsg);
            // When the server sends no total_count, optInt gives 0, so any result shows the
            // no-more-data footer.
            if (fragment.messages.size() >= fragment.totalCount) {
                fragment.recyclerView.showNoMoreData();
            } else {
                fragment.recyclerView.showLoadMore();
            }

            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object object, Object result) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        SystemUtil.showFailureDialog(fragment.mContext, result);
    }
}
