/*
 * Wraps a local SQLite database with two tables: a sale-goods list ordered by insert time and a
 * city config icon list. A caller constructs it, calls open() to obtain the writable handle, runs
 * inserts and paged selects, and then calls close(). Every data method dereferences sqlitedb, so
 * calling one before open() throws a NullPointerException. The nested DBHelper creates the sale
 * table when the database is first built and creates the config table on every open.
 * beginTransaction and endTransaction wrap batches of inserts, and endTransaction always commits.
 */
package com.calsaTo.common.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calsaTo.model.entity.SalePageity;
import com.calsaTo.model.home.entity.AppConfigIcon;

import java.util.ArrayList;
import java.util.List;

public class PDataBase {
	/**
	 * Raising this value makes onUpgrade run on the next open, which drops salelist and its cached
	 * rows; the config table is kept.
	 */
	private static final int DB_VERSION = 11; // 数据库版本
	/**
	 * Stays null until open() is called.
	 */
	private SQLiteDatabase sqlitedb = null;
	private DBHelper dbHelper = null;
	private static final String TABLE_CONFIG_ICO = "appconfigico";

	private  static final String TABLE_SALE="salelist";   //销售
	/**
	 * Every column is not null with a default, so columns that insertSaledata never sets
	 * (category_id, supplier_*, brand_id, prompt and others) read back as 0 or ''. Only _id is
	 * unique, and it is never supplied, so each replaceOrThrow adds a new row.
	 */
	private  static final String TABLE_SALE_CREATE_SQL=" CREATE TABLE IF NOT EXISTS "+TABLE_SALE+" (_id integer primary key autoincrement, "+ " goods_name text not null default '', "+ " goods_type integer not null default 0, " +" category_id integer not null default 0, "+" goods_series_no text not null default '', "+" supplier_id integer not null default 0, " +" supplier_name text not null default '', "+" supplier_phone text not null default '', "+" brand_id integer not null default 0, "+" area_flag integer not null default 0, "+" freight_flag integer not null default 0, "+" freight_cost integer not null default 0, "+" standard_flag integer not null default 0, "+" line_flag integer not null default 0, "+" goods_id integer not null default 0, "+" big_logo_id text not null default '', "+" small_logo_url text not null default '', "+" big_img_app_url text not null default '', "+" small_img_app_url text not null default '', "+" stock_num integer not null default 0, "+" discount integer not null default 0, "+" is_earnest_pay text not null default '', "+" earnest integer not null default 0, "+" start_time integer not null default 0, "+" end_time integer not null default 0, "+" goods_series_id integer not null default 0, "+" services text not null default '', "+" goods_high_price integer not null default 0, "+" goods_low_price integer not null default 0, "+" prompt text not null default '', " +" create_time integer not null default 0" + ");";
	/**
	 * Untyped nullable text columns; this table is created from onOpen rather than onCreate.
	 */
	private  static  final String TABLE_TABLE_CONFIG_ICO_SQL=" CREATE TABLE IF NOT EXISTS "+TABLE_CONFIG_ICO+"(_id integer primary key autoincrement, "+ " title text, "+ " id text, "  +" content text, "+" icon text, "+" nav_type text, "+" city_id text"  +")";
	private String DB_NAME="calsaTo.db";

	private static class DBHelper extends SQLiteOpenHelper {

		public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Only the sale table is built here; the config table comes from onOpen.
			db.execSQL(TABLE_SALE_CREATE_SQL);

		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			super.onOpen(db);
			// Runs each time the database opens; IF NOT EXISTS makes it do nothing after the first
			// time.
			db.execSQL(TABLE_TABLE_CONFIG_ICO_SQL);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Drops only salelist and rebuilds it through onCreate, losing all cached sale rows.
			db.execSQL("DROP TABLE IF EXISTS "+TABLE_SALE);
			onCreate(db);
		}
	}
	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public PDataBase(Context context) {
		// Nothing is opened yet; the file is created or upgraded when open() calls
		// getWritableDatabase.
		dbHelper = new DBHelper(context, DB_NAME, null, DB_VERSION);
	}
//   城市配置
	
	  public long insertappconfigdata(AppConfigIcon  appconfigicon){
		  System.out.println(appconfigicon.getTitle()+"城市配置数据库拿到的数据");
		  // Fills every column of the config table; id is stored as text, not as the _id key.
		  ContentValues initialValues =new ContentValues();
		  initialValues.put("title",appconfigicon.getTitle());  
		  initialValues.put("content", appconfigicon.getContent());
		  initialValues.put("nav_type", appconfigicon.getNav_type());
		  initialValues.put("city_id", appconfigicon.getCity_id());
		  initialValues.put("icon", appconfigicon.getIcon());
		  initialValues.put("id", appconfigicon.getId());
		  // Returns the new row id and throws SQLException on failure instead of returning -1.
		  return sqlitedb.replaceOrThrow(TABLE_CONFIG_ICO, null, initialValues);
		  
	  }
	   
	   /**
	    * Returns true when at least one config row has exactly this title; the title is bound as a
	    * parameter, not concatenated into the SQL.
	    */
	   public boolean selectToAppConfigData(String title){
		    // a null title never matches a row
		    if (title == null) {
			    return false;
		    }
		    String  sql = "select * from "+TABLE_CONFIG_ICO+" where title = ?";
		    Cursor result = sqlitedb.rawQuery(sql, new String[]{title});
		    int count = result.getCount();
		    return count > 0 ? true : false;
	   }
	   
	      
	   public List<AppConfigIcon> selectAppConfig(int limitnum,int startindex){     
		   List<AppConfigIcon> appconfigiconList = new ArrayList<AppConfigIcon>();
		   // Rows come back in table order; for example, limitnum 10 and startindex 20 give rows
		   // 21 to 30.
		   String sql  ="select * from "+TABLE_CONFIG_ICO+" limit "+limitnum+" offset "+startindex;
		   Cursor result = sqlitedb.rawQuery(sql, null);
		   int count = result.getCount(); 
		   if(count > 0){
			   result.moveToFirst();
			   while(!result.isAfterLast()){
                   // getColumnIndexOrThrow throws IllegalArgumentException if a column name is
                   // missing from the table.
                   String  title = result.getString(result.getColumnIndexOrThrow("title"));
                   String  content =  result.getString(result.getColumnIndexOrThrow("content"));
                   String  nav_type  =  result.getString(result.getColumnIndexOrThrow("nav_type"));
                   String  city_id =  result.getString(result.getColumnIndexOrThrow("city_id"));
                   String  icon  = result.getString(result.getColumnIndexOrThrow("icon"));
                   String    id =  result.getString(result.getColumnIndexOrThrow("id"));
                   
                  AppConfigIcon appconfigicon    = new AppConfigIcon();
                  
                  // String.valueOf turns a null column value into the text "null", while content
                  // is passed as is and can stay null.
                  appconfigicon.setTitle(String.valueOf(title));
                  appconfigicon.setContent(content);
                  appconfigicon.setNav_type(String.valueOf(nav_type));
                  appconfigicon.setCity_id(String.valueOf(city_id));
                  appconfigicon.setIcon(String.valueOf(icon));
                  appconfigicon.setId(String.valueOf(id));
                  appconfigiconList.add(appconfigicon);
                  result.moveToNext();

			   }
                // The cursor is closed on both branches; an empty page returns an empty list.
                result.close();
		   }else{
			   result.close();
		   }
		   
		  
		   return appconfigiconList;
		   
		   
	   }
	
	
	
	
	
	
	
//	销售产品

	  public long insertSaledata(SalePageity salehomes){
		  System.out.println(salehomes.getGoods_name()+"数据库拿到的数据");
		  ContentValues initialValues =new ContentValues();
		  // Only these columns are written; the rest take the table defaults.
		  initialValues.put("goods_name",salehomes.getGoods_name());  
		  initialValues.put("goods_type", salehomes.getGoods_type());
		  initialValues.put("goods_series_no", salehomes.getGoods_series_no());
		  initialValues.put("area_flag", salehomes.getArea_flag());
		  initialValues.put("freight_flag", salehomes.getFreight_flag());
		  initialValues.put("standard_flag", salehomes.getStandard_flag());
		  // The big logo URL is stored in the big_logo_id column, and selectSalelist reads it back
		  // from that same column, so the two must change together.
		  initialValues.put("big_logo_id", salehomes.getBig_logo_url());
		  initialValues.put("small_logo_url", salehomes.getSmall_logo_url());
		  initialValues.put("big_img_app_url", salehomes.getBig_img_app_url());
		  initialValues.put("is_earnest_pay", salehomes.getIs_earnest_pay());
		  initialValues.put("start_time", salehomes.getStart_time());
		  initialValues.put("end_time", salehomes.getEnd_time());
		  initialValues.put("goods_series_id", salehomes.getGoods_series_id());
		  initialValues.put("goods_high_price", salehomes.getGoods_high_price());
		  initialValues.put("goods_low_price", salehomes.getGoods_low_price());
		  // The insert time in milliseconds drives the newest-first order in selectSalelist.
		  initialValues.put("create_time", System.currentTimeMillis());
		  return sqlitedb.replaceOrThrow(TABLE_SALE, null, initialValues);
		  
	  }
	  
	  public boolean selectToSaleData(String goods_series_id){
		    // a null id never matches a row
		    if (goods_series_id == null) {
			    return false;
		    }
		    String  sql = "select * from "+TABLE_SALE+" where goods_series_id = ?";
		    // SQLite applies the column's integer affinity to the bound text, so "12" matches a
		    // stored 12.
		    Cursor result = sqlitedb.rawQuery(sql, new String[]{goods_series_id});
		    int count = result.getCount();
		    // The cursor is closed before returning, so only the count survives.
		    result.close();
		    return count > 0 ? true : false;
	   }
	  
	  /**
	   * 查询数量
	 * @param goods_type 
	   */
	  
	  public  int  selectcount(int goods_type){
		      int  count = 0;
		      // count(1) always yields exactly one row, aliased goods_type, so the loop runs once;
		      // with 3 matching rows the method returns 3, and with none it returns 0.
		      String  sql = " select count(1) as goods_type from "+TABLE_SALE +" where goods_type="+goods_type;
		      Cursor result = sqlitedb.rawQuery(sql, null);
		      result.moveToFirst();
		      while(!result.isAfterLast()){
		    	      count = result.getInt(result.getColumnIndexOrThrow("goods_type"));
                      result.moveToNext();
				  }
		              result.close();
		              return count;
	  }
	  	  
	   public List<SalePageity> selectSalelist(int goods_type,int limitnum,int startindex){     
		    List<SalePageity> salelist = new ArrayList<SalePageity>();
		    // Newest rows come first; limitnum 10 with startindex 10 returns the 11th to 20th
		    // newest rows of this goods_type.
		    String sql  ="select * from "+TABLE_SALE+" where goods_type = "+goods_type+" order by create_time desc"+" limit "+limitnum+" offset "+startindex;
		    Cursor result = sqlitedb.rawQuery(sql, null);
		    int count = result.getCount(); 
		    if(count > 0){
			   result.moveToFirst();
			   while(!result.isAfterLast()){
                   String  Big_logo_url = result.getString(result.getColumnIndexOrThrow("big_logo_id"));   
                   String  Goods_name =   result.getString(result.getColumnIndexOrThrow("goods_name"));
                   // Prices and times are read back as int and then handed to the entity as
                   // strings, e.g. 1999 becomes "1999".
                   int  Goods_low_price  =  result.getInt(result.getColumnIndexOrThrow("goods_low_price"));
                   int  Goods_high_price  =  result.getInt(result.getColumnIndexOrThrow("goods_high_price"));
                   int  Goods_series_id  =  result.getInt(result.getColumnIndexOrThrow("goods_series_id"));
                   int  goods_type2   =result.getInt(result.getColumnIndexOrThrow("goods_type"));
                   String  goods_series_no = result.getString(result.getColumnIndexOrThrow("goods_series_no"));
                   int  area_flag   = result.getInt(result.getColumnIndexOrThrow("area_flag"));
                   int   freight_flag  = result.getInt(result.getColumnIndexOrThrow("freight_flag"));
                   int   standard_flag  = result.getInt(result.getColumnIndexOrThrow("standard_flag"));
                   String  small_logo_url = result.getString(result.getColumnIndexOrThrow("small_logo_url"));
                   String big_img_app_url  = result.getString(result.getColumnIndexOrThrow("big_img_app_url"));
                   String   is_earnest_pay =result.getString(result.getColumnIndexOrThrow("is_earnest_pay"));
                   int  start_time = result.getInt(result.getColumnIndexOrThrow("start_time"));
                   int  end_time = result.getInt(result.getColumnIndexOrThrow("end_time"));
                   SalePageity salehomes = new SalePageity();
                   // The entity takes strings, so each integer column is converted with
                   // String.valueOf.
                   salehomes.setGoods_type(String.valueOf(goods_type2));
                   salehomes.setGoods_series_no(goods_series_no);
                   salehomes.setArea_flag(String.valueOf(area_flag));
                   salehomes.setFreight_flag(String.valueOf(freight_flag));
                   salehomes.setStandard_flag(String.valueOf(standard_flag));
                   salehomes.setSmall_logo_url(String.valueOf(small_logo_url));
                   salehomes.setBig_img_app_url(String.valueOf(big_img_app_url));
                   salehomes.setIs_earnest_pay(String.valueOf(is_earnest_pay));
                   salehomes.setStart_time(String.valueOf(start_time));
                   salehomes.setEnd_time(String.valueOf(end_time));
                   
                   
                   // Read from big_logo_id, matching where insertSaledata stored it.
                   salehomes.setBig_logo_url(Big_logo_url);
                   salehomes.setGoods_name(Goods_name);
                   salehomes.setGoods_low_price(String.valueOf(Goods_low_price));
                   salehomes.setGoods_high_price(String.valueOf(Goods_high_price));
                   salehomes.setGoods_series_id(String.valueOf(Goods_series_id));
                   salelist.add(salehomes);
                   result.moveToNext();

			   }
                // The cursor is closed whether or not rows were found.
                result.close();
		   }else{
			   result.close();
		   }
		   
		  
		   return salelist;
		   
		   
	   }
	
	
	
	
	
	
	/**
	 * 打开数据库
	 */
	public PDataBase open() {
		// Triggers onCreate, onUpgrade and onOpen as needed; it must run before any insert or
		// select, and it returns this so it can be chained after the constructor.
		sqlitedb = dbHelper.getWritableDatabase();
		return this;
	}
	/**
	 * 关闭数据库
	 */
	public void close() {
		// Calling this before open() or a second time does nothing.
		if (sqlitedb != null && sqlitedb.isOpen()) {
			sqlitedb.close();
		}
	}
	/**
	 * 开启事务
	 * */
	public void beginTransaction() {
		// Must be paired with endTransaction on the same open handle.
		sqlitedb.beginTransaction();
	}
	/**
	 * 提交事务
	 * */
	public void endTransaction() {
		// Marks the transaction successful unconditionally, so everything done since
		// beginTransaction is committed; no method here ends a transaction without committing.
		sqlitedb.setTransactionSuccessful();
		sqlitedb.endTransaction();
	}
}
