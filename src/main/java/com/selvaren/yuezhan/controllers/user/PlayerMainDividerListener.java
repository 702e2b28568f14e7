/*
 * Tells the divider decoration of PlayerMainFragment's list which divider and padding to draw for
 * each position, from the view type of that entry in fragment.items. The last team row ends its
 * section with a big divider, and positions past the item list get none.
 */
package com.selvaren.yuezhan.controllers.user;

import com.selvaren.yuezhan.controllers.common.decoration.BaseDividerItemDecoration;
import com.selvaren.yuezhan.models.home.Team;

class PlayerMainDividerListener implements BaseDividerItemDecoration.DrawDividerListener {
    final PlayerMainFragment fragment;

    PlayerMainDividerListener(PlayerMainFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public BaseDividerItemDecoration.DividerType getDividerHeight(int position) {
        // Positions at or beyond items.size() get no divider, which also keeps items.get from
        // throwing.
        if(position >= fragment.items.size())
            return BaseDividerItemDecoration.DividerType.DIVIDER_TYPE_NONE;
        int viewType = fragment.items.get(position).getViewType();
        if(viewType == PlayerMainFragment.ViewType.VIEW_TYPE_TEAM_ITEM.ordinal()) {
            // The last team item closes the team section
            if(((Team) fragment.items.get(position).getData()).equals(fragment.user.getTeams().get(fragment.user.getTeams().size() -1)))
                return BaseDividerItemDecoration.DividerType.DIVIDER_TYPE_SECTION_BIG;
        }
        else if(viewType == PlayerMainFragment.ViewType.VIEW_TYPE_TEAM_EMPTY.ordinal() || viewType == PlayerMainFragment.ViewType.VIEW_TYPE_TEAM_SEARCH.ordinal()
                || viewType == PlayerMainFragment.ViewType.VIEW_TYPE_STATUS.ordinal() || viewType == PlayerMainFragment.ViewType.VIEW_TYPE_MODIFY_PASSWORD.ordinal())
                return BaseDividerItemDecoration.DividerType.DIVIDER_TYPE_SECTION_BIG;
        else if (viewType == PlayerMainFragment.ViewType.VIEW_TYPE_TEAM_TITLE.ordinal()) {
            return BaseDividerItemDecoration.DividerType.DIVIDER_TYPE_NONE;
        }
        // Every other view type, including team rows that are not last, gets a plain line.
        return BaseDividerItemDecoration.DividerType.DIVIDER_TYPE_LINE;
    }

    @Override
    public BaseDividerItemDecoration.DividerPadding getDividerPadding(int position) {
        if(position >= fragment.items.size())
            return BaseDividerItemDecoration.DividerPadding.DIVIDER_PADDING_NONE;
        int viewType = fragment.items.get(position).getViewType();
        if(viewType == PlayerMainFragment.ViewType.VIEW_TYPE_TEAM_ITEM.ordinal()) {
            // The last team row's divider is full width; other team rows and invitation rows are
            // inset on the left, and everything else has no padding.
            if(((Team) fragment.items.get(position).getData()).equals(fragment.user.getTeams().get(fragment.user.getTeams().size() -1)))
                return BaseDividerItemDecoration.DividerPadding.DIVIDER_PADDING_NONE;
            return BaseDividerItemDecoration.DividerPadding.DIVIDER_PADDING_LEFT;
        }
        else if(viewType == PlayerMainFragment.ViewType.VIEW_TYPE_INVITATION.ordinal())
            return BaseDividerItemDecoration.DividerPadding.DIVIDER_PADDING_LEFT;
        return BaseDividerItemDecoration.DividerPadding.DIVIDER_PADDING_NONE;
    }
}
