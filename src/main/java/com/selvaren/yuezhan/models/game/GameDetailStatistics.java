package com.selvaren.yuezhan.models.game;

import java.io.Serializable;

/**
 * One player's line in a game: appearance, goals, assists and rating. The editing screens work on
 * clones and compare them with the originals by value to see whether anything changed.
 */
public class GameDetailStatistics implements Serializable, Cloneable {
    Integer number;//球衣号, null when the player has none
    String nickname;
    boolean is_appearance;
    int team_id;
    int player_id;
    int user_id;
    int goal_count;
    int assist_count;
    float avg_player_score;
    float my_score;// the rating this user already gave, 0 when none

    public Integer getNumber() {
        return number;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean is_appearance() {
        return is_appearance;
    }

    public void setIs_appearance(boolean is_appearance) {
        this.is_appearance = is_appearance;
    }

    public int getTeam_id() {
        return team_id;
    }

    public int getPlayer_id() {
        return player_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getGoal_count() {
        return goal_count;
    }

    public void setGoal_count(int goal_count) {
        this.goal_count = goal_count;
    }

    public int getAssist_count() {
        return assist_count;
    }

    public void setAssist_count(int assist_count) {
        this.assist_count = assist_count;
    }

    public float getAvg_player_score() {
        return avg_player_score;
    }

    public void setAvg_player_score(float avg_player_score) {
        this.avg_player_score = avg_player_score;
    }

    public float getMy_score() {
        return my_score;
    }

    /**
     * A field-by-field copy; every field is a value (Integer and String are immutable), so the
     * copy can be edited without touching the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameDetailStatistics)) return false;
        GameDetailStatistics that = (GameDetailStatistics) o;
        return is_appearance == that.is_appearance
                && team_id == that.team_id
                && player_id == that.player_id
                && user_id == that.user_id
                && goal_count == that.goal_count
                && assist_count == that.assist_count
                && Float.compare(avg_player_score, that.avg_player_score) == 0
                && Float.compare(my_score, that.my_score) == 0
                && (number == null ? that.number == null : number.equals(that.number))
                && (nickname == null ? that.nickname == null : nickname.equals(that.nickname));
    }

    @Override
    public int hashCode() {
        int result = number != null ? number.hashCode() : 0;
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (is_appearance ? 1 : 0);
        result = 31 * result + team_id;
        result = 31 * result + player_id;
        result = 31 * result + user_id;
        result = 31 * result + goal_count;
        result = 31 * result + assist_count;
        result = 31 * result + Float.floatToIntBits(avg_player_score);
        result = 31 * result + Float.floatToIntBits(my_score);
        return result;
    }
}
