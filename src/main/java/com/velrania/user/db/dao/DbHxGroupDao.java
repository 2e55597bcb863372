/*
 * Reads and writes DbHxGroupVO rows through an ORMLite Dao that DatabaseHelper supplies when the
 * object is built. save inserts or updates by primary key, and findByHxId returns the first row
 * whose hx_id matches. SQL errors are printed and swallowed rather than thrown.
 */
package com.velrania.user.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.velrania.user.db.DatabaseHelper;
import com.velrania.user.db.bean.DbHxGroupVO;

import java.sql.SQLException;

public class DbHxGroupDao {

    private Context context;

    private DatabaseHelper databaseHelper;

    private Dao<DbHxGroupVO, Integer> dao;

    public DbHxGroupDao(Context context) {
        this.context = context;
        // If getDao fails, the error is only printed and dao stays null, so both save and
        // findByHxId then throw NullPointerException.
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(DbHxGroupVO.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(DbHxGroupVO dbHxGroupVO){
        try {
            // createOrUpdate inserts when no row has this object's id and updates the existing row
            // otherwise.
            dao.createOrUpdate(dbHxGroupVO);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public DbHxGroupVO findByHxId(String hxId){
        QueryBuilder<DbHxGroupVO, Integer> queryBuilder = dao.queryBuilder();
        try {
            // The string must match the columnName on DbHxGroupVO.hxId, so renaming that column
            // means changing this string too.
            queryBuilder.where().eq("hx_id",hxId);
            // queryForFirst returns only the first match, or null when no row matches.
            DbHxGroupVO first = queryBuilder.queryForFirst();
            return first;

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null comes back both when nothing matches and when the query fails, so callers cannot
        // tell the two apart.
        return null;
    }
}
