package com.selvaren.yuezhan.controllers.game.detail;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Hides the game info block while the soft keyboard takes screen space, judged by how much the
 * root view exceeds this layout.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GameDetailActivity activity;
    final int keyboardHeightThreshold;

    KeyboardLayoutListener(GameDetailActivity activity, int threshold) {
        this.activity = activity;
        this.keyboardHeightThreshold = threshold;
    }

    @Override
    public void onGlobalLayout() {
        int screenHeight = activity.rootLayout.getRootView().getHeight();
        int layoutHeight = activity.rootLayout.getHeight();
        // For example, a root 1920 px high and a layout 1100 px high give 820, which is over a 300
        // threshold, so the block collapses to height 0.
        if (screenHeight - layoutHeight > keyboardHeightThreshold) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.gameInfoLayout.getLayoutParams();
            params.height = 0;
            activity.gameInfoLayout.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.gameInfoLayout.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            activity.gameInfoLayout.setLayoutParams(params);
        }
    }
}
