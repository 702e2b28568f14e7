/*
 * Lists a user's invitations in a pull-to-refresh recycler view. onCreate binds the views and sets
 * up the list over a UserInviteAdapter that wraps the invitations list. It then calls
 * fetchInvitations, which opens a progress dialog and requests invitations from APIUserRequest.
 * InvitationListCallback receives that dialog along with the response, and
 * InvitationsRecyclerHandler takes the list's refresh and load-more actions. Both work on this
 * activity's invitations and offset fields.
 */
package com.selvaren.yuezhan.controllers.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.adapter.UserInviteAdapter;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.models.user.UserInvInvite;
import com.selvaren.yuezhan.service.APIUserRequest;
import com.selvaren.yuezhan.utils.SystemUtil;
import com.marshalchen.ultimaterecyclerview.ui.DividerItemDecoration;

import java.util.ArrayList;

public class UserInvitationsActivity extends YZBaseFragmentActivity {

    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    YZRecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private int userId;
    /**
     * Paging offset sent with each request; the first load uses 0.
     */
    int offset = 0;

    /**
     * The adapter holds this same instance, so results must be added in place rather than by
     * assigning a new list.
     */
    ArrayList<UserInvInvite> invitationList = new ArrayList<>();

    public static void startInstance(Context context, int userId) {
        Intent intent = new Intent(context, UserInvitationsActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void bindParam(Bundle bundle) {
        // Reads the extra that startInstance sets.
        userId = bundle.getInt("userId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_invitations);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The recycler is set up before the request, so the response has an adapter to notify.
        setupRecyclerView();
        fetchInvitations();
    }

    final void fetchInvitations() {
        // The dialog is passed to the callback, which is then the only holder of it.
        MaterialDialog progress = SystemUtil.showMtrlProgress(mContext);
        APIUserRequest.getUserInvitations(mContext, userId, offset, new InvitationListCallback(this, progress));
    }

    private void setupRecyclerView() {
        UserInviteAdapter mAdapter = new UserInviteAdapter(mContext, invitationList);
        // Footer text shown when there are no invitations.
        mAdapter.setHintForState(R.string.userInviteEmpty, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setActionHandler(new InvitationsRecyclerHandler(this));
    }
}
