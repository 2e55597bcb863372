/*
 * Stores and looks up DbUser rows through an ORMLite Dao that DatabaseHelper supplies when the
 * object is built. save inserts or updates by primary key, and the two finders each return the
 * first row matching a uid or a user_hxuid column. SQL errors are printed and swallowed, and a
 * lookup then returns null.
 */
package com.velrania.user.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.velrania.user.db.DatabaseHelper;
import com.velrania.user.db.bean.DbUser;

import java.sql.SQLException;

public class DbUserDao {

    private Context context;

    private DatabaseHelper databaseHelper;

    private Dao<DbUser, Integer> dao;

    public DbUserDao(Context context) {
        this.context = context;
        // A failure here is only printed and dao stays null, so every later method call throws
        // NullPointerException.
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(DbUser.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(DbUser dbUser){
        try {
            // createOrUpdate picks insert or update by the object's primary key, so saving the
            // same user twice updates that user's row.
            dao.createOrUpdate(dbUser);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public DbUser findByUid(String uid){
        QueryBuilder<DbUser, Integer> queryBuilder = dao.queryBuilder();
        try {
            // "uid" must equal the column name declared on DbUser, since the query matches by that
            // string.
            queryBuilder.where().eq("uid",uid);
            // Only the first match is returned, or null when no row has this uid.
            DbUser dbUser = queryBuilder.queryForFirst();
            return dbUser;

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null means either no such user or a failed query; the two cases look the same to
        // callers.
        return null;
    }

    public DbUser findByHxUid(String userHxUid){
        QueryBuilder<DbUser, Integer> queryBuilder = dao.queryBuilder();
        try {
            // "user_hxuid" must equal the column name declared on DbUser for this lookup to match.
            queryBuilder.where().eq("user_hxuid",userHxUid);
            DbUser dbUser = queryBuilder.queryForFirst();
            return dbUser;

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // As in findByUid, null covers both no match and a swallowed SQLException.
        return null;
    }

}
