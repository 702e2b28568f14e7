/*
 * Opens PasswordChangeActivity from the player adapter, using the adapter's fragment for both the
 * context and the startActivity call.
 */
package com.selvaren.yuezhan.controllers.user;

import android.content.Intent;
import android.view.View;

class PasswordChangeClickListener2 implements View.OnClickListener {
  final PlayerMainFragment.PlayerAdapter adapter;

  PasswordChangeClickListener2(PlayerMainFragment.PlayerAdapter palyeradapter) {
    super();
    adapter = palyeradapter;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(adapter.fragment.mContext, PasswordChangeActivity.class);
    adapter.fragment.startActivity(intent);
  }
}
