// Stand-in for LitePal (not served): stores and queries rows in Android's SQLite; only the members this app calls.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.litepal.crud.LitePalSupport;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Entry point: one SQLite database per app, one table per model class (created and widened on first use).
 * Conditions are a where clause with ? placeholders followed by its arguments.
 */
public final class LitePal {
    private static final String TAG = "LitePal";
    private static Context appContext;
    private static SQLiteOpenHelper helper;

    private LitePal() {
    }

    /** Keeps the application context; the database opens on first use. */
    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (helper != null) {
            helper.close();
            helper = null;
        }
        Tables.forget();
    }

    /** The open database; the name comes from assets/litepal.xml's dbname when present. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (appContext == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        if (helper == null) {
            helper = new SQLiteOpenHelper(appContext, databaseName(appContext), null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static String databaseName(Context context) {
        String name = "litepal";
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            Matcher m = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(xml);
            if (m.find()) name = m.group(1).trim();
        } catch (Exception ignored) {
            // no litepal.xml: keep the default name
        }
        return name.endsWith(".db") ? name : name + ".db";
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery select(String... columns) {
        return new FluentQuery().select(columns);
    }

    /** Saves every model in one transaction; on failure nothing is kept and false is returned. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> models) {
        if (models == null || models.isEmpty()) return true;
        SQLiteDatabase db = getDatabase();
        List<LitePalSupport> inserted = new ArrayList<>();
        db.beginTransaction();
        try {
            for (T model : models) {
                boolean wasSaved = model.isSaved();
                if (!model.save()) throw new IllegalStateException("could not save " + model.getClass().getSimpleName());
                if (!wasSaved) inserted.add(model);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "saveAll failed", e);
            for (LitePalSupport model : inserted) model.clearSavedState();
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /** Deletes the rows of the model's table that match the conditions (all rows when none). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = getDatabase();
        String table = Tables.ensure(db, modelClass);
        return db.delete(table, FluentQuery.clause(conditions), FluentQuery.args(conditions));
    }

    public static int delete(Class<?> modelClass, long id) {
        SQLiteDatabase db = getDatabase();
        String table = Tables.ensure(db, modelClass);
        return db.delete(table, Tables.ID + " = ?", new String[]{String.valueOf(id)});
    }
}
