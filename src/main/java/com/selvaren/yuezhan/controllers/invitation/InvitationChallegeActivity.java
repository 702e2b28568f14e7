/*
 * Shows a form for applying to an invitation: the user picks one of their teams and writes a
 * remark, and the submit menu action sends both with the invitation id. The screen is one recycler
 * list built from the items list, where each ListItemModel row carries a ViewType ordinal and is
 * drawn by InvitationChallegeAdapter. teamId starts as the first team of the logged-in user and is
 * drawn as the checked team row. The remark EditText is stored in remarkInput when its row is
 * bound, so submit can read it later. onCreate must bind views before the list is built, because
 * the list setup uses recyclerView.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.controllers.common.viewholder.ListHeaderViewHolder;
import com.selvaren.yuezhan.controllers.common.viewholder.SpaceViewHolder;
import com.selvaren.yuezhan.controllers.common.viewholder.TeamSelectViewHolder;
import com.selvaren.yuezhan.models.ListItemModel;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.APIInviteRequest;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class InvitationChallegeActivity extends YZBaseFragmentActivity {

    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    YZRecyclerView recyclerView;

    /**
     * Read back from the saved state bundle under the key "invitationId" and sent as the
     * invitation to apply to.
     */
    int invitationId;
    /**
     * Team sent on submit. It is 0 until onCreate finds at least one team, then the first team's
     * id, and each team row compares against it to decide whether it shows the check mark.
     */
    int teamId;
    /**
     * Set only when the comment row is bound, so it stays null until that row has been drawn;
     * submit treats null the same as an empty remark.
     */
    EditText remarkInput;

    /**
     * Rows of the list in display order. The adapter reads this list directly, so any change to it
     * needs a notify call on the adapter.
     */
    List<ListItemModel> items = new ArrayList<ListItemModel>();

    /**
     * Row kinds. Their ordinal values (header 0, team 1, space 2, comment 3) are what the rows
     * store and what the adapter compares against.
     */
    enum ViewType{
        VIEW_TYPE_HEADER,
        VIEW_TYPE_TEAM,
        VIEW_TYPE_SPACE,
        VIEW_TYPE_COMMENT
    }

    /**
     * Starts the screen for a result, with the given id under the extra "invitationId". context
     * must be an Activity, because it is cast to one to call startActivityForResult.
     */
    public static void startInstance(Context context, int challegeId,int requestCode) {
        Intent intent = new Intent(context, InvitationChallegeActivity.class);
        intent.putExtra("invitationId", challegeId);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected void bindParam(Bundle savedInstanceState) {
        // On a fresh start the bundle is null and invitationId is left untouched here.
        if (savedInstanceState != null) {
            invitationId = savedInstanceState.getInt("invitationId");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_challege);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Teams of the logged-in user. The first one becomes the default selection, and with an
        // empty list teamId stays 0.
        List<Team> teams = LoginUser.getInstance(mContext).teams;

        if(teams.size()>0){
            this.teamId = StringUtil.intValue(teams.get(0).getTeam_id());
        }
        // Runs only after ButterKnife.bind has filled recyclerView, which the list setup uses.
        setupStatusBar();
    }

    /**
     * Configures the recycler view and fills items from the user's teams. Example: with two teams
     * the rows are header, team, team, space, comment (five rows); with one team the header is
     * left out, giving team, space, comment.
     */
    private void setupStatusBar() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new InvitationChallegeAdapter());
        recyclerView.setEnableLoadMore(true);

        if(LoginUser.getInstance(mContext).teams.size()>1) {
            items.add(new ListItemModel(ViewType.VIEW_TYPE_HEADER.ordinal(), R.string.title_invitation_challege_team_select));
        }

        for (Team team : LoginUser.getInstance(mContext).teams) {
            items.add(new ListItemModel(ViewType.VIEW_TYPE_TEAM.ordinal(), team));
        }
        items.add(new ListItemModel(ViewType.VIEW_TYPE_SPACE.ordinal(),null));
        items.add(new ListItemModel(ViewType.VIEW_TYPE_COMMENT.ordinal(),null));
        // The adapter was attached before items were filled, so it must be told that the data
        // changed.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()){
            case R.id.submit:
                View contentView = findViewById(android.R.id.content);
                // Blocks the request when the remark row has not been bound yet or its text is
                // empty. It shows a message instead and returns false without calling super.
                if(remarkInput == null || TextUtils.isEmpty(remarkInput.getText())){

                    if (contentView != null) {
                        Snackbar.make(contentView, R.string.error_challege_remark_null, Snackbar.LENGTH_LONG).show();
                    }
                    return result;
                }
                // The progress dialog is passed to the callback together with this activity and
                // the content view used for messages.
                MaterialDialog dialog = SystemUtil.showMtrlProgress(mContext);
                APIInviteRequest.apply(mContext,invitationId,teamId,remarkInput.getText().toString(),new InvitationChallengeCallback(InvitationChallegeActivity.this,dialog,contentView));
                break;
        }
        // After a submit the code also reaches super.onOptionsItemSelected, and that result is
        // returned.
        result = super.onOptionsItemSelected(item);
        return result;
    }

    /**
     * Maps items to rows by their stored view type, creating and binding four kinds of holders.
     */
    public class InvitationChallegeAdapter extends YZRecyclerAdapter {
        final InvitationChallegeActivity activity = InvitationChallegeActivity.this;

        @Override
        public int getBasicItemViewType(int i) {
            return items.get(i).getViewType();
        }

        @Override
        public int getBasicItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Stays null for any view type not listed below.
            RecyclerView.ViewHolder holder = null;
            View view;
            if(viewType==ViewType.VIEW_TYPE_TEAM.ordinal()){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_team_select, parent, false);
                holder =  new TeamSelectViewHolder(view);
            }else if (viewType == ViewType.VIEW_TYPE_SPACE.ordinal()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_space,parent,false);
                holder = new SpaceViewHolder(view);
            }else if(viewType == ViewType.VIEW_TYPE_COMMENT.ordinal()){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_challege_comment,parent,false);
                holder = new ChallengeViewHolder(view);
            }else if(viewType==ViewType.VIEW_TYPE_HEADER.ordinal()){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_header,parent,false);
                holder = new ListHeaderViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatch uses the row's stored type rather than the holder class, so the holder made
            // for that type is cast without checks.
            int viewType = items.get(position).getViewType();
            if(viewType==ViewType.VIEW_TYPE_TEAM.ordinal()){
                TeamSelectViewHolder holder1 = (TeamSelectViewHolder) holder;
                final Team team = (Team) items.get(position).getData();
                holder1.ivTeamLogo.setImageURI(Uri.parse(team.getLogo()));
                holder1.tvTeamName.setText(team.getName());
                // The check mark is shown only on the row whose team id equals teamId; every other
                // team row hides it.
                if(teamId == StringUtil.intValue(team.getTeam_id())){
                    holder1.ivSelected.setVisibility(View.VISIBLE);
                }else{
                    holder1.ivSelected.setVisibility(View.GONE);
                }
                // Click handling goes to TeamSelectClickListener, given this adapter and the row's
                // team.
                holder.itemView.setOnClickListener(new TeamSelectClickListener(this,team));
            }else if (viewType==ViewType.VIEW_TYPE_COMMENT.ordinal()){
                ChallengeViewHolder holder2 = (ChallengeViewHolder) holder;
                // Each bind of the comment row takes focus and records its EditText as the one
                // that submit reads.
                holder2.etRemark.requestFocus();
                remarkInput = holder2.etRemark;
            }else if(viewType==ViewType.VIEW_TYPE_HEADER.ordinal()){
                ListHeaderViewHolder holder3 = (ListHeaderViewHolder) holder;
                // Header rows carry a string resource id as their data, which is resolved here
                // into the title.
                int headerId = (Integer )items.get(position).getData();
                holder3.tvTitle.setText(getResources().getString(headerId));
            }
        }
    }

    /**
     * Holds the remark field of the comment row, filled by ButterKnife from the item view.
     */
    public class ChallengeViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.et_remark)
        public EditText etRemark;
        public ChallengeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
