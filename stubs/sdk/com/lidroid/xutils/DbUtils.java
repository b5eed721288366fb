// Stand-in for xUtils 2's DbUtils: a small object store over Android's SQLite (database "xUtils.db").
// Each entity class gets a table named after the class (its name with '.' turned into '_'); its
// columns are the non-static, non-transient fields of type int/long/short/byte/boolean/double/float
// (or their boxes) and String; a field named "id" of type int/long (or box) is the auto-increment
// primary key, set on the object when it is saved. Other fields are not stored.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DbUtils {

    private static final String DB_NAME = "xUtils.db";
    private static final String TAG = "DbUtils";
    private static final Map<Class<?>, Table> TABLES = new ConcurrentHashMap<Class<?>, Table>();

    private final SQLiteOpenHelper helper;
    private volatile boolean debug;

    private DbUtils(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created on first use of each entity class
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static DbUtils create(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        Context app = context.getApplicationContext();
        // Each call builds a new helper here; xUtils 2's create hands back one cached instance per
        // database name.
        return new DbUtils(app != null ? app : context);
    }

    /** When on, every SQL statement is logged with android.util.Log.d. */
    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Inserts the entity; an auto-increment id that is 0 is assigned by the database and set on the entity. */
    public synchronized void save(Object entity) throws DbException {
        // Here save writes the generated row id back into the entity's id field; in xUtils 2, save
        // leaves the id untouched and saveBindingId is the call that binds it.
        if (entity == null) {
            return;
        }
        Table table = table(entity.getClass());
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            createTableIfNotExists(db, table);
            ContentValues values = new ContentValues();
            for (Field f : table.columns) {
                if (f == table.id && isUnsetId(f.get(entity))) {
                    continue;
                }
                put(values, f.getName(), f.get(entity));
            }
            log("INSERT INTO " + q(table.name) + " " + values);
            long rowId = db.insertOrThrow(q(table.name), null, values);
            if (table.id != null) {
                setId(entity, table.id, rowId);
            }
        } catch (SQLException e) {
            throw new DbException("save failed: " + e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new DbException("can not read " + entity.getClass().getName(), e);
        }
    }

    /**
     * Sets the named columns (all columns but the id when none are named) of the rows matching the
     * condition (all rows when it is null) to the entity's values.
     */
    public synchronized void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames)
            throws DbException {
        if (entity == null) {
            return;
        }
        Table table = table(entity.getClass());
        List<Field> fields = new ArrayList<Field>();
        if (updateColumnNames == null || updateColumnNames.length == 0) {
            for (Field f : table.columns) {
                if (f != table.id) {
                    fields.add(f);
                }
            }
        } else {
            for (String name : updateColumnNames) {
                Field f = table.column(name);
                if (f == null) {
                    throw new DbException("no column " + name + " in " + table.name);
                }
                fields.add(f);
            }
        }
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (!tableExists(db, table)) {
                return;
            }
            ContentValues values = new ContentValues();
            for (Field f : fields) {
                put(values, f.getName(), f.get(entity));
            }
            String where = whereBuilder == null ? "" : whereBuilder.toString();
            log("UPDATE " + q(table.name) + " SET " + values + (where.isEmpty() ? "" : " WHERE " + where));
            db.update(q(table.name), values, where.isEmpty() ? null : where, null);
        } catch (SQLException e) {
            throw new DbException("update failed: " + e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new DbException("can not read " + entity.getClass().getName(), e);
        }
    }

    /** The first stored entity of the class, or null when there is none. */
    public synchronized <T> T findFirst(Class<T> entityType) throws DbException {
        List<T> found = query(entityType, "1");
        return found.isEmpty() ? null : found.get(0);
    }

    /** All stored entities of the class, in insertion order; an empty list when there are none. */
    public synchronized <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(entityType, null);
    }

    /** Deletes the entity's row: by id when it has one, else every row equal to it in all columns. */
    public synchronized void delete(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        Table table = table(entity.getClass());
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (!tableExists(db, table)) {
                return;
            }
            WhereBuilder where = WhereBuilder.b();
            Object idValue = table.id == null ? null : table.id.get(entity);
            if (table.id != null && !isUnsetId(idValue)) {
                where.and(table.id.getName(), "=", idValue);
            } else {
                for (Field f : table.columns) {
                    if (f != table.id) {
                        Object v = f.get(entity);
                        // compare as stored: a float column holds the float widened to double
                        where.and(f.getName(), "=", v instanceof Float ? ((Float) v).doubleValue() : v);
                    }
                }
            }
            String sql = where.toString();
            log("DELETE FROM " + q(table.name) + (sql.isEmpty() ? "" : " WHERE " + sql));
            db.delete(q(table.name), sql.isEmpty() ? null : sql, null);
        } catch (SQLException e) {
            throw new DbException("delete failed: " + e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new DbException("can not read " + entity.getClass().getName(), e);
        }
    }

    private <T> List<T> query(Class<T> entityType, String limit) throws DbException {
        List<T> result = new ArrayList<T>();
        if (entityType == null) {
            return result;
        }
        Table table = table(entityType);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (!tableExists(db, table)) {
                return result;
            }
            log("SELECT * FROM " + q(table.name) + (limit == null ? "" : " LIMIT " + limit));
            cursor = db.query(q(table.name), null, null, null, null, null, "rowid", limit);
            Constructor<T> ctor = entityType.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = ctor.newInstance();
                for (Field f : table.columns) {
                    int index = cursor.getColumnIndex(f.getName());
                    if (index >= 0) {
                        read(cursor, index, entity, f);
                    }
                }
                result.add(entity);
            }
            return result;
        } catch (SQLException e) {
            throw new DbException("query failed: " + e.getMessage(), e);
        } catch (NoSuchMethodException e) {
            throw new DbException(entityType.getName() + " has no no-argument constructor", e);
        } catch (ReflectiveOperationException e) {
            throw new DbException("can not create " + entityType.getName(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // ---- mapping ----

    private static final class Table {
        final String name;
        final List<Field> columns;
        final Field id;

        Table(String name, List<Field> columns, Field id) {
            this.name = name;
            this.columns = columns;
            this.id = id;
        }

        Field column(String name) {
            for (Field f : columns) {
                if (f.getName().equals(name)) {
                    return f;
                }
            }
            return null;
        }
    }

    private static Table table(Class<?> type) throws DbException {
        Table table = TABLES.get(type);
        if (table != null) {
            return table;
        }
        List<Field> columns = new ArrayList<Field>();
        List<String> names = new ArrayList<String>();
        Field id = null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || sqlType(f.getType()) == null || names.contains(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                names.add(f.getName());
                columns.add(f);
                // Only a field named exactly id becomes the key here; xUtils 2 also takes a field
                // marked with its @Id annotation or one named _id.
                if (f.getName().equals("id") && isIntegral(f.getType())) {
                    id = f;
                }
            }
        }
        if (columns.isEmpty()) {
            throw new DbException(type.getName() + " has no field that can be stored");
        }
        // The name comes only from the class name; xUtils 2 uses the name in a @Table annotation
        // when the entity has one.
        table = new Table(type.getName().replace('.', '_').replace('$', '_'), columns, id);
        TABLES.put(type, table);
        return table;
    }

    private void createTableIfNotExists(SQLiteDatabase db, Table table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(table.name)).append(" (");
        for (int i = 0; i < table.columns.size(); i++) {
            Field f = table.columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(q(f.getName())).append(' ').append(sqlType(f.getType()));
            if (f == table.id) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
        }
        sql.append(')');
        log(sql.toString());
        db.execSQL(sql.toString());
    }

    private static boolean tableExists(SQLiteDatabase db, Table table) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table.name});
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    private static final List<Class<?>> INTEGRAL = Arrays.<Class<?>>asList(
            int.class, Integer.class, long.class, Long.class, short.class, Short.class, byte.class, Byte.class);

    private static boolean isIntegral(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    /**
     * Only these types get a column here, so other fields are skipped without an error; xUtils 2
     * also stores types such as java.util.Date, char and byte[] through its column converters.
     */
    private static String sqlType(Class<?> t) {
        if (INTEGRAL.contains(t) || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == String.class) {
            return "TEXT";
        }
        return null;
    }

    private static boolean isUnsetId(Object value) {
        return value == null || ((Number) value).longValue() == 0;
    }

    private static void setId(Object entity, Field id, long rowId) throws IllegalAccessException {
        Class<?> t = id.getType();
        if (t == int.class || t == Integer.class) {
            id.set(entity, (int) rowId);
        } else {
            id.set(entity, rowId);
        }
    }

    /** Puts the value under the quoted column name (field names may be SQL keywords). */
    private static void put(ContentValues values, String field, Object value) {
        String column = q(field);
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, value.toString());
        }
    }

    private static void read(Cursor cursor, int index, Object entity, Field f) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (cursor.isNull(index)) {
            if (!t.isPrimitive()) {
                f.set(entity, null);
            }
            return;
        }
        if (t == int.class || t == Integer.class) {
            f.set(entity, cursor.getInt(index));
        } else if (t == long.class || t == Long.class) {
            f.set(entity, cursor.getLong(index));
        } else if (t == short.class || t == Short.class) {
            f.set(entity, cursor.getShort(index));
        } else if (t == byte.class || t == Byte.class) {
            f.set(entity, (byte) cursor.getInt(index));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(entity, cursor.getInt(index) != 0);
        } else if (t == double.class || t == Double.class) {
            f.set(entity, cursor.getDouble(index));
        } else if (t == float.class || t == Float.class) {
            f.set(entity, cursor.getFloat(index));
        } else {
            f.set(entity, cursor.getString(index));
        }
    }

    /** Quotes an identifier with backquotes (never read as a string literal, unlike "double quotes" in SQLite). */
    private static String q(String identifier) {
        return '`' + identifier.replace("`", "``") + '`';
    }

    private void log(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }
}
