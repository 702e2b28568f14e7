/*
 * Holder for a divider row with no fields and no binding; the caller inflates the view and it is
 * used as is.
 */
package com.selvaren.yuezhan.controllers.common.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerViewHolder extends RecyclerView.ViewHolder {
    public DividerViewHolder(View itemView) {
        super(itemView);
    }
}
