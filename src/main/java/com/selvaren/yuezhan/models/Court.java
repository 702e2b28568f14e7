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

    @Override
    public boolean equals(Object o) {
        return o instanceof Court && ((Court) o).court_id == court_id;
    }

    @Override
    public int hashCode() {
        return court_id;
    }
}
