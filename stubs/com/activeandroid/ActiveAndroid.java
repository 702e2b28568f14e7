/*
 * Stand-in for the ActiveAndroid ORM's entry class (library not served by any Maven registry); not
 * the real library. Opens one SQLite database file, "activeandroid.db", through Android's own
 * android.database.sqlite and runs transactions on it. Tables are created on first use of each
 * Model class (see TableInfo), so initialize takes no model list.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ActiveAndroid {

    static final String DATABASE_NAME = "activeandroid.db";
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper helper;

    private ActiveAndroid() {
    }

    /**
     * Sets up the database for the application of context. A second call is ignored.
     */
    public static synchronized void initialize(Context context) {
        if (helper == null) {
            helper = new DatabaseHelper(context.getApplicationContext());
        }
    }

    /**
     * The open database. Used by Model and the query classes.
     *
     * @throws IllegalStateException when initialize has not been called
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }

    /**
     * Starts a transaction on the calling thread; nested calls nest as in SQLiteDatabase.
     */
    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    /**
     * Marks the innermost transaction of the calling thread as successful, so endTransaction
     * commits it.
     */
    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    /**
     * Ends the innermost transaction: commits it when it was marked successful, else rolls back.
     */
    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    /**
     * Opens the file; tables are made by TableInfo when a Model class is first used, so there is
     * nothing to create or migrate here.
     */
    private static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
