package com.calvenor.krunner.dbutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calvenor.krunner.dbutils.db.sqlite.Selector;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for xUtils 2's DbUtils over android.database.sqlite: one table per entity class
 * (named after the class), one column per instance field, created on first use. Values are
 * stored as text and read back into String, int, long, double, float and boolean fields.
 */
public class DbUtils {
    private static DbUtils instance;
    private final SQLiteDatabase db;
    private boolean allowTransaction;
    private boolean debug;

    private DbUtils(Context context) {
        db = context.getApplicationContext().openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null);
    }

    public static synchronized DbUtils create(Context context) {
        if (instance == null) {
            instance = new DbUtils(context);
        }
        return instance;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        try {
            String table = table(entities.get(0).getClass());
            if (allowTransaction) {
                db.beginTransaction();
            }
            try {
                for (Object e : entities) {
                    ContentValues values = new ContentValues();
                    for (Field f : fields(e.getClass())) {
                        Object v = f.get(e);
                        values.put(f.getName(), v == null ? null : String.valueOf(v));
                    }
                    db.insertOrThrow(table, null, values);
                }
                if (allowTransaction) {
                    db.setTransactionSuccessful();
                }
            } finally {
                if (allowTransaction) {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            db.delete(table(entityType), null, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> rows = query(selector, 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(Selector.from(entityType), 0);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, int limit) throws DbException {
        List<T> rows = new ArrayList<>();
        try {
            Class<T> type = (Class<T>) selector.getEntityType();
            String where = selector.whereClause();
            String value = selector.whereValue();
            String[] args = where == null ? null : new String[]{value};
            if (debug) {
                Log.d("DbUtils", "select " + table(type) + " where " + where + " " + value);
            }
            if (where != null && value == null) {
                return rows;
            }
            Cursor c = db.query(table(type), null, where, args, null, null, null, limit > 0 ? String.valueOf(limit) : null);
            try {
                while (c.moveToNext()) {
                    T row = type.newInstance();
                    for (Field f : fields(type)) {
                        int i = c.getColumnIndex(f.getName());
                        if (i >= 0 && !c.isNull(i)) {
                            f.set(row, convert(c.getString(i), f.getType()));
                        }
                    }
                    rows.add(row);
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return rows;
    }

    private String table(Class<?> type) {
        String name = type.getName().replace('.', '_').replace('$', '_');
        // Every column is TEXT here, whereas xUtils 2 gives each column a SQLite type that follows
        // its Java field type.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(type)) {
            sql.append(", ").append(f.getName()).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
        return name;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /**
     * Only these six types are read back. A field of any other type gets null, whereas xUtils 2
     * also converts types such as Date, short, char and byte arrays through its column converters.
     */
    private static Object convert(String s, Class<?> t) {
        if (t == String.class) {
            return s;
        } else if (t == int.class || t == Integer.class) {
            return (int) Double.parseDouble(s);
        } else if (t == long.class || t == Long.class) {
            return (long) Double.parseDouble(s);
        } else if (t == double.class || t == Double.class) {
            return Double.parseDouble(s);
        } else if (t == float.class || t == Float.class) {
            return Float.parseFloat(s);
        } else if (t == boolean.class || t == Boolean.class) {
            return Boolean.parseBoolean(s);
        }
        return null;
    }
}
