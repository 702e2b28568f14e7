/*
 * Serializable holder of three strings, type, title and subTitle, all set by the constructor but
 * left public and mutable.
 */
package com.selvaren.yuezhan.models.game;

import java.io.Serializable;

public class HistoryInfoItem implements Serializable {

    public String type;
    public String title;
    public String subTitle;

    public HistoryInfoItem(String type, String title, String subTitle) {
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
    }
}
