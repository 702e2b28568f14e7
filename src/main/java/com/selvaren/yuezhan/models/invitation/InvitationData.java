/*
 * Mutable holder of team, court, time, score and remark fields, each with a getter and setter;
 * unlike GameInvitation it does not implement Serializable.
 */
package com.selvaren.yuezhan.models.invitation;

public class InvitationData {
    int team_id;
    int invited_team_id;
    /**
     * Boxed Long, so it stays null until set, while the int and boolean fields default to 0 and
     * false.
     */
    Long open_time;
    int court_id;
    int duration;
    String remark;
    int home_score;
    int away_score;
    String opposite_team_name;
    boolean is_home;

    public int getHome_score() {
        return home_score;
    }

    public void setHome_score(int home_score) {
        this.home_score = home_score;
    }

    public int getAway_score() {
        return away_score;
    }

    public void setAway_score(int away_score) {
        this.away_score = away_score;
    }

    public String getOpposite_team_name() {
        return opposite_team_name;
    }

    public void setOpposite_team_name(String opposite_team_name) {
        this.opposite_team_name = opposite_team_name;
    }

    /**
     * Named after the field rather than the isX form, matching GameInvitation's boolean accessors.
     */
    public boolean is_home() {
        return is_home;
    }

    public void setIs_home(boolean is_home) {
        this.is_home = is_home;
    }

    public int getCourt_id() {
        return court_id;
    }

    public void setCourt_id(int court_id) {
        this.court_id = court_id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getInvited_team_id() {
        return invited_team_id;
    }

    public void setInvited_team_id(int invited_team_id) {
        this.invited_team_id = invited_team_id;
    }

    /**
     * Returns null when open_time was never set; unboxing that into a long throws
     * NullPointerException.
     */
    public Long getOpen_time() {
        return open_time;
    }

    public void setOpen_time(Long open_time) {
        this.open_time = open_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTeam_id() {
        return team_id;
    }

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }
}
