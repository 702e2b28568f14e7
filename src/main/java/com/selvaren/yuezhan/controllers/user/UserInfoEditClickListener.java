/*
 * Opens the profile editor only for the player's own profile, and the click does nothing
 * otherwise.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.controllers.MainTabActivity;
import com.selvaren.yuezhan.models.user.LoginUser;

class UserInfoEditClickListener implements View.OnClickListener {
  final PlayerMainFragment.UserInfoViewHolder holder;
  final PlayerMainFragment fragment;

  UserInfoEditClickListener(PlayerMainFragment.UserInfoViewHolder userinfoviewholder, PlayerMainFragment playerMainFragment) {
    super();
    this.holder = userinfoviewholder;
    this.fragment = playerMainFragment;
  }

  @Override
  public void onClick(View view) {
    LoginUser user = LoginUser.getInstance(this.holder.fragment.mContext);
    // Both checks must pass. A tap on another player's profile, or on one's own profile shown in
    // an activity other than MainTabActivity, is ignored.
    if (user.userId == this.holder.fragment.user.getUser_id() && this.holder.fragment.getActivity() instanceof MainTabActivity) {
      // EDIT_PLAYER's ordinal is the request code under which the result comes back to the host.
      EditUserInfoActivity.startInstance(this.holder.fragment.mContext, Constants.RequestCode.EDIT_PLAYER.ordinal());
    }
  }
}
