package com.selvaren.yuezhan.models;

/**
 * One row of a list that mixes row kinds: the view type (an enum ordinal) and the row's data.
 */
public class ListItemModel {
    public enum ViewType {
        VIEW_TYPE_SPACE,
        VIEW_TYPE_ITEM,
        VIEW_TYPE_HEADER
    }

    private final int viewType;
    private final Object data;

    public ListItemModel(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public Object getData() {
        return data;
    }
}
