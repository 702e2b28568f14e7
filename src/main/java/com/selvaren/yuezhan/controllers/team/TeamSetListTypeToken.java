/*
 * TypeToken subclass giving Gson the full List<SetManageFragment.TeamSet> type for parsing.
 */
package com.selvaren.yuezhan.controllers.team;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class TeamSetListTypeToken extends TypeToken<List<SetManageFragment.TeamSet>> {

    final SetManageFragment fragment;

    TeamSetListTypeToken(SetManageFragment fragment) {
        this.fragment = fragment;
    }
}
