/*
 * Stand-in for the ActiveAndroid ORM's query builder entry (library not served by any Maven
 * registry); not the real library. new Select().from(Model class) starts a SELECT of whole rows.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public Select() {
    }

    /**
     * Starts a query over the table of type; refine it with where/and/orderBy and run it with
     * execute or executeSingle.
     */
    public From from(Class<? extends Model> type) {
        return new From(type);
    }
}
