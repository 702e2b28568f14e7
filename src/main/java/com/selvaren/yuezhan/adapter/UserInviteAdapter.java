/*
 * Adapter for a user's received team invites, built on the load-more base adapter. Each row shows
 * the inviting team's logo and name, when the invite was posted, its status text coloured by
 * status code, and the game time and court name. The data list is shared by reference, and
 * refreshData swaps its contents in place. Row clicks are wired once per holder at creation.
 */
package com.selvaren.yuezhan.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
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
import com.selvaren.yuezhan.models.Court;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.user.UserInvInvite;

import java.util.ArrayList;
import java.util.Locale;

public class UserInviteAdapter extends YZRecyclerAdapter<UserInviteAdapter.InviteHolder> {

    /**
     * Backing list held by reference; refreshData changes this same object.
     */
    ArrayList<UserInvInvite> invites;
    Context context;

    public UserInviteAdapter(Context context, ArrayList<UserInvInvite> invites) {
        this.invites = invites;
        this.context = context;
    }

    /**
     * Clears and refills the shared list in place, keeping the same list object. It does not
     * notify the adapter, so the caller has to do that before the rows update.
     */
    public void refreshData(ArrayList<UserInvInvite> data) {
        invites.clear();
        invites.addAll(data);
    }

    @Override
    public int getBasicItemViewType(int position) {
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        return invites.size();
    }

    @Override
    public InviteHolder onCreateItemViewHolder(ViewGroup parent, int position) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_invite, parent, false);
        return new InviteHolder(v);
    }

    @Override
    public void onBindItemViewHolder(InviteHolder holder, int position) {
        // Positions at or past the invite count are left unbound.
        if (holder instanceof InviteHolder && position < invites.size()) {
            UserInvInvite item = invites.get(position);
            Team team = item.getInviter_team();
            Court court = item.getCourt();
            int status = item.getStatus();
            // The team logo string is parsed into a URI and the drawee view loads the image from
            // it.
            holder.ivPic.setImageURI(Uri.parse(team.getLogo()));
            holder.tvName.setText(team.getName());
            // The created time is inserted as given after the fixed posted-at prefix, with no date
            // formatting.
            holder.tvCreateTime.setText(String.format(Locale.getDefault(), "发布于 %s", item.getCreated_time()));
            holder.tvState.setText(item.getStatus_desc());
            // Status 0 gets the secondary text colour and 1 the primary colour. Any other value,
            // such as 2 or -1, gets the hint colour.
            switch (status) {
                case 0:
                    holder.tvState.setTextColor(ContextCompat.getColor(context, R.color.text_color_secondary));
                    break;
                case 1:
                    holder.tvState.setTextColor(ContextCompat.getColor(context, R.color.color_primary));
                    break;
                default:
                    holder.tvState.setTextColor(ContextCompat.getColor(context, R.color.text_color_hint));
                    break;
            }
            holder.tvGameTime.setText(item.getOpen_time());
            holder.tvGamePlace.setText(court.getName());
        }
    }

    protected class InviteHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivCircleImg)
        SimpleDraweeView ivPic;
        @Bind(R.id.tvNameUserInvite)
        TextView tvName;
        @Bind(R.id.tvCreateTimeUserInvite)
        TextView tvCreateTime;
        @Bind(R.id.tvStateUserInvite)
        TextView tvState;
        @Bind(R.id.tvGameTimeUserInvite)
        TextView tvGameTime;
        @Bind(R.id.tvGamePlaceUserInvite)
        TextView tvGamePlace;

        public InviteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener is set once here, not on bind, so it stays the same while the
            // holder is rebound to other invites; it receives the holder and this adapter.
            itemView.setOnClickListener(new InviteHolderClickListener(this, UserInviteAdapter.this));
        }
    }
}
