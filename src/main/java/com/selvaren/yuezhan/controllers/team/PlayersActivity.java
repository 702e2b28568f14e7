/*
 * Shows a team's players in a list. startInstance passes the team id as an extra and bindParam
 * reads it back. onCreate binds the views, makes the toolbar the action bar, requests the players
 * through APITeamRequest behind a progress dialog and attaches an item click listener.
 * PlayerAdapter draws each entry of players into a recycled row with name, number, position,
 * counts, a role label and an admin toggle gated by canManage.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.models.team.Player;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

public class PlayersActivity extends YZBaseFragmentActivity {
    @Bind(R.id.lvPlayer)
    ListView mListView;
    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    /**
     * The adapter reads this for the count and for every row, and getCount calls size() directly,
     * so it must be non-null before the list asks for rows.
     */
    List<Player> players;
    int teamId;
    boolean canManage;

    /**
     * The extra key "teamId" must match the key that bindParam reads.
     */
    public static void startInstance(Context context, int id) {
        Intent intent = new Intent(context, PlayersActivity.class);
        intent.putExtra("teamId", id);
        context.startActivity(intent);
    }

    /**
     * With a null bundle, teamId keeps its default of 0.
     */
    @Override
    protected void bindParam(Bundle bundle) {
        if(bundle != null) {
            teamId = bundle.getInt("teamId");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_players);
        // setContentView must come first because ButterKnife looks the list and the toolbar up in
        // the inflated layout, and the toolbar must be bound before setSupportActionBar.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        loadPlayers();
        setListeners();
    }

    private void loadPlayers() {
       MaterialDialog dialog = SystemUtil.showMtrlProgress(mContext);
        APITeamRequest.getTeamPlayers(mContext, teamId, new PlayersLoadCallback(PlayersActivity.this,dialog));

    }

    private void setListeners() {
        mListView.setOnItemClickListener(new PlayerItemClickListener(this));
    }

    protected class PlayerAdapter extends BaseAdapter {
        final PlayersActivity activity = PlayersActivity.this;
        @Override
        public int getCount() {
            return players.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated and its holder stored as the tag only when
            // convertView is null; otherwise the tag is reused, so each field below is reset for
            // the current player.
            ViewHolder holder = null;
            if(convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_player, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder) convertView.getTag();
            }
            Player player = players.get(position);
            holder.ivPic.setImageURI(Uri.parse(player.getAvatar()));
            // A fresh listener is built on each bind so that a recycled row never keeps the
            // previous player.
            holder.ivPic.setOnClickListener(new PlayerInfoClickListener(this,player));

            // A null or empty number shows the nickname alone; otherwise the number goes through
            // StringUtil.intValue and is formatted together with the nickname by
            // player_number_pattern.
            if (player.getNumber()==null||player.getNumber().equals("")){
                holder.tvName.setText(player.getNickname());
            }else{
                holder.tvName.setText(String.format(getString(R.string.player_number_pattern),StringUtil.intValue(player.getNumber()),player.getNickname()));
            }

            if (player.getPosition()!=null){
                holder.tvPosition.setText(player.getPosition());
            }else {
                // Clearing the text keeps a recycled row from showing the previous player's
                // position.
                holder.tvPosition.setText(null);
            }
            holder.tvGoNum.setText(String.format(getString(R.string.player_game_count_pattern),StringUtil.intValue(player.getGame_count())));
            holder.tvScore.setText(String.format(getString(R.string.player_goal_count_pattern),StringUtil.intValue(player.getGoal())));
            // The label shows for owners and admins and is gone for everyone else, so stale label
            // text on a plain member's row is never seen.
            holder.tvLabel.setVisibility(player.is_owner()||player.is_admin()?View.VISIBLE:View.GONE);
            // The toggle shows only when canManage is true and the player is not the owner; its
            // caption depends on is_admin.
            holder.tvSetAdmin.setVisibility(!canManage||player.is_owner()?View.GONE:View.VISIBLE);
            holder.tvSetAdmin.setText(player.is_admin()?"取消管理员":"设置管理员");

            // Owner is checked first, so a player flagged as both owner and admin gets the owner
            // label.
            if(player.is_owner()){
                holder.tvLabel.setText("创建人");
            }else if (player.is_admin()){
                holder.tvLabel.setText("管理员");
            }


            holder.tvSetAdmin.setOnClickListener(new AdminToggleClickListener(this,player));
            return convertView;
        }

        protected class ViewHolder {
            @Bind(R.id.ivCircleImg)
            SimpleDraweeView ivPic;
            /**
             * 用户合姓名
             */
            @Bind(R.id.tvTitlePlayerName)
            TextView tvName;
            @Bind(R.id.tvLocationPlayerManage)
            TextView tvPosition;
            @Bind(R.id.tvGoNumPlayerManage)
            TextView tvGoNum;
            @Bind(R.id.tvScorePlayerManage)
            TextView tvScore;
            @Bind(R.id.tvLabelPlayerManage)
            TextView tvLabel;
            @Bind(R.id.tvSetAdminPlayerManage)
            TextView tvSetAdmin;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }
}
