/*
 * Opens PlayerInfoActivity for one player row of the presentation list. Each listener holds the
 * statistics entry it was built with, so a click passes that entry's user id as the userId extra,
 * started from the adapter's fragment.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.content.Intent;
import android.view.View;

import com.selvaren.yuezhan.controllers.user.PlayerInfoActivity;
import com.selvaren.yuezhan.models.game.GameDetailStatistics;

class PlayerClickListener implements View.OnClickListener {

    final GameDetailPresentationFragment.GameDetailPresentationAdapter adapter;
    final GameDetailStatistics statistics;

    PlayerClickListener(GameDetailPresentationFragment.GameDetailPresentationAdapter adapter, GameDetailStatistics statistics) {
        this.adapter = adapter;
        this.statistics = statistics;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.mContext, PlayerInfoActivity.class);
        intent.putExtra("userId", statistics.getUser_id());
        adapter.fragment.startActivity(intent);
    }
}
