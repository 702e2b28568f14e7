/*
 * Applies the choice from the money-type list dialog: it stores a type code on the activity and
 * shows the chosen label, coloured by type.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;

import com.selvaren.yuezhan.R;

class MoneyTypeClickListener implements DialogInterface.OnClickListener {
    final AddMoneyTypeClickListener selector;

    MoneyTypeClickListener(AddMoneyTypeClickListener moneyTypeSelector) {
        this.selector = moneyTypeSelector;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dialog index 0 maps to type 1 and any other index to type 2; for example picking the
        // second entry (which = 1) sets moneyType to 2 and colours the label holo red dark.
        selector.activity.moneyType = which == 0 ? 1 : 2 ;
        String arrMoneyType[] = selector.activity.getResources().getStringArray(R.array.add_money_type);
        selector.activity.mTvSetOutOrIn.setText(arrMoneyType[which]);
        selector.activity.mTvSetOutOrIn.setTextColor(selector.activity.moneyType == 1 ? ContextCompat.getColor(selector.activity.mContext, R.color.actionbar_bg_color_dark) : ContextCompat.getColor(selector.activity.mContext, android.R.color.holo_red_dark));
    }
}
