// Part of the LitePal stand-in (not served): maps model classes to SQLite tables by reflection over their fields.
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Table = the model's simple class name; one column per stored field (primitives, their boxes, String, Date, byte[]),
 * named as the field; a field called "id" is the integer primary key. Booleans are stored as 0/1, Dates as millis.
 */
public final class Tables {
    public static final String ID = "id";
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Set<Class<?>> READY = ConcurrentHashMap.newKeySet();
    private static Field baseObjIdField;

    private Tables() {
    }

    static void forget() {
        READY.clear();
    }

    public static String tableName(Class<?> modelClass) {
        // The table takes the simple class name unchanged, while LitePal names tables and columns
        // in lower case by default, as set by the cases entry of litepal.xml, which this stub
        // never reads.
        return modelClass.getSimpleName();
    }

    /** Creates the table, or adds the columns it lacks, the first time a class is used; returns its name. */
    public static String ensure(SQLiteDatabase db, Class<?> modelClass) {
        // In this stub a table is created, or its missing columns added, the first time its class
        // is used, and there is no version. LitePal instead builds tables for the classes listed
        // in litepal.xml and changes them only when that file's version is raised.
        String table = tableName(modelClass);
        if (READY.contains(modelClass)) return table;
        // per database: a query left running on an earlier, closed database must not hold up this one
        synchronized (db) {
            if (READY.contains(modelClass)) return table;
            StringBuilder sql = new StringBuilder("create table if not exists ").append(table)
                    .append(" (").append(ID).append(" integer primary key autoincrement");
            for (Field f : fields(modelClass)) {
                sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
            Set<String> existing = new HashSet<>();
            try (Cursor c = db.rawQuery("pragma table_info(" + table + ")", null)) {
                int nameIndex = c.getColumnIndex("name");
                while (c.moveToNext()) existing.add(c.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
            for (Field f : fields(modelClass)) {
                if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                    db.execSQL("alter table " + table + " add column " + f.getName() + ' ' + sqlType(f.getType()));
                }
            }
            READY.add(modelClass);
        }
        return table;
    }

    /** The stored fields of a model, its "id" field excluded. */
    public static List<Field> fields(Class<?> modelClass) {
        List<Field> cached = FIELDS.get(modelClass);
        if (cached != null) return cached;
        List<Field> list = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                // Fields of any other type are skipped, so a field that holds another model is
                // neither stored nor joined here. LitePal maps such a field as an association.
                if (sqlType(f.getType()) == null || ID.equalsIgnoreCase(f.getName())) continue;
                if (!names.add(f.getName().toLowerCase(Locale.ROOT))) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        FIELDS.put(modelClass, list);
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class
                || t == Date.class) return "integer";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "real";
        if (t == String.class || t == char.class || t == Character.class) return "text";
        if (t == byte[].class) return "blob";
        return null;
    }

    /** The model's field values, keyed by column. */
    public static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                Object v = f.get(model);
                String key = f.getName();
                if (v == null) values.putNull(key);
                else if (v instanceof Boolean) values.put(key, ((Boolean) v) ? 1 : 0);
                else if (v instanceof Integer) values.put(key, (Integer) v);
                else if (v instanceof Long) values.put(key, (Long) v);
                else if (v instanceof Short) values.put(key, (Short) v);
                else if (v instanceof Byte) values.put(key, (Byte) v);
                else if (v instanceof Float) values.put(key, (Float) v);
                else if (v instanceof Double) values.put(key, (Double) v);
                else if (v instanceof Date) values.put(key, ((Date) v).getTime());
                else if (v instanceof byte[]) values.put(key, (byte[]) v);
                else values.put(key, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Builds a model from the current row: fields whose column is in the row are set, others keep their defaults. */
    public static <T> T read(Cursor cursor, Class<T> modelClass) {
        try {
            java.lang.reflect.Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            T model = ctor.newInstance();
            for (Field f : fields(modelClass)) {
                int i = cursor.getColumnIndex(f.getName());
                if (i < 0) continue;
                Class<?> t = f.getType();
                if (cursor.isNull(i)) {
                    if (!t.isPrimitive()) f.set(model, null);
                    continue;
                }
                if (t == int.class || t == Integer.class) f.set(model, cursor.getInt(i));
                else if (t == long.class || t == Long.class) f.set(model, cursor.getLong(i));
                else if (t == short.class || t == Short.class) f.set(model, cursor.getShort(i));
                else if (t == byte.class || t == Byte.class) f.set(model, (byte) cursor.getInt(i));
                else if (t == boolean.class || t == Boolean.class) f.set(model, cursor.getInt(i) != 0);
                else if (t == float.class || t == Float.class) f.set(model, cursor.getFloat(i));
                else if (t == double.class || t == Double.class) f.set(model, cursor.getDouble(i));
                else if (t == Date.class) f.set(model, new Date(cursor.getLong(i)));
                else if (t == byte[].class) f.set(model, cursor.getBlob(i));
                else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(i);
                    if (!s.isEmpty()) f.set(model, s.charAt(0));
                } else f.set(model, cursor.getString(i));
            }
            int idIndex = cursor.getColumnIndex(ID);
            if (idIndex >= 0 && model instanceof LitePalSupport) assignId(model, cursor.getLong(idIndex));
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName(), e);
        }
    }

    /** Marks a model as stored under the row id (0: not stored) and copies the id into its own "id" field. */
    public static void assignId(Object model, long id) {
        try {
            if (baseObjIdField == null) {
                Field f = LitePalSupport.class.getDeclaredField("baseObjId");
                f.setAccessible(true);
                baseObjIdField = f;
            }
            baseObjIdField.setLong(model, id);
            if (id <= 0) return;
            for (Class<?> c = model.getClass(); c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || !ID.equalsIgnoreCase(f.getName())) continue;
                    f.setAccessible(true);
                    Class<?> t = f.getType();
                    if (t == long.class || t == Long.class) f.set(model, id);
                    else if (t == int.class || t == Integer.class) f.set(model, (int) id);
                    else if (t == String.class) f.set(model, String.valueOf(id));
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
