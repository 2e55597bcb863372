/*
 * Manages the app's single SQLite database through ORMLite. getInstance hands out one shared
 * helper built on the application context. onCreate creates the tables for five entity classes if
 * they are absent, and getDao caches one DAO per entity class name. When the stored schema version
 * is below DB_VERSION, onUpgrade walks each version step: it adds missing tables, drops and
 * recreates a table, or, at step 4, copies tb_user through migrateTable. Several steps also clear
 * the stored login flag and uid, so the session starts logged out after the user table is rebuilt.
 */
package com.velrania.user.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.SharedPrefsUtil;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.db.bean.DbHxGroupVO;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;
import com.velrania.user.module.buried_data.entity.DBBuriedData;
import com.velrania.user.module.home.entity.DbJobSearchHistory;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据库辅助类
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * DAOs keyed by entity simple class name, filled lazily by getDao under its lock.
     */
    private Map<String, Dao> daoMap = new HashMap<String, Dao>();
    private static final String DB_NAME = "sqlite.db";
    /**
     * The open helper compares this with the version stored in the database file; when the file is
     * older, onUpgrade receives the stored version as oldVer and this value as newVer.
     */
    private static final int DB_VERSION = 19;
    private static DatabaseHelper instance = null;
    /**
     * Used by onUpgrade to reset the login preferences; getInstance passes the application context
     * here.
     */
    private Context context;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * Rebuilds a table and keeps its rows. The table is renamed to tablename_temp, onCreate
     * creates a fresh table under the original name, the listed columns are copied over, and the
     * temp table is dropped. The same columns string is used in both INSERT and SELECT, so every
     * name in it must exist in the old and the new table. onCreate creates every missing table,
     * not only this one.
     */
    protected void migrateTable(SQLiteDatabase db, ConnectionSource connectionSource, String tablename, String columns) {
        try {
            // If any step throws, the exception is printed and setTransactionSuccessful is
            // skipped, so endTransaction in finally rolls back the work done on db and the old
            // table stays as it was.
            db.beginTransaction();
            // The table name is concatenated into the SQL, not bound, so it must be a bare table
            // name.
            String sql = "ALTER TABLE "+tablename+" RENAME TO "+tablename+"_temp";
            db.execSQL(sql);
            Logger.logInfo("sql", sql);
            // 创建新表
            onCreate(db, connectionSource);
            // 数据从旧表迁移到新表
            sql = "INSERT INTO "+tablename+"("+columns+") SELECT "+columns+" FROM "+tablename+"_temp";
            db.execSQL(sql);
            Logger.logInfo("sql", sql);
            // 删除旧表
            sql = "DROP TABLE IF EXISTS "+tablename+"_temp";
            db.execSQL(sql);
            Logger.logInfo("sql", sql);


            db.setTransactionSuccessful();
        }  catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            db.endTransaction();
        }
    }

    @Override
    public void close() {
        super.close();
        for (String key : daoMap.keySet()) {
            Dao d = daoMap.get(key);
        }
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();
        if (daoMap.containsKey(className)) {
            dao = daoMap.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daoMap.put(className, dao);
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, DbUser.class);
            TableUtils.createTableIfNotExists(connectionSource, DbBlogDraftInfoV2VO.class);
            TableUtils.createTableIfNotExists(connectionSource, DbJobSearchHistory.class);
            TableUtils.createTableIfNotExists(connectionSource, DbHxGroupVO.class);
            TableUtils.createTableIfNotExists(connectionSource, DBBuriedData.class);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        // Runs every step from oldVer up to newVer inclusive, starting with the old version's own
        // step. Example: a file at version 15 opened with version 19 runs steps 15 (user table
        // rebuilt), 16 and 17 (draft table rebuilt twice), 18 (user table rebuilt again) and 19,
        // which has no case and does nothing.
        for (int version = oldVer; version <= newVer; version++) {
            switch (version) {
                case 1:
                case 2:
                case 3:
                    // These steps only add tables that don't exist yet.
                    onCreate(sqLiteDatabase, connectionSource);
                    break;
                case 4:
                    // Copies these tb_user columns into a table recreated from the current DbUser
                    // definition; columns outside the list keep their defaults.
                    migrateTable(sqLiteDatabase, connectionSource, "tb_user", "user_img_url, user_hxuid, auth_id, birthday, user_hxpwd, city_id, cityName, class_id, className, uid, faculty_id, facultyName, studentNumber, grade_id, gradeName, nickname, province_id, provinceName, specialtyName, school_id, schoolName, specialty_id, sex, question_count, state, follow_state, blog_count, auth, answer_count, user_type");
                    break;
                case 5:
                    // The login flag and uid are cleared before the user table is dropped.
                    // UserSession.getCurrentUser looks the user up by this UID, so with both
                    // cleared it returns null quietly instead of searching the emptied table.
                    SharedPrefsUtil.putBoolean2(context, Constants.APP_CONFIG_FILE, PrefKeys.IS_LOGIN, false);
                    SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.UID, "");
                    try {
                        // dropTable with ignoreErrors true, then onCreate recreates the table
                        // empty, so every stored user row is lost.
                        TableUtils.dropTable(connectionSource, DbUser.class, true);
                    } catch (java.sql.SQLException e) {
                        e.printStackTrace();
                    }
                    onCreate(sqLiteDatabase, connectionSource);
                    break;
                case 6:
	                SharedPrefsUtil.putBoolean2(context, Constants.APP_CONFIG_FILE, PrefKeys.IS_LOGIN, false);
	                SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.UID, "");
	                try {
		                TableUtils.dropTable(connectionSource, DbUser.class, true);
	                } catch (java.sql.SQLException e) {
		                e.printStackTrace();
	                }
	                onCreate(sqLiteDatabase, connectionSource);
	                break;
                case 7:
	                SharedPrefsUtil.putBoolean2(context, Constants.APP_CONFIG_FILE, PrefKeys.IS_LOGIN, false);
	                SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.UID, "");
	                try {
		                TableUtils.dropTable(connectionSource, DbUser.class, true);
	                } catch (java.sql.SQLException e) {
		                e.printStackTrace();
	                }
	                onCreate(sqLiteDatabase, connectionSource);

	                break;
                case 8:
	                onCreate(sqLiteDatabase, connectionSource);

	                break;
                case 9:
	                SharedPrefsUtil.putBoolean2(context, Constants.APP_CONFIG_FILE, PrefKeys.IS_LOGIN, false);
	                SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.UID, "");
	                try {
		                TableUtils.dropTable(connectionSource, DbUser.class, true);
	                } catch (java.sql.SQLException e) {
		                e.printStackTrace();
	                }
	                onCreate(sqLiteDatabase, connectionSource);


	                break;
                case 10:
	                SharedPrefsUtil.putBoolean2(context, Constants.APP_CONFIG_FILE, PrefKeys.IS_LOGIN, false);
	                SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.UID, "");
	                try {
		                TableUtils.dropTable(connectionSource, DbUser.class, true);
	                } catch (java.sql.SQLException e) {
		                e.printStackTrace();
	                }
	                onCreate(sqLiteDatabase, connectionSource);


	                break;
                case 11:
	                onCreate(sqLiteDatabase, connectionSource);
	                break;
                case 12:
	                onCreate(sqLiteDatabase, connectionSource);
	                break;
                case 13:
	                onCreate(sqLiteDatabase, connectionSource);
	                break;
                case 14:
	                onCreate(sqLiteDatabase, connectionSource);
	                break;
                case 15:
	                SharedPrefsUtil.putBoolean2(context, Constants.APP_CONFIG_FILE, PrefKeys.IS_LOGIN, false);
	                SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.UID, "");
	                try {
		                TableUtils.dropTable(connectionSource, DbUser.class, true);
	                } catch (java.sql.SQLException e) {
		                e.printStackTrace();
	                }
	                onCreate(sqLiteDatabase, connectionSource);
	                break;
                case 16:
	                try {
		                // The draft table is dropped and recreated empty, discarding saved drafts.
		                TableUtils.dropTable(connectionSource, DbBlogDraftInfoV2VO.class, true);
	                } catch (java.sql.SQLException e) {
		                e.printStackTrace();
	                }
	                onCreate(sqLiteDatabase, connectionSource);
                    break;
                case 17:
                    try {
                        TableUtils.dropTable(connectionSource, DbBlogDraftInfoV2VO.class, true);
                    } catch (java.sql.SQLException e) {
                        e.printStackTrace();
                    }
                    onCreate(sqLiteDatabase, connectionSource);
                    break;
                case 18:
                    SharedPrefsUtil.putBoolean2(context, Constants.APP_CONFIG_FILE, PrefKeys.IS_LOGIN, false);
                    SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.UID, "");
                    try {
                        TableUtils.dropTable(connectionSource, DbUser.class, true);
                    } catch (java.sql.SQLException e) {
                        e.printStackTrace();
                    }
                    onCreate(sqLiteDatabase, connectionSource);
                    break;

            }

        }
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        // Only the first call's context is kept. Storing the application context keeps the helper
        // from holding a shorter-lived caller such as an activity.
        Context appContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(appContext);
                }
            }
        }
        return instance;
    }

}
