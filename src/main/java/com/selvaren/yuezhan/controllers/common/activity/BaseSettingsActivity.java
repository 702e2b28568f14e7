/*
 * Builds a settings list from the groups a subclass returns. onCreate flattens every group's items
 * into listItems, with a space row at the start and after each group. SettingsAdapter then renders
 * each item row with a title, an optional subtitle and an optional icon. Subclasses supply
 * getSettingGroups and onClickItem, and each item row gets a SettingItemClickListener built from
 * the adapter and that row's SettingItem.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.viewholder.SpaceViewHolder;
import com.selvaren.yuezhan.models.ListItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 与设置相关的Base class
 */
public abstract class BaseSettingsActivity extends YZBaseFragmentActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    List<SettingItemGroup> settingGroups;

    List<ListItemModel> listItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_settings);
        // Binding has to follow setContentView so the @Bind views exist, and setSupportActionBar
        // needs toolbar already bound.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Called after super.onCreate, so values the subclass read in bindParam are available. An
        // empty list gives a single space row.
        settingGroups = getSettingGroups();
        listItems = new ArrayList<>();
        // With two groups of 2 and 3 items, listItems becomes space, 2 items, space, 3 items,
        // space, which is 8 rows.
        listItems.add(new ListItemModel(ListItemModel.ViewType.VIEW_TYPE_SPACE.ordinal(), null));
        for(SettingItemGroup group: settingGroups){
            for(SettingItem setting: group.items){
                listItems.add(new ListItemModel(ListItemModel.ViewType.VIEW_TYPE_ITEM.ordinal(), setting));
            }
            listItems.add(new ListItemModel(ListItemModel.ViewType.VIEW_TYPE_SPACE.ordinal(), null));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new SettingsAdapter());
    }

    public abstract List<SettingItemGroup> getSettingGroups();
    public abstract void onClickItem(String key);

    /**
     * Settings screens take nothing from the intent extras.
     */
    @Override
    protected void bindParam(Bundle savedInstanceState) {

    }

    /**
     * A titled, described group whose items appear together between space rows.
     */
    public class SettingItemGroup{
        private String title;
        public SettingItemGroup(String title, String description, List<SettingItem> items) {
            this.title = title;
            this.description = description;
            this.items = items;
        }
        private String description;
        private List<SettingItem> items;
    }

    public class SettingItem {
        /**
         * Key that identifies the setting.
         */
        String itemId;
        private String title;
        private String subtitle;
        /**
         * Integer rather than int so that null can mean the row has no icon.
         */
        private Integer iconRes;

        public SettingItem(String key, String title, String subtitle, Integer iconRes) {
            this.itemId = key;
            this.title = title;
            this.subtitle = subtitle;
            this.iconRes = iconRes;
        }
    }

    protected class BasicViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_subtitle)
        TextView tvSubtitle;
        @Bind(R.id.imageView)
        ImageView imageView;

        /**
         * Holds the same view passed to super, for attaching the click listener.
         */
        View itemView;

        public BasicViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    class SettingsAdapter extends RecyclerView.Adapter{
        final BaseSettingsActivity activity = BaseSettingsActivity.this;

        public SettingsAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            // View types are ListItemModel.ViewType ordinals, as stored when onCreate built the
            // rows.
            ListItemModel item = listItems.get(position);
            return item.getViewType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than item or space would return null. onCreate only ever adds those
            // two.
            RecyclerView.ViewHolder viewHolder = null;
            if(ListItemModel.ViewType.VIEW_TYPE_ITEM.ordinal() == viewType){
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.list_item_setting_basic, parent, false);
                viewHolder = new BasicViewHolder(view);
            }else if(ListItemModel.ViewType.VIEW_TYPE_SPACE.ordinal() == viewType){
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.list_item_space, parent, false);
                viewHolder = new SpaceViewHolder(view);
            }
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Space rows need no binding.
            if(holder instanceof BasicViewHolder) {
                SettingItem item = (SettingItem) listItems.get(position).getData();
                BasicViewHolder basicHolder = (BasicViewHolder) holder;
                basicHolder.tvTitle.setText(item.title);
                // A missing subtitle uses GONE so it takes no space, and its text is cleared so a
                // recycled holder shows no stale value.
                if (item.subtitle != null) {
                    basicHolder.tvSubtitle.setVisibility(View.VISIBLE);
                    basicHolder.tvSubtitle.setText(item.subtitle);
                } else {
                    basicHolder.tvSubtitle.setVisibility(View.GONE);
                    basicHolder.tvSubtitle.setText(null);
                }
                if (item.iconRes != null) {
                    basicHolder.imageView.setVisibility(View.VISIBLE);
                    // The icon is hidden with GONE when iconRes is null; otherwise it is loaded
                    // from the resource id.
                    basicHolder.imageView.setImageDrawable(mContext.getResources().getDrawable(item.iconRes));
                } else {
                    basicHolder.imageView.setVisibility(View.GONE);
                }
                // A new listener on each bind ties the click to the item now at this position,
                // since holders are reused.
                basicHolder.itemView.setOnClickListener(new SettingItemClickListener(this, item));
            }
        }

        @Override
        public int getItemCount() {
            // Reports zero rows while listItems has not been built.
            return listItems==null? 0 : listItems.size();
        }
    }
}
