package com.selvaren.yuezhan.models.game;

import com.selvaren.yuezhan.models.home.Team;

import java.io.Serializable;

/**
 * A game as the server lists it: the two sides, its state text, start time and court name.
 */
public class Game implements Serializable {
    int game_id;
    Team home;
    Team away;
    String game_status_desc;
    String start_time;
    String court_name;

    public int getGame_id() {
        return game_id;
    }

    public Team getHome() {
        return home;
    }

    public Team getAway() {
        return away;
    }

    public String getGame_status_desc() {
        return game_status_desc;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getCourt_name() {
        return court_name;
    }
}
