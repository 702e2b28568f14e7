package com.selvaren.yuezhan.models.team;

import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.user.User;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A team status (post): its text, photos, author and team, and its like and comment counts.
 * Photo urls get pic_thumbnail or pic_big appended for the small and the full image.
 */
public class StatusItem implements Serializable {
    String status_id;
    String content;
    String created_time;
    int like_count;
    int comment_count;
    boolean is_like;
    User user;
    Team team;
    ArrayList<String> pics;
    String pic_thumbnail;
    String pic_big;

    public String getStatus_id() {
        return status_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_time() {
        return created_time;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public boolean is_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public User getUser() {
        return user;
    }

    public Team getTeam() {
        return team;
    }

    /**
     * Never null: a status without photos gives an empty list.
     */
    public ArrayList<String> getPics() {
        if (pics == null) {
            pics = new ArrayList<String>();
        }
        return pics;
    }

    public String getPic_thumbnail() {
        return pic_thumbnail;
    }

    public String getPic_big() {
        return pic_big;
    }
}
