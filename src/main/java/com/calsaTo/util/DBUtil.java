/*
 * Static helpers over the xUtils DbUtils ORM that store, list, read back and delete objects in the
 * table for each object's class. Every method opens its own DbUtils through create(context), and
 * no state is shared, so calls can come in any order. Each method catches DbException, prints it
 * and returns normally, so a failed read gives null. saveSingleObject pairs with getSingleObject
 * for tables that hold one row, while saveObject appends rows that getAllObjects and
 * getLastThreeObjects list.
 */
package com.calsaTo.util;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.Collections;
import java.util.List;

public class DBUtil {
	
	/**
	 * 保存对象
	 * @param obj 需要保存的对象
	 */
	public static void saveSingleObject(Context context, Object obj) {
		DbUtils db = null;
		// A null object is ignored before any database is opened; otherwise the whole table for
		// its class is emptied before the save, so the table ends up with just this row.
		if(null != obj) {
			db = DbUtils.create(context);
			try {
				db.deleteAll(obj.getClass()); // 先删除全部数据
				db.save(obj);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 保存对象
	 * @param obj 需要保存的对象
	 */
	public static void saveObject(Context context, Object obj) {
		DbUtils db = null;
		if(null != obj) {
			db = DbUtils.create(context);
			try {
				// Unlike saveSingleObject, existing rows are kept, so repeated calls append.
				db.save(obj);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 获取对象
	 * @param cls 需要获取的指定对象
	 * @return 返回所有需要的对象
	 */
	public static <T> List<T> getAllObjects(Context context, Class<?> cls, boolean isReverse) {
		DbUtils db = null;
		List<T> list = null;
		db = DbUtils.create(context);
		try {
			// The cast is unchecked: T is never compared with cls, so a mismatch only fails later
			// when an element is used.
			list = (List<T>) db.findAll(cls);
			if(null != list && !list.isEmpty() && isReverse) {
				Collections.reverse(list); // 倒序
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 获取对象
	 * @param cls 需要获取的指定对象
	 * @return 返回最后三个对象（不足三个时按原顺序返回全部）
	 */
	public static <T> List<T> getLastThreeObjects(Context context, Class<?> cls) {
		DbUtils db = null;
		List<T> list = null;
		db = DbUtils.create(context);
		try {
			list = (List<T>) db.findAll(cls);
			// Example with rows a,b,c,d,e: reversed to e,d,c,b,a, then cut to e,d,c, the newest
			// three first. The sublist is a view backed by the reversed list.
			if(null != list && !list.isEmpty() && list.size() >= 3) {
				Collections.reverse(list); // 倒序
				list = list.subList(0, 3); // 获取最后三个
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}
	
    /**
	 * 获取对象
	 * @param cls 需要获取的指定对象
	 * @return 返回指定需要的对象
	 */
	public static <T> T getSingleObject(Context context, Class<?> cls) {
		// Reversal puts the last row found first, so this returns that row; it gives null for an
		// empty table or when the read failed.
		List<T> list = getAllObjects(context, cls, true);
		if(null != list && list.size() >= 1) {
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * 删除指定对象
	 * @param cls 需要删除的对象
	 * @param searchKey searchKey字段需要匹配的值
	 */
	public static void delete(Context context, Class<?> cls, String searchKey) {
		DbUtils db = DbUtils.create(context);
		try {
			// The column name is the literal "searchKey", so cls must map a field stored under
			// that name.
			WhereBuilder wb = WhereBuilder.b("searchKey", "=", searchKey);
			db.delete(cls, wb);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void deleteAll(Context context, Class<?> cls) {
		DbUtils db = DbUtils.create(context);
		try {
			db.deleteAll(cls);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
