// Stand-in for LitePal's FluentQuery (not served): builds one SQLite select with ? arguments; only the members this app calls.
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** select / where / order / limit / offset, then find or findFirst for a model class. */
public class FluentQuery {
    private String[] columns;
    private String[] conditions;
    private String orderBy;
    private int limit = -1;
    private int offset = -1;

    public FluentQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        this.offset = value;
        return this;
    }

    /**
     * This stub reads only the row's own columns and never loads associated models, unlike
     * LitePal, whose find(modelClass, true) also loads them.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, limit);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> query(Class<T> modelClass, int rowLimit) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = Tables.ensure(db, modelClass);
        String[] cols = null;
        if (columns != null && columns.length > 0) {
            List<String> list = new ArrayList<>(Arrays.asList(columns));
            boolean hasId = false;
            for (String c : list) hasId |= Tables.ID.equalsIgnoreCase(c.trim());
            if (!hasId) list.add(Tables.ID);
            cols = list.toArray(new String[0]);
        }
        String limitText = null;
        if (rowLimit >= 0 || offset >= 0) {
            limitText = (rowLimit >= 0 ? rowLimit : -1) + (offset >= 0 ? " offset " + offset : "");
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(table, cols, clause(conditions), args(conditions), null, null, orderBy, limitText)) {
            while (cursor.moveToNext()) {
                result.add(Tables.read(cursor, modelClass));
            }
        }
        return result;
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) return null;
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
