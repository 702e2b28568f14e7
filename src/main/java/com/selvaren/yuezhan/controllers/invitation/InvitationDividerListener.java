/*
 * Decides the divider style and inset for each adapter position of the subscribe activity's list,
 * by reading the view type and data of activity.items at that position. Week rows get a left-inset
 * line, except the row for the final Week constant. The court-selector row gets a full-width line
 * only when at least one court is selected. Court rows get a left-inset line, except the last
 * selected court. Positions past the end and rows of any other type get no divider.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.selvaren.yuezhan.controllers.common.decoration.BaseDividerItemDecoration;
import com.selvaren.yuezhan.models.Court;

class InvitationDividerListener implements BaseDividerItemDecoration.DrawDividerListener {
    final InvitationSubscribeActivity activity;

    InvitationDividerListener(InvitationSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseDividerItemDecoration.DividerType getDividerHeight(int position) {
        // An out-of-range position returns no divider instead of reaching items.get and throwing.
        if (position >= activity.items.size()) return BaseDividerItemDecoration.DividerType.DIVIDER_TYPE_NONE;
        int typeCode = activity.items.get(position).getViewType();
        if (typeCode == InvitationSubscribeActivity.ViewType.VIEW_TYPE_WEEK.ordinal()) {
            // A week row counts as last when its value equals that of the final entry in
            // Week.values(), so the line under the week block is dropped.
            return ((InvitationSubscribeActivity.Week) activity.items.get(position).getData()).value ==
                    InvitationSubscribeActivity.Week.values()[InvitationSubscribeActivity.Week.values().length - 1].value ?
                    BaseDividerItemDecoration.DividerType.DIVIDER_TYPE_NONE :
                    BaseDividerItemDecoration.DividerType.DIVIDER_TYPE_LINE;
        } else if (typeCode == InvitationSubscribeActivity.ViewType.VIEW_TYPE_COURT_SELECT.ordinal()) {
            // An empty selection gives no line under the selector row.
            return activity.selectedCourts.size() == 0 ? BaseDividerItemDecoration.DividerType.DIVIDER_TYPE_NONE : BaseDividerItemDecoration.DividerType.DIVIDER_TYPE_LINE;
        } else if (typeCode == InvitationSubscribeActivity.ViewType.VIEW_TYPE_COURT.ordinal()) {
            // indexOf matches through Court.equals. The last selected court gets no line. A court
            // that is not found gives -1, which still draws a line unless the list is empty,
            // because -1 then equals size minus 1.
            return activity.selectedCourts.indexOf((Court) activity.items.get(position).getData()) == activity.selectedCourts.size() - 1 ?
                    BaseDividerItemDecoration.DividerType.DIVIDER_TYPE_NONE : BaseDividerItemDecoration.DividerType.DIVIDER_TYPE_LINE;
        }
        return BaseDividerItemDecoration.DividerType.DIVIDER_TYPE_NONE;
    }

    @Override
    public BaseDividerItemDecoration.DividerPadding getDividerPadding(int position) {
        if (position >= activity.items.size()) return BaseDividerItemDecoration.DividerPadding.DIVIDER_PADDING_NONE;
        int typeCode = activity.items.get(position).getViewType();
        if (typeCode == InvitationSubscribeActivity.ViewType.VIEW_TYPE_WEEK.ordinal()) {
            // Padding follows the same rule as getDividerHeight: the last week row gets none and
            // the other week rows are inset on the left.
            return ((InvitationSubscribeActivity.Week) activity.items.get(position).getData()).value ==
                    InvitationSubscribeActivity.Week.values()[InvitationSubscribeActivity.Week.values().length - 1].value ?
                    BaseDividerItemDecoration.DividerPadding.DIVIDER_PADDING_NONE :
                    BaseDividerItemDecoration.DividerPadding.DIVIDER_PADDING_LEFT;
        } else if (typeCode == InvitationSubscribeActivity.ViewType.VIEW_TYPE_COURT_SELECT.ordinal()) {
            return BaseDividerItemDecoration.DividerPadding.DIVIDER_PADDING_NONE;
        } else if (typeCode == InvitationSubscribeActivity.ViewType.VIEW_TYPE_COURT.ordinal()) {
            return BaseDividerItemDecoration.DividerPadding.DIVIDER_PADDING_LEFT;
        }
        return BaseDividerItemDecoration.DividerPadding.DIVIDER_PADDING_NONE;
    }
}
