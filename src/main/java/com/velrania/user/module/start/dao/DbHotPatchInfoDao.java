/*
 * Reads and writes hot-patch records in the tb_patch table through an ORMLite Dao taken from the
 * shared DatabaseHelper. The constructor has to build the Dao before save or findByAppVersion can
 * work. Every SQLException is printed and swallowed, so a caller sees a failure only as a skipped
 * write or a null result.
 */
package com.velrania.user.module.start.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.velrania.user.db.DatabaseHelper;
import com.velrania.user.module.start.entity.DbHotPatchInfo;

import java.sql.SQLException;

public class DbHotPatchInfoDao {
    private Dao<DbHotPatchInfo,Integer> dao;
    private DatabaseHelper databaseHelper;
    private Context context;

    public DbHotPatchInfoDao(Context context) {
        this.context = context;
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(DbHotPatchInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * app_version is the id field, so saving a record whose app version already exists replaces
     * that row instead of adding a second one.
     */
    public void save(DbHotPatchInfo dbHotPatchInfo) {
        try {
            dao.createOrUpdate(dbHotPatchInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The field declares no columnName, so ORMLite names the column app_version after the field.
     * The method returns null when no row matches or when the query throws.
     */
    public DbHotPatchInfo findByAppVersion(int version) {
        QueryBuilder<DbHotPatchInfo,Integer> queryBuilder = dao.queryBuilder();
        try {
            queryBuilder.where().eq("app_version", version);
            return queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

}
