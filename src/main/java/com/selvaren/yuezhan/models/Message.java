package com.selvaren.yuezhan.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A system message of the message tab. Parts of its content can be links: each action names a
 * range of the content and the app link it opens. A team join request (message_type 1) carries
 * the request's id in extra and stays unhandled until it is answered.
 */
public class Message implements Serializable {
    int message_id;
    int message_type;
    boolean is_read;
    boolean handled;
    String title;
    String content;
    String created_time;
    ArrayList<MsgAction> actions;
    Extra extra;

    public int getMessage_id() {
        return message_id;
    }

    public int getMessage_type() {
        return message_type;
    }

    public boolean isRead() {
        return is_read;
    }

    public void setRead(boolean read) {
        this.is_read = read;
    }

    public boolean isHandled() {
        return handled;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_time() {
        return created_time;
    }

    /**
     * Never null: a message without links gives an empty list.
     */
    public ArrayList<MsgAction> getActions() {
        if (actions == null) {
            actions = new ArrayList<MsgAction>();
        }
        return actions;
    }

    public Extra getExtra() {
        return extra;
    }

    /**
     * A link inside the content: the characters range.start .. range.start + range.length open
     * action (an app link such as "yuezhan://team?team_id=3").
     */
    public static class MsgAction implements Serializable {
        Range range;
        String action;

        public Range getRange() {
            return range;
        }

        public String getAction() {
            return action;
        }
    }

    public static class Range implements Serializable {
        int start;
        int length;

        public int getStart() {
            return start;
        }

        public int getLength() {
            return length;
        }
    }

    /**
     * What the message is about; team_join_id is set on a team join request.
     */
    public static class Extra implements Serializable {
        int team_join_id;

        public int getTeam_join_id() {
            return team_join_id;
        }
    }
}
