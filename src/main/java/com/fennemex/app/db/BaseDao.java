package com.fennemex.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fennemex.app.util.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 表操作基类: 增删改查, 查询结果按列名填入实体的同名字段(不区分大小写)
 */
public class BaseDao<T> {

	private final DatabaseHelper helper;
	public SQLiteDatabase db;

	public BaseDao(Context context) {
		helper = new DatabaseHelper(context, DatabaseHelper.DB_NAME);
		db = helper.getWritableDatabase();
	}

	public long insert(String table, ContentValues values) {
		return db.insert(table, null, values);
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return db.delete(table, whereClause, whereArgs);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return db.update(table, values, whereClause, whereArgs);
	}

	public List<T> queryList(Class<T> clazz, String table, String[] columns, String selection,
			String[] selectionArgs, String orderBy, String groupBy, String limit) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, null, orderBy, limit);
		try {
			while (cursor.moveToNext()) {
				list.add(toEntity(clazz, cursor));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/** 第一条匹配记录, 没有时为 null */
	public T queryObject(Class<T> clazz, String table, String[] columns, String selection, String[] selectionArgs) {
		List<T> list = queryList(clazz, table, columns, selection, selectionArgs, null, null, "1");
		return list.isEmpty() ? null : list.get(0);
	}

	private T toEntity(Class<T> clazz, Cursor cursor) {
		try {
			T entity = clazz.newInstance();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				Field field = findField(clazz, cursor.getColumnName(i));
				if (field != null && !cursor.isNull(i)) {
					field.setAccessible(true);
					setValue(entity, field, cursor, i);
				}
			}
			return entity;
		} catch (Exception e) {
			LogUtil.e("BaseDao", e.toString());
			throw new IllegalStateException(e);
		}
	}

	private static Field findField(Class<?> clazz, String column) {
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getName().equalsIgnoreCase(column)) {
					return f;
				}
			}
		}
		return null;
	}

	private static void setValue(Object entity, Field field, Cursor cursor, int i) throws IllegalAccessException {
		Class<?> type = field.getType();
		if (type == String.class) {
			field.set(entity, cursor.getString(i));
		} else if (type == int.class || type == Integer.class) {
			field.set(entity, cursor.getInt(i));
		} else if (type == long.class || type == Long.class) {
			field.set(entity, cursor.getLong(i));
		} else if (type == double.class || type == Double.class) {
			field.set(entity, cursor.getDouble(i));
		} else if (type == float.class || type == Float.class) {
			field.set(entity, cursor.getFloat(i));
		} else if (type == boolean.class || type == Boolean.class) {
			field.set(entity, cursor.getInt(i) != 0);
		}
	}

	public void close() {
		if (db != null && db.isOpen()) {
			db.close();
		}
		helper.close();
	}
}
