/*
 * Keeps a single SQLite table of opened feed item ids; markOpened adds an id and isOpened looks it
 * up, each opening the database on demand.
 */
package com.wellerio.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The ids of the feed items that were opened, so that later downloads leave them out.
 */
public class FeedDatabaseHelper extends SQLiteOpenHelper {

    private static final String TABLE = "opened_items";

    public FeedDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id is the primary key, so each id is stored at most once.
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isOpened(String id) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[] {"id"}, "id = ?",
                new String[] {id}, null, null, null)) {
            // True when any row matches; the try block closes the cursor either way.
            return cursor.moveToFirst();
        }
    }

    public void markOpened(String id) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        // CONFLICT_IGNORE turns marking an already opened id into a no-op rather than a constraint
        // failure.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_IGNORE);
    }
}
