/*
 * Handles a click by opening a list dialog of the R.array.add_money_type entries. The chosen entry
 * is passed to a MoneyTypeClickListener built with this listener.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.utils.SystemUtil;

class AddMoneyTypeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        SystemUtil.showMtrlDialogListEvent(activity.mContext, "请选择类型",
                "", R.array.add_money_type, new MoneyTypeClickListener(this));
    }

    AddMoneyTypeClickListener(AddMoneyActivity activity) {
        this.activity = activity;
    }

    final AddMoneyActivity activity;
}
