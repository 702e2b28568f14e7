/*
 * Turns the user-profile response into the row list of PlayerInfoFragment and installs a fresh
 * UserInfoAdapter over it. Each row is a JSONObject whose itemType tells the adapter what to draw,
 * and the rows are rebuilt from empty on each successful response. Which rows appear depends on
 * the user's teams and on whether the signed-in user is viewing their own profile. The loading
 * dialog, when one was given, is dismissed on success and on failure.
 */
package com.selvaren.yuezhan.controllers.user;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.models.user.User;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class PlayerInfoLoadCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final PlayerInfoFragment fragment;
    final MaterialDialog dialog;

    PlayerInfoLoadCallback(PlayerInfoFragment fragment, MaterialDialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object tag, Object data) {
        // The dialog is optional, so both handlers check it before dismissing.
        if(dialog != null)
            dialog.dismiss();
        // A null response leaves the current rows and adapter untouched.
        if(data != null) {
            // Clearing first keeps a repeated load from appending a second copy of every row.
            fragment.mItemList.clear();
            JSONObject jsonObject = (JSONObject) data;
            JSONObject userObj = jsonObject.optJSONObject("user");
            // The parsed User is kept on the fragment, where the code below reads its teams and
            // invitation count.
            fragment.mUserInfo = YZGson.getInstance().fromJson(userObj.toString(), User.class);
            fragment.setHasOptionsMenu(true);
            try {
                JSONObject head = new JSONObject();
                head.put("itemType", "head");
                fragment.mItemList.add(head);

                ArrayList<Team> teams = fragment.mUserInfo.getTeams();
                // With at least one team, a section title and one row per team follow the head;
                // with none, the row added depends on whose profile it is.
                if(null != teams && 0 != teams.size()) {
                    // 加入的球队部分
                    JSONObject teamTitle = new JSONObject();
                    teamTitle.put("itemType", "bigLine");
                    teamTitle.put("title", "加入的球队");
                    fragment.mItemList.add(teamTitle);

                    // 加载球队信息
                    for (Team team : teams) {
                        JSONObject data0 = new JSONObject();
                        data0.put("itemType", "team");
                        data0.put("data", team);
                        fragment.mItemList.add(data0);
                    }

                } else {
                    JSONObject smallLine0 = new JSONObject();
                    smallLine0.put("itemType", "smallLine");
                    fragment.mItemList.add(smallLine0);

                    // The response's user_id is compared with the signed-in user: their own
                    // profile gets a search-team row, anyone else's gets a no-team row that
                    // LogoutOrSearchClickListener ignores on tap.
                    if(userObj.optInt("user_id") == LoginUser.getInstance(fragment.mContext).userId)
                    {
                        JSONObject noTeam = new JSONObject();
                        noTeam.put("itemType", "searchTeam");
                        noTeam.put("title", fragment.getString(R.string.search_team));
                        fragment.mItemList.add(noTeam);
                    } else {
                        JSONObject noTeam = new JSONObject();
                        noTeam.put("itemType", "NoTeamToVisitor");
                        noTeam.put("title", fragment.getString(R.string.no_join_team));
                        fragment.mItemList.add(noTeam);
                    }

                }

                JSONObject smallLine1 = new JSONObject();
                smallLine1.put("itemType", "smallLine");
                fragment.mItemList.add(smallLine1);

                // 发布的约战标头
                JSONObject invTitle = new JSONObject();
                invTitle.put("itemType", "invitation");
                invTitle.put("title", "发布的约战邀请");
                invTitle.put("subTitle", fragment.mUserInfo.getInvitation_count());
                fragment.mItemList.add(invTitle);

                // 动态标头
                JSONObject statusTitle = new JSONObject();
                statusTitle.put("itemType", "status");
                statusTitle.put("title", "发布的动态");
                fragment.mItemList.add(statusTitle);

                LoginUser loginUser = LoginUser.getInstance(fragment.mContext);
                // 修改密码
                if (loginUser.userId == fragment.userId && loginUser.source == 1) {
                    JSONObject smallLine2 = new JSONObject();
                    smallLine2.put("itemType", "smallLine");
                    fragment.mItemList.add(smallLine2);

                    JSONObject password = new JSONObject();
                    password.put("itemType", "password");
                    password.put("title", "修改密码");
                    fragment.mItemList.add(password);
                }

                // 当前用户才能退出登录
                if(loginUser.userId == fragment.userId) {
                    // 退出登录
                    JSONObject smallLine2 = new JSONObject();
                    smallLine2.put("itemType", "smallLine");
                    fragment.mItemList.add(smallLine2);

                    JSONObject logout = new JSONObject();
                    logout.put("itemType", "outLogin");
                    logout.put("title", fragment.getString(R.string.un_login));
                    fragment.mItemList.add(logout);
                }

                // 显示页面
                fragment.mListView.setAdapter(fragment.new UserInfoAdapter());

            } catch (JSONException e) {
                // A JSONException skips the setAdapter call, leaving the previous adapter in place
                // while mItemList holds only the rows added before the error.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Object tag, Object data) {
        // Failure keeps the existing rows and only shows the error before dismissing the dialog.
        SystemUtil.showFailureDialog(fragment.mContext, data);
        if(dialog != null)
            dialog.dismiss();
    }
}
