/*
 * Expands and collapses a parent row in the LinearExpanxURVAdapter's flat list, using the child
 * list the parent already holds. Expanding inserts those children right after the parent's current
 * row. Hiding removes them but leaves the list on the parent, so a later expand puts back the same
 * items. Each call looks the position up by uuid because rows shift as other parents open and
 * close.
 */
package com.marshalchen.ultimaterecyclerview.expanx;

import com.marshalchen.ultimaterecyclerview.expanx.Util.ItemDataClickListener;

import java.util.List;

class a implements ItemDataClickListener {

    final LinearExpanxURVAdapter a;

    a(LinearExpanxURVAdapter adapter) {
        this.a = adapter;
    }

    @Override
    public void onExpandChildren(ExpandableItemData parent) {
        int position = a.getCurrentPosition(parent.getUuid());

        List<ExpandableItemData> subList = parent.getChildren();
        if (subList != null) {
            // Children start one row below the parent, so a parent at row 3 gets its first child
            // at row 4.
            a.addAll(subList, position + 1);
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
        }
    }

}
