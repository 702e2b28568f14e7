/*
 * Serializable data holder for one invitation. Its package-private snake_case fields are each
 * exposed through a getter and setter, the court and two teams are held as objects, and times are
 * kept as strings.
 */
package com.selvaren.yuezhan.models.invitation;

import com.selvaren.yuezhan.models.Court;
import com.selvaren.yuezhan.models.home.Team;

import java.io.Serializable;

/**
 * Java serialization also writes court, away_team and inviter_team, so Court and Team must be
 * Serializable or writing a populated instance throws NotSerializableException.
 */
public class GameInvitation implements Serializable{
    int invitation_id;
    boolean is_admin;
    boolean is_publish_user;
    Court court;
    Team away_team;
    Team inviter_team;
    /**
     * Times are plain strings here, unlike InvitationData, where open_time is a Long; no parsing
     * happens in this class.
     */
    String game_time;
    String open_time;
    String remark;
    /**
     * Unset ints read as 0, booleans as false and object fields as null, so callers see 0 for a
     * type or status that was never assigned.
     */
    int invitation_type;
    int status;
    String created_time;
    int apply_team_count;
    String share_url;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getApply_team_count() {
        return apply_team_count;
    }

    public void setApply_team_count(int apply_team_count) {
        this.apply_team_count = apply_team_count;
    }

    public Court getCourt() {
        return court;
    }

    public void setCourt(Court court) {
        this.court = court;
    }

    public Team getInviter_team() {
        return inviter_team;
    }

    public void setInviter_team(Team inviter_team) {
        this.inviter_team = inviter_team;
    }

    public int getInvitation_id() {
        return invitation_id;
    }

    public void setInvitation_id(int invitation_id) {
        this.invitation_id = invitation_id;
    }

    public int getInvitation_type() {
        return invitation_type;
    }

    public void setInvitation_type(int invitation_type) {
        this.invitation_type = invitation_type;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public Team getAway_team() {
        return away_team;
    }

    public void setAway_team(Team away_team) {
        this.away_team = away_team;
    }

    public String getGame_time() {
        return game_time;
    }

    public void setGame_time(String game_time) {
        this.game_time = game_time;
    }

    /**
     * The boolean accessors keep the field names, is_publish_user() and is_admin(), instead of the
     * isX form.
     */
    public boolean is_publish_user() {
        return is_publish_user;
    }

    public void setIs_publish_user(boolean is_publish_user) {
        this.is_publish_user = is_publish_user;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean is_admin() {
        return is_admin;
    }

    public void setIs_admin(boolean is_admin) {
        this.is_admin = is_admin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
