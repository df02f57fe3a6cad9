// Stand-in for com.lidroid.xutils (xUtils 2, not served by any registry): the members this app calls.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 简单的对象-SQLite 映射：一个实体类一张表，表名取 @Table(name)（没有时为类全名，点换成下划线），
 * 列为类及其父类里的非 static、非 transient 的基本类型 / 包装类型 / String / Date / byte[] 字段。
 * 名为 id（或 _id）的字段是主键，整数类型时自增（由数据库分配），save 后回填到对象。表在第一次用到时创建。
 * 所有值都以 SQL 参数绑定。
 */
public class DbUtils {

    private static final String DEFAULT_DB_NAME = "xUtils.db";
    private static final Map<String, DbUtils> sDaoMap = new HashMap<String, DbUtils>();

    private final SQLiteDatabase mDatabase;
    private final Map<Class<?>, TableInfo> mTables = new HashMap<Class<?>, TableInfo>();

    private DbUtils(Context context, String dbName) {
        mDatabase = context.getApplicationContext() != null
                ? context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
                : context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static DbUtils create(Context context) {
        return create(context, DEFAULT_DB_NAME);
    }

    public static synchronized DbUtils create(Context context, String dbName) {
        DbUtils dao = sDaoMap.get(dbName);
        if (dao == null || !dao.mDatabase.isOpen()) {
            dao = new DbUtils(context, dbName);
            sDaoMap.put(dbName, dao);
        }
        return dao;
    }

    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    /** 插入一条记录（自增 id 由数据库分配并回填） */
    public synchronized void save(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        TableInfo table = getTable(entity.getClass());
        createTableIfNotExist(table);
        ContentValues values = new ContentValues();
        try {
            for (ColumnInfo column : table.columns.values()) {
                if (column == table.id && table.idAutoIncrement) {
                    // 自增主键总由数据库分配（与 xUtils 相同：重复 save 同一对象得到新的一行）
                    continue;
                }
                putValue(values, column, column.field.get(entity));
            }
            long rowId = mDatabase.insertOrThrow(quote(table.name), null, values);
            // Every save writes the new row id back into the entity, whereas in xUtils 2 only
            // saveBindingId does that and plain save leaves the id field untouched.
            if (table.id != null && table.idAutoIncrement) {
                setIdValue(table.id, entity, rowId);
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** 删除该类的全部记录 */
    public synchronized void deleteAll(Class<?> entityType) throws DbException {
        TableInfo table = getTable(entityType);
        if (!tableIsExist(table)) {
            return;
        }
        try {
            mDatabase.execSQL("DELETE FROM " + quote(table.name));
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** 按条件删除 */
    public synchronized void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo table = getTable(entityType);
        if (!tableIsExist(table)) {
            return;
        }
        try {
            if (whereBuilder == null || whereBuilder.getWhereItemSize() == 0) {
                mDatabase.execSQL("DELETE FROM " + quote(table.name));
            } else {
                mDatabase.execSQL("DELETE FROM " + quote(table.name) + " WHERE " + whereBuilder.getWhereClause(),
                        whereBuilder.getWhereArgs().toArray());
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** 按插入顺序取出全部记录；表还不存在时返回 null */
    public synchronized <T> List<T> findAll(Class<T> entityType) throws DbException {
        TableInfo table = getTable(entityType);
        if (!tableIsExist(table)) {
            return null;
        }
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = mDatabase.rawQuery("SELECT * FROM " + quote(table.name) + " ORDER BY rowid", null);
            Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    ColumnInfo column = table.columns.get(cursor.getColumnName(i));
                    if (column != null) {
                        readValue(cursor, i, column, entity);
                    }
                }
                result.add(entity);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- 表结构

    private static class ColumnInfo {
        final String name;
        final Field field;
        final String sqlType;

        ColumnInfo(String name, Field field, String sqlType) {
            this.name = name;
            this.field = field;
            this.sqlType = sqlType;
        }
    }

    private static class TableInfo {
        String name;
        final Map<String, ColumnInfo> columns = new LinkedHashMap<String, ColumnInfo>();
        ColumnInfo id;
        boolean idAutoIncrement;
        boolean checkedDatabase;
    }

    private synchronized TableInfo getTable(Class<?> entityType) {
        TableInfo table = mTables.get(entityType);
        if (table != null) {
            return table;
        }
        table = new TableInfo();
        Table annotation = entityType.getAnnotation(Table.class);
        table.name = annotation != null && annotation.name().length() > 0
                ? annotation.name() : entityType.getName().replace('.', '_');
        for (Class<?> type = entityType; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                // Fields of any other type get no column and are skipped, whereas xUtils 2 can
                // also map them through registered column converters or its @Foreign and @Finder
                // annotations.
                String sqlType = sqlTypeOf(field.getType());
                if (sqlType == null || table.columns.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                table.columns.put(field.getName(), new ColumnInfo(field.getName(), field, sqlType));
            }
        }
        ColumnInfo id = table.columns.get("id");
        if (id == null) {
            id = table.columns.get("_id");
        }
        table.id = id;
        if (id != null) {
            Class<?> t = id.field.getType();
            table.idAutoIncrement = t == int.class || t == Integer.class || t == long.class || t == Long.class;
        }
        mTables.put(entityType, table);
        return table;
    }

    private static String sqlTypeOf(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class || type == java.sql.Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private boolean tableIsExist(TableInfo table) throws DbException {
        if (table.checkedDatabase) {
            return true;
        }
        Cursor cursor = null;
        try {
            cursor = mDatabase.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{table.name});
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                table.checkedDatabase = true;
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return table.checkedDatabase;
    }

    private void createTableIfNotExist(TableInfo table) throws DbException {
        if (tableIsExist(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
        boolean first = true;
        for (ColumnInfo column : table.columns.values()) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(quote(column.name)).append(' ').append(column.sqlType);
            if (column == table.id) {
                sql.append(table.idAutoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        if (first) {
            // 没有可存的字段时也要能建表
            sql.append("\"_rowid_placeholder\" INTEGER");
        }
        sql.append(')');
        try {
            mDatabase.execSQL(sql.toString());
        } catch (SQLException e) {
            throw new DbException(e);
        }
        table.checkedDatabase = true;
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    // ---------------------------------------------------------------- 值转换

    private static void setIdValue(ColumnInfo id, Object entity, long rowId) throws IllegalAccessException {
        Class<?> t = id.field.getType();
        if (t == int.class || t == Integer.class) {
            id.field.set(entity, (int) rowId);
        } else {
            id.field.set(entity, rowId);
        }
    }

    private static void putValue(ContentValues values, ColumnInfo column, Object value) {
        String key = column.name;
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Boolean) {
            values.put(key, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(key, ((Date) value).getTime());
        } else if (value instanceof Character) {
            values.put(key, value.toString());
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(key, ((Number) value).longValue());
        } else {
            values.put(key, value.toString());
        }
    }

    private static void readValue(Cursor cursor, int index, ColumnInfo column, Object entity)
            throws IllegalAccessException {
        Field field = column.field;
        Class<?> t = field.getType();
        if (cursor.isNull(index)) {
            if (!t.isPrimitive()) {
                field.set(entity, null);
            }
            return;
        }
        if (t == int.class || t == Integer.class) {
            field.set(entity, cursor.getInt(index));
        } else if (t == long.class || t == Long.class) {
            field.set(entity, cursor.getLong(index));
        } else if (t == short.class || t == Short.class) {
            field.set(entity, cursor.getShort(index));
        } else if (t == byte.class || t == Byte.class) {
            field.set(entity, (byte) cursor.getInt(index));
        } else if (t == boolean.class || t == Boolean.class) {
            field.set(entity, cursor.getInt(index) != 0);
        } else if (t == float.class || t == Float.class) {
            field.set(entity, cursor.getFloat(index));
        } else if (t == double.class || t == Double.class) {
            field.set(entity, cursor.getDouble(index));
        } else if (t == String.class) {
            field.set(entity, cursor.getString(index));
        } else if (t == char.class || t == Character.class) {
            String s = cursor.getString(index);
            if (s != null && s.length() > 0) {
                field.set(entity, s.charAt(0));
            }
        } else if (Date.class.isAssignableFrom(t)) {
            if (t == java.sql.Date.class) {
                field.set(entity, new java.sql.Date(cursor.getLong(index)));
            } else {
                field.set(entity, new Date(cursor.getLong(index)));
            }
        } else if (t == byte[].class) {
            field.set(entity, cursor.getBlob(index));
        }
    }
}
