/*
 * Renders each game as a row showing both teams' names and logos, the status text, start time and
 * court name. It reads the list it was given by reference, so the fragment's changes show once the
 * adapter is notified. Each row opens that game's detail screen on tap.
 */
package com.selvaren.yuezhan.controllers.game.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.models.game.Game;

import java.util.List;

public class GameListItemAdapter extends YZRecyclerAdapter<GameListItemAdapter.ViewHolder> {
    Context context;
    List<Game> games;

    public GameListItemAdapter(Context context, List<Game> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Every game row uses the same layout, so one view type is enough.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        // Counts games only, following the shared list the fragment edits.
        return games.size();
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_game_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        // Storing the game on the holder lets the click listener read the game shown at tap time,
        // even after the holder is recycled for another position.
        holder.game = games.get(position);
        // Home and away must be non-null for every game, since their names and logos are read
        // unchecked.
        holder.tvHomeTeamName.setText(holder.game.getHome().getName());
        holder.tvAwayTeamName.setText(holder.game.getAway().getName());
        holder.tvGameStatusDesc.setText(holder.game.getGame_status_desc());
        holder.tvGameTime.setText(holder.game.getStart_time());
        holder.tvCourtName.setText(holder.game.getCourt_name());
        holder.ibHomeTeamLogo.setImageURI(Uri.parse(holder.game.getHome().getLogo()));
        holder.ibAwayTeamLogo.setImageURI(Uri.parse(holder.game.getAway().getLogo()));

        // A fresh listener is set on each bind; it holds the holder, not the position.
        holder.mView.setOnClickListener(new GameItemClickListener(this, holder));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        Game game;
        @Bind(R.id.tv_home_team_name)
        TextView tvHomeTeamName;
        @Bind(R.id.tv_away_team_name)
        TextView tvAwayTeamName;
        @Bind(R.id.tv_game_status_desc)
        TextView tvGameStatusDesc;
        @Bind(R.id.tv_game_time)
        TextView tvGameTime;
        @Bind(R.id.court_name)
        TextView tvCourtName;

        @Bind(R.id.ib_home_logo)
        SimpleDraweeView ibHomeTeamLogo;

        @Bind(R.id.ib_away_logo)
        SimpleDraweeView ibAwayTeamLogo;

        public ViewHolder(View view) {
            super(view);
            // Fills the @Bind fields through the matching ViewBinder; mView keeps the row root so
            // binding can attach the click listener.
            ButterKnife.bind(this, view);
            mView = view;
        }
    }
}
