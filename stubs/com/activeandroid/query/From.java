/*
 * Stand-in for the ActiveAndroid ORM's query builder (library not served by any Maven registry);
 * not the real library. Builds "SELECT * FROM table [WHERE ...] [ORDER BY ...]" and runs it on the
 * database of ActiveAndroid. The callers' clause strings go in as they are; the values passed
 * next to them are bound as SQL parameters of their own type (integer, real, text, null), never
 * pasted into the SQL.
 */
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class From {

    private final Class<? extends Model> type;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> arguments = new ArrayList<>();
    private String orderBy;

    From(Class<? extends Model> type) {
        this.type = type;
    }

    /**
     * Adds a condition; several conditions (from where or and) must all hold.
     */
    public From where(String clause) {
        return and(clause);
    }

    /**
     * Adds a condition whose "?" placeholders take args in order.
     */
    public From where(String clause, Object... args) {
        return and(clause, args);
    }

    public From and(String clause) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        return this;
    }

    public From and(String clause, Object... args) {
        and(clause);
        if (args != null) {
            Collections.addAll(arguments, args);
        } else {
            // A lone null passed as the varargs array means one NULL parameter.
            arguments.add(null);
        }
        return this;
    }

    /**
     * Sets the ORDER BY term, e.g. "update_time DESC"; a later call replaces it.
     */
    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /**
     * All matching rows as model objects, in the given order; an empty list when none match.
     */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        return (List<T>) run(false);
    }

    /**
     * The first matching row, or null when none match.
     */
    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        List<Model> rows = run(true);
        return rows.isEmpty() ? null : (T) rows.get(0);
    }

    private List<Model> run(boolean single) {
        TableInfo info = TableInfo.of(type);
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        info.createTableIfMissing(db);
        StringBuilder sql = new StringBuilder("SELECT * FROM \"")
                .append(info.getTableName().replace("\"", "\"\"")).append('"');
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null && !orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (single) {
            sql.append(" LIMIT 1");
        }
        List<Model> rows = new ArrayList<>();
        Cursor cursor = db.rawQueryWithFactory(new TypedArgumentsFactory(arguments.toArray()), sql.toString(),
                null, null);
        try {
            while (cursor.moveToNext()) {
                rows.add(info.load(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /**
     * Binds the arguments with their own SQL types before the query runs.
     */
    private static final class TypedArgumentsFactory implements SQLiteDatabase.CursorFactory {
        private final Object[] arguments;

        TypedArgumentsFactory(Object[] arguments) {
            this.arguments = arguments;
        }

        @Override
        public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable,
                                SQLiteQuery query) {
            for (int i = 0; i < arguments.length; i++) {
                Object value = arguments[i];
                int index = i + 1;
                if (value == null) {
                    query.bindNull(index);
                } else if (value instanceof Boolean) {
                    query.bindLong(index, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Integer || value instanceof Long || value instanceof Short
                        || value instanceof Byte) {
                    query.bindLong(index, ((Number) value).longValue());
                } else if (value instanceof Number) {
                    query.bindDouble(index, ((Number) value).doubleValue());
                } else if (value instanceof byte[]) {
                    query.bindBlob(index, (byte[]) value);
                } else {
                    query.bindString(index, value.toString());
                }
            }
            return new SQLiteCursor(masterQuery, editTable, query);
        }
    }
}
