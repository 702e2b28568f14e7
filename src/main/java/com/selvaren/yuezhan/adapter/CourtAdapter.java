/*
 * Adapter for the court picker list shown by the court list activity. Each row shows a court's
 * name and short address. Tapping the row hands that court back to the caller as the activity
 * result, and the address icon opens the court's detail screen. An add-court row appears under the
 * last court only. The click listeners read the adapter's context and activity fields, so both
 * come in through the constructor. Every header id is 0 and header binding does nothing.
 */
package com.selvaren.yuezhan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.court.CourtListActivity;
import com.selvaren.yuezhan.models.Court;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;

public class CourtAdapter extends UltimateViewAdapter {

    /**
     * Backing list held by reference, as passed to the constructor; the row count and bound items
     * are read from it live.
     */
    ArrayList<Court> courts;
    Context context;
    CourtListActivity activity;

    public CourtAdapter(Context context, ArrayList<Court> courts, CourtListActivity activity) {
        this.context = context;
        this.courts = courts;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with no parent, so layout params from the XML root are dropped; the next line
        // sets full width and wrap-content height instead.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ball_place, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BallViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getAdapterItemCount() {
        return courts.size();
    }

    /**
     * Every row reports header id 0.
     */
    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_options, int position) {
        // Positions at or past the court count are left unbound.
        if (position < courts.size()) {
            if (holder_options instanceof BallViewHolder) {
                BallViewHolder holder = (BallViewHolder) holder_options;
                Court item = courts.get(position);
                holder.tvName.setText(item.getName());
                holder.tvPlace.setText(item.getShort_address());
                // Only the last row shows the add row. With 3 courts, position 2 gets VISIBLE and
                // positions 0 and 1 get GONE; an empty list binds no rows at all.
                holder.lyAddBallPlace.setVisibility(position == courts.size() - 1 ? View.VISIBLE : View.GONE);
                // 选择球场
                holder.rootView.setOnClickListener(new CourtSelectClickListener(this, item));
                // Fresh listeners are attached on each bind, so a recycled holder acts on the
                // court it was last bound to.
                holder.tvAdd.setOnClickListener(new AddCourtClickListener(this));
                // 地址
                holder.ivCourtAddress.setOnClickListener(new CourtDetailClickListener(this, item));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Row holder filled by Butter Knife; rootView keeps the item view so the whole row can take
     * the select click.
     */
    protected class BallViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvNamePlaceItem)
        TextView tvName;
        @Bind(R.id.tvPlaceItem)
        TextView tvPlace;
        @Bind(R.id.tvAddBallPlace)
        TextView tvAdd;
        @Bind(R.id.lyAddBallPlace)
        View lyAddBallPlace;
        @Bind(R.id.ivCourtAddress)
        ImageView ivCourtAddress;
        int position;
        private View rootView;

        public BallViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }
}
