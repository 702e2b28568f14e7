package com.selvaren.yuezhan.models.invitation;

import com.selvaren.yuezhan.models.Court;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's invitation subscription: invitations opening on the given weekdays ("1,3,5", 1 is
 * Monday) between start_time and end_time ("HH:mm") at the given courts are announced while the
 * subscription is on. The three texts read as "" when the server left them out.
 */
public class Subscription implements Serializable {
    String start_time;
    String end_time;
    String weeks;
    ArrayList<Court> courts;
    boolean on;

    public String getStartTime() {
        return start_time == null ? "" : start_time;
    }

    public String getEndTime() {
        return end_time == null ? "" : end_time;
    }

    public String getWeeks() {
        return weeks == null ? "" : weeks;
    }

    /**
     * Never null: a subscription for no court gives an empty list.
     */
    public List<Court> getCourts() {
        if (courts == null) {
            courts = new ArrayList<Court>();
        }
        return courts;
    }

    public boolean isOn() {
        return on;
    }
}
