/*
 * Stand-in for the ActiveAndroid ORM's Model base class (library not served by any Maven
 * registry); not the real library. A subclass annotated with @Table and @Column is one row of its
 * table; the row id lives here, in the column "Id".
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {

    /**
     * Row id, null until the model is saved or when it was not loaded from the table. Transient so
     * that JSON mapping (Gson) and Java serialization of subclasses leave it out.
     */
    transient Long id;

    public Model() {
    }

    /**
     * Inserts the model as a new row when it has no row id yet, else updates its row (inserting it
     * again under the same id if the row was deleted meanwhile). Values go in as parameters.
     *
     * @return the row id
     */
    public final Long save() {
        TableInfo info = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        info.createTableIfMissing(db);
        ContentValues values = info.toValues(this);
        String table = info.getTableName();
        if (id != null) {
            int updated = db.update(TableInfo.quote(table), values, TableInfo.quote(TableInfo.ID_COLUMN) + "=?",
                    new String[]{String.valueOf(id)});
            if (updated > 0) {
                return id;
            }
            values.put(TableInfo.ID_COLUMN, id);
        }
        id = db.insertOrThrow(TableInfo.quote(table), null, values);
        return id;
    }
}
