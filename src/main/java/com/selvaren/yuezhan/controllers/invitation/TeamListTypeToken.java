/*
 * Supplies List<Team> to Gson so the detail callback can parse "applicant_teams" with its element
 * type intact.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.home.Team;

import java.util.List;

/**
 * 球队列表
 */
class TeamListTypeToken extends TypeToken<List<Team>> {

    /**
     * 约战详情回调
     */
    final InvitationDetailCallback owner;

    /**
     * 球队
     */
    TeamListTypeToken(InvitationDetailCallback owner) {
        this.owner = owner;
    }
}
