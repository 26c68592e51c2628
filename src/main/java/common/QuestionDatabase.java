/*
 * Builds and rebuilds the SQLite schema for a question bank: a category table, four question kinds
 * each split into an index table and a content table, image tables, a settings table seeded with
 * defaults, answer records, favorites and a traffic log, plus views that join them.
 * SQLiteOpenHelper calls onCreate for a new database file and onUpgrade when the requested version
 * is above the stored one, and both end in createTables, so the schema is defined once. onUpgrade
 * drops every table and view it names before recreating, so questions, answers, favorites and
 * settings are reset on any version bump; only kb keeps its rows.
 */
package common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds no state of its own; all schema work is in the nested helper.
 */
public class QuestionDatabase {
	
	/**
	 * Extends SQLiteOpenHelper, which opens the file lazily and decides between onCreate and
	 * onUpgrade by comparing the stored version with the one passed to super.
	 */
	public static class QuestionDbHelper extends SQLiteOpenHelper {
	    // 数据库版本
	    private static final int version = 52; 									

	    public QuestionDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
	        super(context, name, factory, version);
	    }
	    
	    /**
	     * Passes a null factory, so SQLiteOpenHelper uses its default cursor creation.
	     */
	    public QuestionDbHelper(Context context, String name, int version) {
	        super(context, name, null, version);
	    }
	    
	    public QuestionDbHelper(Context context, String name) {
	    	super(context, name, null, version);
	    }
	    
	    @Override
	    public void onCreate(SQLiteDatabase db) {
	    	// SQLiteOpenHelper runs onCreate inside a transaction, so if any statement in
	    	// createTables throws, none of the schema is kept.
	    	AppLogger.log(1, this.getClass().getMethods()[0].getName(), "创建数据表");
	    	// 创建表
	    	createTables(db);
	    }
	
	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    	AppLogger.log(1, this.getClass().getMethods()[0].getName(), "更新数据表!");
	        // 数据库版本号增加的时候，删除数据表
	    	db.execSQL( " drop table if exists lanmu ; " );
	    	db.execSQL( " drop table if exists xzt ; " );
	    	db.execSQL( " drop table if exists xzt_sj ; " );
	    	db.execSQL( " drop table if exists pdt ; " );
	    	db.execSQL( " drop table if exists pdt_sj ; " );
	    	db.execSQL( " drop table if exists jdt ; " );
	    	db.execSQL( " drop table if exists jdt_sj ; " );
	    	db.execSQL( " drop table if exists wxtk ; " );
	    	db.execSQL( " drop table if exists wxtk_sj ; " );
	    	db.execSQL( " drop table if exists basic ; " );
	    	db.execSQL( " drop table if exists answer ; " );
	    	db.execSQL( " drop table if exists shouchang ; " );
	    	db.execSQL( " drop table if exists pic ; " );
	    	db.execSQL( " drop table if exists pic_jx ; " );
	    	
	    	// kb is absent from both drop lists; createTables creates it with if not exists, so it
	    	// survives upgrades with its rows intact.
	    	db.execSQL( " drop VIEW if exists answer_0 ; " );
	    	db.execSQL( " drop VIEW if exists answer_1 ; " );
	    	db.execSQL( " drop VIEW if exists answer_2 ; " );
	    	db.execSQL( " drop VIEW if exists answer_3 ; " );
	    	db.execSQL( " drop VIEW if exists xzt_answer ; " );
	    	db.execSQL( " drop VIEW if exists pdt_answer ; " );
	    	db.execSQL( " drop VIEW if exists jdt_answer ; " );
	    	db.execSQL( " drop VIEW if exists wxtk_answer ; " );
	    	db.execSQL( " drop VIEW if exists xzt_lanmu ; " );
	    	db.execSQL( " drop VIEW if exists xzt_lanmu_num ; " );
	    	db.execSQL( " drop VIEW if exists pdt_lanmu ; " );
	    	db.execSQL( " drop VIEW if exists pdt_lanmu_num ; " );
	    	db.execSQL( " drop VIEW if exists jdt_lanmu ; " );
	    	db.execSQL( " drop VIEW if exists jdt_lanmu_num ; " );
	    	db.execSQL( " drop VIEW if exists wxtk_lanmu ; " );
	    	db.execSQL( " drop VIEW if exists wxtk_lanmu_num ; " );
	    	
	    	// Recreates through the same path as a fresh install, so the upgraded schema matches a
	    	// new one exactly.
	    	createTables(db);
	    }
	    
	    /**
	     * 创建数据表
	     */
	    public void createTables(SQLiteDatabase db) {
	        
	    	// Runs in three phases: plain tables, then seed rows for basic, then views; each view
	    	// comes after the tables it reads. None of the tables declares a key, constraint or
	    	// index, so duplicate timu_id rows are accepted everywhere.
	    	AppLogger.log(1, this.getClass().getMethods()[0].getName(), " 1  ");
			
			// 创建栏目表
			db.execSQL( "create table lanmu (lanmu_id INTEGER "
					+ ", lanmu_father_id INTEGER "
					+ ", lanmu_name varchar(100) "
					+ ", lanmu_full_id varchar(300) "
					+ ", lanmu_full_name varchar(1000) "
					+ ", children INTEGER "
					+ ", chengji INTEGER "
					+ ", paixu INTEGER "
					+ ");" );
		
			// 选择题表
			db.execSQL( "create table xzt (xuhao INTEGER "
					+ ", dengji INTEGER "
					+ ", timu_id INTEGER "
					+ ", lanmu_id INTEGER"
					+ ", duoxuan INTEGER "
					+ ", youtu INTEGER "
					+ " , youtu_jx INTEGER "
					+ ");" );
		
			// 选择题 题目表
			db.execSQL( "create table xzt_sj ( timu_id INTEGER "
					+ ", timu_nr varchar(3000) "
					+ ", time_rq date "
					+ ");" );
		
			// Mirrors xzt without the duoxuan column; timu_id links each row to its text in
			// pdt_sj, as with the other index and content pairs.
			db.execSQL( "create table pdt (xuhao INTEGER "
					+ ", dengji INTEGER "
					+ ", timu_id INTEGER "
					+ ", lanmu_id INTEGER "
					+ ", youtu INTEGER "
					+ "  , youtu_jx INTEGER "
					+ ");" );
		
			// 判断题 题目表
			db.execSQL( "create table pdt_sj ( timu_id INTEGER "
					+ ", timu_nr varchar(3000) "
					+ ", time_rq date "
					+ ");" );
			
			db.execSQL( "create table jdt (xuhao INTEGER , dengji INTEGER , timu_id INTEGER , lanmu_id INTEGER , youtu INTEGER , youtu_jx INTEGER  );" );
		
			// 简答题 题目表
			db.execSQL( "create table jdt_sj ( timu_id INTEGER "
					+ ", timu_nr varchar(3000) "
					+ ", time_rq date "
					+ ");" );
			
			// Adds a kind column that wxtk_answer carries through and wxtk_lanmu_num groups by.
			db.execSQL( "create table wxtk (xuhao INTEGER "
					+ ", dengji INTEGER "
					+ ", timu_id INTEGER "
					+ ", lanmu_id INTEGER "
					+ ", youtu INTEGER "
					+ ", youtu_jx INTEGER "
					+ ", kind INTEGER "
					+ ");" );
		
			// 完型填空题 题目表
			db.execSQL( "create table wxtk_sj ( timu_id INTEGER "
					+ ", timu_nr varchar(3000) "
					+ ", time_rq date "
					+ ");" );
			
			// pic and pic_jx share one shape: image bytes per timu_id and kind, with any number of
			// rows per pair.
			db.execSQL( "create table pic (timu_id INTEGER , kind INTEGER , picshuju BLOB  );" );
			
			db.execSQL( "create table pic_jx (timu_id INTEGER , kind INTEGER , picshuju BLOB  );" );

			// 基本信息表
			db.execSQL( "create table basic (setting_name varchar(20) , setting_time varchar(20) , setting_value TEXT );" );
			// basic is a name/value store where each insert seeds one row and setting_value is
			// TEXT, so numbers such as '130' come back as strings that readers must parse; the
			// cache rows put the placeholder '修改时间' in setting_time while the other rows leave it
			// empty.
			db.execSQL( "insert into basic (setting_name , setting_time , setting_value ) values ('缓存说明','修改时间','') ; " );
			// 缓存栏目
			db.execSQL( "insert into basic (setting_name , setting_time , setting_value ) values ('缓存栏目','修改时间','') ; " );
		
			// 缓存软件下载；
			db.execSQL( "insert into basic (setting_name , setting_time , setting_value ) values ('缓存软件下载','修改时间','') ; " );
			// 下载考试资讯信息；
			db.execSQL( "insert into basic (setting_name , setting_time , setting_value ) values ('缓存考试资讯','修改时间','') ; " );
			
			// 缓存题目；
			db.execSQL( "insert into basic (setting_name , setting_time , setting_value ) values ('缓存题目','修改时间','') ; " );
			
			// 初始化
			db.execSQL( "insert into basic (setting_name , setting_time , setting_value ) values ('论坛用户名','','') ; " );
			// 初始化
			db.execSQL( "insert into basic (setting_name , setting_time , setting_value ) values ('论坛用户名密码','','') ; " );
			
			// 初始化
			db.execSQL( "insert into basic (setting_name , setting_time , setting_value ) values ('夜读模式','','false') ; " );
			
			// 初始化
			db.execSQL( "insert into basic (setting_name , setting_time , setting_value ) values ('亮度设置','','130') ; " );
			
			// 初始化
			db.execSQL( "insert into basic (setting_name , setting_time , setting_value ) values ('按键透明度设置','','255') ; " );
			
			// 初始化
			db.execSQL( "insert into basic (setting_name , setting_time , setting_value ) values ('显示箴言设置','','1') ; " );
			
			// 初始化
			db.execSQL( "insert into basic (setting_name , setting_time , setting_value ) values ('屏幕方向设置','','2') ; " );
			
			// 答题记录
			db.execSQL( "create table if not exists answer (timu_id INTEGER , did INTEGER , is_do INTEGER , timu_kind INTEGER , do_num INTEGER , right_num INTEGER , wrong_num INTEGER );" );
			
			// 收藏
			db.execSQL( "create table if not exists shouchang ( timu_id INTEGER , timu_kind INTEGER );" );
			
			// 记录流量大小；
			db.execSQL( "create table if not exists kb ( liuliang INTEGER , riqi varchar(20) , upload INTEGER );" );
			
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), " 2  ");
			
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), " 3 answer_0 xzt_answer ");
			
			// 以下新建视图 ；先创建选择题； 
			String sql_str = " CREATE VIEW [answer_0] AS ";
			// Each answer_N view selects answer rows for one timu_kind; the views below pair 0
			// with xzt, 1 with pdt, 2 with jdt and 3 with wxtk.
			sql_str += " SELECT * from answer WHERE (answer.[timu_kind] = 0) ";
			db.execSQL( sql_str );
			
			sql_str = " CREATE VIEW [xzt_answer] AS ";
			// The left outer join keeps every question, with did NULL when no answer row matches.
			// Example: xzt holds timu_id 7 and 8 and answer holds only (timu_id 7, did 1,
			// timu_kind 0), giving (7, 1) and (8, NULL); two kind-0 answer rows for 7 would list
			// question 7 twice.
			sql_str += " SELECT xzt.[xuhao], xzt.[dengji], xzt.[timu_id],xzt.[lanmu_id], xzt.[duoxuan], xzt.[youtu], xzt.[youtu_jx], answer_0.[did] ";
			sql_str += " FROM xzt LEFT OUTER JOIN ";
			sql_str += " answer_0 ON xzt.[timu_id] = answer_0.[timu_id] ";
			db.execSQL( sql_str );
			
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), " 3 answer_1 pdt_answer ");
			
			// 再创建判断题；answer_1
			sql_str = " CREATE VIEW [answer_1] AS ";
			sql_str += " SELECT * from answer WHERE (answer.[timu_kind] = 1) ";
			db.execSQL( sql_str );
			
			sql_str = " CREATE VIEW [pdt_answer] AS ";
			sql_str += " SELECT pdt.[xuhao], pdt.[dengji], pdt.[timu_id],pdt.[lanmu_id],pdt.[youtu], pdt.[youtu_jx], answer_1.[did] ";
			sql_str += " FROM pdt LEFT OUTER JOIN ";
			sql_str += " answer_1 ON pdt.[timu_id] = answer_1.[timu_id] ";
			db.execSQL( sql_str );
			
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), " 4 answer_2 jdt_answer ");
			
			// 再创建简答题
			sql_str = " CREATE VIEW [answer_2] AS ";
			sql_str += " SELECT * from answer WHERE (answer.[timu_kind] = 2) ";
			db.execSQL( sql_str );
			
			sql_str = " CREATE VIEW [jdt_answer] AS ";
			sql_str += " SELECT jdt.[xuhao], jdt.[dengji], jdt.[timu_id],jdt.[lanmu_id],jdt.[youtu],jdt.[youtu_jx], answer_2.[did] ";
			sql_str += " FROM jdt LEFT OUTER JOIN ";
			sql_str += " answer_2 ON jdt.[timu_id] = answer_2.[timu_id] ";
			db.execSQL( sql_str );
			
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), " 4 answer_3  wxtk_answer ");
			
			// 再创建完型填空题
			sql_str = " CREATE VIEW [answer_3] AS ";
			sql_str += " SELECT * from answer WHERE (answer.[timu_kind] = 3) ";
			db.execSQL( sql_str );
			
			sql_str = " CREATE VIEW [wxtk_answer] AS ";
			sql_str += " SELECT wxtk.[xuhao], wxtk.[dengji], wxtk.[timu_id],wxtk.[lanmu_id],wxtk.[youtu],wxtk.[youtu_jx], wxtk.[kind], answer_3.[did] ";
			sql_str += " FROM wxtk LEFT OUTER JOIN ";
			sql_str += " answer_3 ON wxtk.[timu_id] = answer_3.[timu_id] ";
			db.execSQL( sql_str );
			
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), " 5  ");
			
			// 以下新建栏目视图 ；先创建选择题； 
			sql_str = " CREATE VIEW [xzt_lanmu] AS ";
			// Attaches the category's full id and full name to each choice question; a lanmu_id
			// with no lanmu row leaves both NULL, and duplicate lanmu_id rows repeat the question.
			sql_str += "  SELECT xzt.[xuhao], xzt.[dengji], xzt.[timu_id], xzt.[lanmu_id], lanmu.[lanmu_full_id], lanmu.[lanmu_full_name], xzt.[duoxuan] ";
			sql_str += "  FROM xzt LEFT OUTER JOIN ";
			sql_str += "  lanmu ON xzt.[lanmu_id] = lanmu.[lanmu_id] ";
			db.execSQL( sql_str );
			
			sql_str = " CREATE VIEW [xzt_lanmu_num] AS ";
			// Counts choice questions per category full id and duoxuan value. Example: three xzt
			// rows under full id A, two with duoxuan 0 and one with 1, give (2, A, 0) and (1, A,
			// 1); questions with no category all fall into one NULL group.
			sql_str += "select COUNT(*) as num,xzt_lanmu.[lanmu_full_id],xzt_lanmu.[duoxuan] from xzt_lanmu group by xzt_lanmu.[lanmu_full_id] , xzt_lanmu.[duoxuan] ";
			db.execSQL( sql_str );
			
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), " 6  ");
			
			sql_str = " CREATE VIEW [pdt_lanmu] AS ";
			sql_str += "  SELECT pdt.[xuhao], pdt.[dengji], pdt.[timu_id], pdt.[lanmu_id], lanmu.[lanmu_full_id], lanmu.[lanmu_full_name] ";
			sql_str += "  FROM pdt LEFT OUTER JOIN ";
			sql_str += "  lanmu ON pdt.[lanmu_id] = lanmu.[lanmu_id] ";
			db.execSQL( sql_str );
			
			sql_str = " CREATE VIEW [pdt_lanmu_num] AS ";
			// Judgment questions have no duoxuan, so the count groups by full id alone;
			// jdt_lanmu_num below does the same for jdt.
			sql_str += "select COUNT(*) as num,pdt_lanmu.[lanmu_full_id] from pdt_lanmu group by pdt_lanmu.[lanmu_full_id] ";
			db.execSQL( sql_str );
			
			// 再创建简答题栏目视图
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), " 7  创建视图 jdt_lanmu 和 jdt_lanmu_num");
			sql_str = " CREATE VIEW [jdt_lanmu] AS ";
			sql_str += "  SELECT jdt.[xuhao], jdt.[dengji], jdt.[timu_id], jdt.[lanmu_id], lanmu.[lanmu_full_id], lanmu.[lanmu_full_name] ";
			sql_str += "  FROM jdt LEFT OUTER JOIN ";
			sql_str += "  lanmu ON jdt.[lanmu_id] = lanmu.[lanmu_id] ";
			db.execSQL( sql_str );
			
			sql_str = " CREATE VIEW [jdt_lanmu_num] AS ";
			sql_str += "select COUNT(*) as num,jdt_lanmu.[lanmu_full_id] from jdt_lanmu group by jdt_lanmu.[lanmu_full_id] ";
			db.execSQL( sql_str );
			
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "8  创建视图  wxtk_lanmu 和 wxtk_lanmu_num");
			sql_str = " CREATE VIEW [wxtk_lanmu] AS ";
			sql_str += "  SELECT wxtk.[xuhao], wxtk.[dengji], wxtk.[timu_id], wxtk.[lanmu_id], wxtk.[kind], lanmu.[lanmu_full_id], lanmu.[lanmu_full_name] ";
			sql_str += "  FROM wxtk LEFT OUTER JOIN ";
			sql_str += "  lanmu ON wxtk.[lanmu_id] = lanmu.[lanmu_id] ";
			db.execSQL( sql_str );
			
			sql_str = " CREATE VIEW [wxtk_lanmu_num] AS ";
			// Groups by full id and kind, so one category yields one count row per kind present.
			sql_str += "select COUNT(*) as num,wxtk_lanmu.[lanmu_full_id], wxtk_lanmu.[kind] from wxtk_lanmu group by wxtk_lanmu.[lanmu_full_id], wxtk_lanmu.[kind] ";
			db.execSQL( sql_str );
			
			// Reached only if every statement succeeded; a failing execSQL throws SQLException
			// before this log.
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), " 创建数据表完成  ");
	    }
	}
}
