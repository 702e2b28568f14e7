package com.selvaren.yuezhan.models.team;

import com.selvaren.yuezhan.models.user.User;

import java.io.Serializable;

/**
 * A comment on a status or a game (user, reply_to) or a reply under an invitation applicant
 * (comment_from). reply_to is null for a top-level comment.
 */
public class Comment implements Serializable {
    int comment_id;
    User user;
    User comment_from;
    User reply_to;
    String created_time;
    String content;

    public int getComment_id() {
        return comment_id;
    }

    public User getUser() {
        return user;
    }

    public User getComment_from() {
        return comment_from;
    }

    public User getReply_to() {
        return reply_to;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getContent() {
        return content;
    }
}
