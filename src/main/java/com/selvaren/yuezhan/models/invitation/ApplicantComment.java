package com.selvaren.yuezhan.models.invitation;

import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.team.Comment;
import com.selvaren.yuezhan.models.user.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One team's application to an invitation as shown in its comment thread: the applying user and
 * team, the application text, and the replies under it (newest first).
 */
public class ApplicantComment implements Serializable {
    int invitation_apply_id;
    User user;
    Team team;
    String created_time;
    String content;
    ArrayList<Comment> comments;

    public int getInvitation_apply_id() {
        return invitation_apply_id;
    }

    public User getUser() {
        return user;
    }

    public Team getTeam() {
        return team;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getContent() {
        return content;
    }

    /**
     * Never null, and modifiable: a new reply is added in front of it.
     */
    public List<Comment> getComments() {
        if (comments == null) {
            comments = new ArrayList<Comment>();
        }
        return comments;
    }
}
