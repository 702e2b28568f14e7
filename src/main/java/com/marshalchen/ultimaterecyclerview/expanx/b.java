/*
 * Expands and collapses a parent row, fetching its children from the adapter only when needed. On
 * expand, it asks getChildrenByPath for children using the parent's path, depth and current row,
 * inserts them under the parent and stores them on it. On hide, it removes them and clears the
 * parent's list, so every expand fetches again.
 */
package com.marshalchen.ultimaterecyclerview.expanx;

import com.marshalchen.ultimaterecyclerview.expanx.Util.ItemDataClickListener;

import java.util.List;

class b implements ItemDataClickListener {

    final LinearExpanxURVAdapter a;

    b(LinearExpanxURVAdapter adapter) {
        this.a = adapter;
    }

    @Override
    public void onExpandChildren(ExpandableItemData parent) {
        int position = a.getCurrentPosition(parent.getUuid());

        List<ExpandableItemData> subList = a.getChildrenByPath(parent.getPath(), parent.getTreeDepth(), position);
        if (subList != null) {
            a.addAll(subList, position + 1);
            // onHideChildren reads the stored list, and without it a hide would find null and
            // remove nothing.
            parent.setChildren(subList);
            a.b(position + 1);
            LinearExpanxURVAdapter.access$2500(a, position + 1);
        }
    }

    @Override
    public void onHideChildren(ExpandableItemData parent) {
        int position = a.getCurrentPosition(parent.getUuid());
        List<ExpandableItemData> subList = parent.getChildren();

        if (subList != null) {
            a.removeAll(position + 1, LinearExpanxURVAdapter.access$2300(a, parent) - 1);
            a.b(position);
            LinearExpanxURVAdapter.access$2500(a, position);
            // Cleared only after the rows are removed, so the next expand goes back to
            // getChildrenByPath.
            parent.setChildren(null);
        }
    }

}
