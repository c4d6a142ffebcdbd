// Stand-in for LitePal's LitePalSupport (not served): base of the model classes, saves/updates/deletes its own row in Android's SQLite; only the members this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.LitePal;
import org.litepal.Tables;

/** A model whose fields are one row of the table named after its class (see org.litepal.Tables). */
public abstract class LitePalSupport {
    /** Row id once stored; 0 while not stored. */
    private long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the row (first time) or rewrites it (stored before); false when SQLite refuses. */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = Tables.ensure(db, getClass());
            ContentValues values = Tables.values(this);
            if (isSaved() && db.update(table, values, Tables.ID + " = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insertOrThrow(table, null, values);
            Tables.assignId(this, id);
            return true;
        } catch (SQLException e) {
            Log.e("LitePal", "save failed for " + getClass().getSimpleName(), e);
            return false;
        }
    }

    /** Writes this object's fields into the row with the given id; returns the rows changed. */
    public int update(long id) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = Tables.ensure(db, getClass());
        return db.update(table, Tables.values(this), Tables.ID + " = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes this object's row; returns the rows deleted. */
    public int delete() {
        if (!isSaved()) return 0;
        int rows = LitePal.delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }

    /** Forgets the stored row, so the next save inserts a new one. */
    public void clearSavedState() {
        baseObjId = 0;
    }
}
