package com.selvaren.yuezhan.models.team;

import java.io.Serializable;

/**
 * One player's account in a team's finances. isCheck is the row's selection on the finance
 * screens; it is not part of the server's answer but travels with the list to the add screen.
 */
public class TeamMoney implements Serializable {
    int player_id;
    String nickname;
    String balance;
    public boolean is_virtual;
    boolean isCheck;

    public int getPlayer_id() {
        return player_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBalance() {
        return balance;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
