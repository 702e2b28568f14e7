/*
 * Handles long-press drag reordering for a RecyclerView through ItemTouchHelper and forwards
 * accepted moves to an ItemTouchHelperAdapter. Swipe is switched off in isItemViewSwipeEnabled,
 * even though getMovementFlags declares swipe directions. The adapter position equal to mTotalItem
 * stays fixed. When mProductSource is true, every move is refused and drawing offsets are skipped.
 * When a drag ends, the CreateStatusActivity runs picItemChange if its isMove flag is set, and
 * clearView restores the holder's opacity and its unselected look.
 */
package com.selvaren.yuezhan.controllers.base;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.selvaren.yuezhan.controllers.status.activity.CreateStatusActivity;
import com.marshalchen.ultimaterecyclerview.itemTouchHelper.ItemTouchHelperAdapter;
import com.marshalchen.ultimaterecyclerview.itemTouchHelper.ItemTouchHelperViewHolder;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public static final float ALPHA_FULL = 1.0f;

    private final ItemTouchHelperAdapter adapter;
    /**
     * Adapter position that can be neither dragged nor dropped on. For example, with mTotalItem 3,
     * dragging position 1 onto 3 returns false.
     */
    public int mTotalItem;
    /**
     * When true, onMove refuses every move and onChildDraw draws no offset, which freezes the
     * list.
     */
    public boolean mProductSource;
    public CreateStatusActivity mAc;
    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter,
                                         int total_item,boolean product_source,CreateStatusActivity ac) {
        this.adapter = adapter;
        this.mTotalItem = total_item;
        this.mProductSource = product_source;
        this.mAc=ac;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false; // don't want swipe
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // Drags may go in all four directions, so items can move across both rows and columns.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Items of different view types never swap places.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        //如果移动进不可移动处，则不移动，
        if(target.getAdapterPosition() != mTotalItem&& source.getAdapterPosition() != mTotalItem &&!mProductSource)
            adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        else return false;

        // Returning true tells ItemTouchHelper that the move was applied. The earlier false
        // returns cover a mismatched view type, the fixed position and product-source mode.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        // For the fixed position, or in product-source mode, super.onChildDraw is skipped, so that
        // holder does not follow the finger.
        if (viewHolder.getAdapterPosition() != mTotalItem&&!mProductSource) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                final View view = viewHolder.itemView;
                // Fades with horizontal distance. On a 400-pixel-wide view, a dX of 100 gives 1 -
                // 100/400 = 0.75. This runs only in swipe state.
                final float alpha = ALPHA_FULL - Math.abs(dX) / (float) view.getWidth();
                view.setAlpha(alpha);
            }
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state casts the holder, so every holder in this list must implement
        // ItemTouchHelperViewHolder.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
        }

        // Returning to idle means the drag has ended. The activity's isMove flag decides whether
        // picItemChange runs.
        if(ItemTouchHelper.ACTION_STATE_IDLE==actionState&&mAc.isMove) {
            mAc.picItemChange();
        }


        super.onSelectedChanged(viewHolder, actionState);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Restores the full opacity that onChildDraw may have lowered, because holders are
        // recycled for other rows.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
        itemViewHolder.onItemClear();
    }
}
