package com.selvaren.yuezhan.models;

import java.io.Serializable;

/**
 * A court (ball place). Two courts are equal when their ids are, so a court picked again in a
 * list is recognised as the same one.
 */
public class Court implements Serializable {
    int court_id;
    String name;
    String address;
    String short_address;
    double lat;
    double lon;

    public int getCourt_id() {
        return court_id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getShort_address() {
        return short_address;
    }

    /** Latitude of the court; 0 with lon 0 when the court was saved without a location fix. */
    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Court && ((Court) o).court_id == court_id;
    }

    @Override
    public int hashCode() {
        return court_id;
    }
}
