/*
 * Stores and reads draft records through an ORMLite DAO taken from the shared DatabaseHelper.
 * Writes insert or update by id, and reads return only rows whose isSubmited column is 0. SQL
 * failures are printed and swallowed, so a failed save is silent and a failed query returns null
 * instead of a list.
 */
package com.velrania.user.module.blog_write.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.velrania.user.db.DatabaseHelper;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;

import java.sql.SQLException;
import java.util.List;

public class DbDraftV2Dao {
    private DatabaseHelper databaseHelper;
    private Dao<DbBlogDraftInfoV2VO, Integer> dao;
    private Context context;

    /**
     * The DAO is looked up once per instance and reused by every method.
     */
    public DbDraftV2Dao(Context context) {
        this.context = context;
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(DbBlogDraftInfoV2VO.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveOrUpdate(DbBlogDraftInfoV2VO draftInfoVO){
        try {
            // createOrUpdate inserts when no row has this id and updates that row otherwise.
            dao.createOrUpdate(draftInfoVO);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<DbBlogDraftInfoV2VO> queryUnsubmitted(){
        QueryBuilder<DbBlogDraftInfoV2VO, Integer> queryBuilder = dao.queryBuilder();
        try {
            // With no unsubmitted drafts the result is an empty list, while an SQL error gives
            // null, so callers must handle both.
            queryBuilder.where().eq("isSubmited", 0);
            List<DbBlogDraftInfoV2VO> dataList = queryBuilder.query();
            return dataList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<DbBlogDraftInfoV2VO> queryUnsubmittedById(String noteId) {
        QueryBuilder<DbBlogDraftInfoV2VO, Integer> queryBuilder = dao.queryBuilder();
        try {
            // Both conditions must match, so a submitted draft with this id is not returned.
            List<DbBlogDraftInfoV2VO> dataList = queryBuilder.where().eq("id", noteId).and().eq("isSubmited", 0).query();
            return dataList;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
