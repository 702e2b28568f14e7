/*
 * Holds a team's fields with getters, and setters only for team_id, name, is_joined and player, so
 * those four are the only values a caller can change once the object is filled. It has no logic of
 * its own, and every getter returns the stored value unchanged.
 */
package com.selvaren.yuezhan.models.home;

import com.selvaren.yuezhan.models.team.Player;
import com.selvaren.yuezhan.models.user.User;

import java.io.Serializable;
import java.util.List;

/**
 * A team as the server answers it (team lists, team page, a user's teams, invitation and game
 * sides). Counts come as text; home/away scores are null until a side reported them.
 */
public class Team implements Serializable {
    /**
     * team_id is text, unlike province_id and city_id, so compare it with equals and not ==; a
     * team never filled in gives null.
     */
    String team_id;
    String name;
    /**
     * team_name is kept apart from name and has no setter, so setName changes only name.
     */
    String team_name;
    String logo;
    String banner;
    String intro;
    String city;
    int province_id;
    int city_id;
    String status_count;
    String game_count;
    String player_count;
    boolean is_joined;
    /**
     * is_owner and is_admin have no setters and keep the value they were filled with, unlike
     * is_joined.
     */
    boolean is_owner;
    boolean is_admin;
    /**
     * No empty list is made here, so getAdmins returns null when admins was never set, and it
     * returns the stored list itself rather than a copy.
     */
    List<User> admins;
    Player player;
    String home_score;
    String away_score;
    String user_id;
    String author_name;
    String applicant_name;
    int invitation_apply_id;

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getBanner() {
        return banner;
    }

    public String getIntro() {
        return intro;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity() {
        return city;
    }

    public String getStatus_count() {
        return status_count;
    }

    public String getGame_count() {
        return game_count;
    }

    public String getPlayer_count() {
        return player_count;
    }

    public boolean is_joined() {
        return is_joined;
    }

    public void setIs_joined(boolean is_joined) {
        this.is_joined = is_joined;
    }

    public boolean is_owner() {
        return is_owner;
    }

    public boolean is_admin() {
        return is_admin;
    }

    public List<User> getAdmins() {
        return admins;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public String getHome_score() {
        return home_score;
    }

    public String getAway_score() {
        return away_score;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getApplicant_name() {
        return applicant_name;
    }

    public int getInvitation_apply_id() {
        return invitation_apply_id;
    }
}
