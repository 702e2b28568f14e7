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
        // threshold, so the block collapses to height 0. The params are set only when the height
        // changes: setting them requests another layout, which would call this again.
        int height = screenHeight - layoutHeight > keyboardHeightThreshold
                ? 0 : RelativeLayout.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.gameInfoLayout.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            activity.gameInfoLayout.setLayoutParams(params);
        }
    }
}
