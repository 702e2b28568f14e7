/*
 * Shows a list of team settings items built from data. onCreateView inflates the layout, binds the
 * list, parses a JSON array from the "itemJsonArray" argument into TeamSet objects with Gson, and
 * sets a TeamSetAdapter on the list. The adapter draws each item into a recycled row and uses the
 * item's fields to choose divider lines, subtitle colours, a second subtitle and an optional
 * drawable. onAttach keeps the host activity as a ManageItemClick.
 */
package com.selvaren.yuezhan.controllers.team;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragment;
import com.selvaren.yuezhan.models.YZGson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SetManageFragment extends YZBaseFragment {
    @Bind(R.id.lvTeamSet)
    ListView mListView;
    /**
     * Filled by parseTeamSets; the adapter reads it for both the count and the rows.
     */
    private List<TeamSet> teamSets;
    ManageItemClick itemClickListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.activity_team_set, null);
        ButterKnife.bind(this, convertView);
        // Parsing must finish before the adapter is set, because getCount reads teamSets.size() as
        // soon as the list asks for rows.
        parseTeamSets();
        mListView.setAdapter(new TeamSetAdapter());
        return convertView;
    }

    private void parseTeamSets() {
        try {
            // The fragment must be created with arguments that hold "itemJsonArray";
            // getArguments() is dereferenced without a check.
            String itemsJson = getArguments().getString("itemJsonArray");
            // Building a JSONArray first rejects text that is not a JSON array before Gson sees
            // it; toString then hands the parsed form to Gson.
            JSONArray jsonArray = new JSONArray(itemsJson);
            // Gson maps each JSON object to a TeamSet using the type token from TeamSetListTypeToken.
            teamSets = YZGson.getInstance().fromJson(jsonArray.toString(), new TeamSetListTypeToken(this).getType());
        } catch (JSONException e) {
            // On malformed JSON only the stack trace is printed, and teamSets keeps its prior
            // value, which is null on the first call.
            e.printStackTrace();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // ManageItemClick.
        itemClickListener = (ManageItemClick) activity;
    }

    public interface ManageItemClick {
        void manageItemClick(int position, View view);
    }

    /**
     * Gson fills the public fields by name from each JSON object. The adapter calls equals on
     * classTitle, secondLineSubtitle and pic, so every item must supply them, with an empty string
     * meaning none.
     */
    public class TeamSet implements Serializable {
        public String classTitle;
        public String title;
        public String subtitle;
        public boolean isLightSubtitle;
        public boolean isLightSecondLineSubtitle;
        public boolean isMarginBig;
        public boolean isMarginSmall;
        public String pic;
        public String style;
        public String secondLineSubtitle;

        public String getClassTitle() {
            return classTitle;
        }

        public void setClassTitle(String classTitle) {
            this.classTitle = classTitle;
        }

        public String getSecondLineSubtitle() {
            return secondLineSubtitle;
        }

        public void setSecondLineSubtitle(String secondLineSubtitle) {
            this.secondLineSubtitle = secondLineSubtitle;
        }

        public boolean isMarginBig() {
            return isMarginBig;
        }

        public void setIsMarginBig(boolean isMarginBig) {
            this.isMarginBig = isMarginBig;
        }

        public boolean isMarginSmall() {
            return isMarginSmall;
        }

        public void setIsMarginSmall(boolean isMarginSmall) {
            this.isMarginSmall = isMarginSmall;
        }

        public boolean isLightSecondLineSubtitle() {
            return isLightSecondLineSubtitle;
        }

        public void setIsLightSecondLineSubtitle(boolean isLightSecondLineSubtitle) {
            this.isLightSecondLineSubtitle = isLightSecondLineSubtitle;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public boolean isLightSubtitle() {
            return isLightSubtitle;
        }

        public void setIsLightSubtitle(boolean isLightSubtitle) {
            this.isLightSubtitle = isLightSubtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }

    protected class TeamSetAdapter extends BaseAdapter {
        final SetManageFragment fragment = SetManageFragment.this;

        @Override
        public int getCount() {
            return teamSets.size();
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
            ViewHolder holder = null;
            // A new row is inflated, and its holder kept as the tag, only when there is nothing to
            // recycle; every view below is reset per item so that reused rows carry no leftovers.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_team_manage, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            TeamSet teamSet = teamSets.get(position);
            holder.tvTitle.setText(teamSet.getTitle());
            holder.tvSubtitle.setText(teamSet.getSubtitle());
            // The big divider shows when isMarginBig is set or the class title is non-empty; for
            // example, isMarginBig false with classTitle "Team" still shows it.
            holder.bigLine.setVisibility(teamSet.isMarginBig()||!teamSet.getClassTitle().equals("")?View.VISIBLE:View.GONE);
            holder.tvClassTitle.setText(teamSet.getClassTitle());
            holder.smallLine.setVisibility(teamSet.isMarginSmall()?View.VISIBLE:View.GONE);
            // The second subtitle's layout is hidden when its text is empty.
            holder.lySecondSubtitle.setVisibility(!teamSet.getSecondLineSubtitle().equals("")?View.VISIBLE:View.GONE);
            holder.tvSecondSubtitle.setText(teamSet.getSecondLineSubtitle());
            // When isLightSubtitle is true the subtitle is painted holo_red_dark, and when it is
            // false it is painted light_gray; the second subtitle follows the same rule with its
            // own flag.
            holder.tvSubtitle.setTextColor(teamSet.isLightSubtitle()?getResources().getColor(android.R.color.holo_red_dark):getResources().getColor(R.color.light_gray));
            holder.tvSecondSubtitle.setTextColor(teamSet.isLightSecondLineSubtitle()?getResources().getColor(android.R.color.holo_red_dark):getResources().getColor(R.color.light_gray));
            holder.ivPic.setVisibility(teamSet.getPic().equals("")?View.GONE:View.VISIBLE);
            if(!teamSet.getPic().equals("")) {
                String location = teamSet.getPic();
                // the drawable is looked up by the package name followed by the item's pic name
                int resId = getResources().getIdentifier( mContext.getPackageName() + teamSet.getPic(), null, null);
                holder.ivPic.setImageDrawable(getResources().getDrawable(resId));
            }
            // A new listener on each bind carries this row's position and view, so a recycled row
            // reports its current item.
            holder.item.setOnClickListener(new TeamSetItemClickListener(this,position,convertView));
            return convertView;
        }

        protected class ViewHolder {
            @Bind(R.id.tvItemSubTitleTeamSet)
            TextView tvSubtitle;
            @Bind(R.id.tvItemTitleTeamSet)
            TextView tvTitle;
            @Bind(R.id.tvClassTitle)
            TextView tvClassTitle;
            @Bind(R.id.tvSecondLineSubtitle)
            TextView tvSecondSubtitle;
            @Bind(R.id.lyBigLineTeamSetItem)
            View bigLine;
            @Bind(R.id.lySmallLineTeamSetItem)
            View smallLine;
            @Bind(R.id.lyTeamSetItem)
            View item;
            @Bind(R.id.lySecondLineSubtitle)
            View lySecondSubtitle;
            @Bind(R.id.ivPicSetItem)
            ImageView ivPic;

            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }
}
