package com.selvaren.yuezhan.controllers.invitation;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvaren.yuezhan.controllers.game.detail.GameDetailActivity;
import com.selvaren.yuezhan.models.game.Game;

/**
 * The link at the end of the success footer: opens the game the invitation became.
 */
class InvitationSuccessSpan extends ClickableSpan {
    final InvitationDetailActivity.InvitationDetailAdapter adapter;
    final Game game;

    InvitationSuccessSpan(InvitationDetailActivity.InvitationDetailAdapter adapter, Game game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View widget) {
        GameDetailActivity.startInstance(adapter.activity.mContext, game.getGame_id());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
