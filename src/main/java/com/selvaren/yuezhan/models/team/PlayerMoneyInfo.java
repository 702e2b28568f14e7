package com.selvaren.yuezhan.models.team;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a player's account in a team: the player with the balance, and the records (logs)
 * of that page, newest first. A record's type is "1" for money paid in and "2" for money spent.
 */
public class PlayerMoneyInfo implements Serializable {
    Player player;
    ArrayList<Logs> logs;

    public Player getPlayer() {
        return player;
    }

    public ArrayList<Logs> getLogs() {
        return logs;
    }

    public static class Player implements Serializable {
        String nickname;
        String balance;

        public String getNickname() {
            return nickname;
        }

        public String getBalance() {
            return balance;
        }
    }

    public static class Logs implements Serializable {
        String time;
        String remark;
        String type;
        String money;
        String balance;

        public String getTime() {
            return time;
        }

        public String getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getBalance() {
            return balance;
        }
    }
}
