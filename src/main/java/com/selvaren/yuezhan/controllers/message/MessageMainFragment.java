/*
 * Message tab that lists the user's notifications in a swipe-to-refresh, load-more list. The list
 * is filled page by page: loadingMsgList picks the offset, APIMsgRequest fetches a page, and
 * MsgListCallback merges it into the shared messages list and updates the footer. The menu opens
 * conversations, marks all messages read (which reloads from the start), or flips statusFilter and
 * reloads. Views must be bound before setupRecyclerView and the first load run.
 */
package com.selvaren.yuezhan.controllers.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.adapter.MsgAdapter;
import com.selvaren.yuezhan.controllers.base.YZBaseFragment;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.controllers.conversation.ConversationListActivity;
import com.selvaren.yuezhan.models.Message;
import com.selvaren.yuezhan.service.APIMsgRequest;
import com.marshalchen.ultimaterecyclerview.ui.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MessageMainFragment extends YZBaseFragment implements TabHost.OnTabChangeListener {
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recycler_view)
    YZRecyclerView recyclerView;
    /**
     * Start index of the page last requested; MsgListCallback reads it to decide whether to
     * replace the list (0) or append to it.
     */
    int offset = 0;
    /**
     * Total count reported by the server, compared with messages.size() to choose between the
     * load-more and no-more-data footers.
     */
    int totalCount;
    private MsgAdapter adapter;
    private View rootView;
    private MenuItem statusMenuItem;
    // 0 and 1 toggle the message status filter sent to the server
    private int statusFilter = 0;

    /**
     * Shared with the adapter and the callbacks: MsgListCallback clears and fills it, and its size
     * sets the next offset and gates load-more.
     */
    List<Message> messages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionBar actionBar = ((YZBaseFragmentActivity) getActivity()).getSupportActionBar();
        if (actionBar != null)actionBar.setTitle(R.string.tab_title_message);

        rootView = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        setHasOptionsMenu(true);
        // The first page is requested as soon as the view exists, so it must come after
        // setupRecyclerView has set the adapter the callback notifies.
        loadingMsgList(true);
        return rootView;
    }

    private void setupRecyclerView() {
        adapter = new MsgAdapter(messages, this);
        adapter.setHintForState(R.string.emptyMsg, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh and scroll-to-end go through MessageActionHandler, which calls back into
        // loadingMsgList.
        recyclerView.setActionHandler(new MessageActionHandler(MessageMainFragment.this));
    }

    public void loadingMsgList(final boolean refresh) {
        // Example: with 20 messages loaded, load-more asks from offset 20, while a refresh asks
        // from 0 and the callback then clears the list.
        offset = refresh ? 0 : messages.size();
        APIMsgRequest.getMsgList(mContext, offset, 0, statusFilter, new MsgListCallback(MessageMainFragment.this));
    }

    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new MsgAdapter(messages, MessageMainFragment.this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Clearing first keeps the items from being added again each time the menu is prepared,
        // for example after invalidateOptionsMenu on a tab change.
        menu.clear();
        FragmentActivity activity = getActivity();
        MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.message, menu);
        // The status item is taken by position, so it depends on the order of items in
        // R.menu.message.
        statusMenuItem = menu.getItem(1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.chat_action:
                startActivity(new Intent(mContext, ConversationListActivity.class));
                break;
            case R.id.action_msg_read:
                markAllRead();
                break;
            case R.id.action_msg_status:
                // Each tap switches between 0 and 1, and the title shown afterwards names the view
                // the next tap will switch to.
                statusFilter = statusFilter == 0 ? 1 : 0;
                statusMenuItem.setTitle(statusFilter == 0 ? "待处理" : "全部");
                // A new filter restarts from offset 0 so the old filter's rows are dropped, not
                // mixed in.
                loadingMsgList(true);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void markAllRead() {
        APIMsgRequest.readMsg(mContext, new ReadMsgCallback(MessageMainFragment.this));
    }

    @Override
    public void onTabChanged(String tabId) {
        if (tabId.equals(getString(R.string.tab_title_message))) {
            FragmentActivity activity = getActivity();
            // Rebuilds this fragment's menu when its tab becomes active, since another tab may
            // have set its own.
            activity.invalidateOptionsMenu();
            ActionBar actionBar = ((YZBaseFragmentActivity) getActivity()).getSupportActionBar();
            if (actionBar != null)actionBar.setTitle(R.string.tab_title_message);
        }
    }
}
