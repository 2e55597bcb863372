/*
 * Keeps the blog writer's draft in the local database through an ORMLite Dao. The constructor
 * makes sure the table exists and then obtains the Dao. saveDraft, or its alias save, writes a
 * draft, and getDraft reads it back by the id that a freshly built draft carries. Every other
 * method goes through dao, so the constructor must have run first.
 */
package com.velrania.user.module.blog_write.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.velrania.user.db.DatabaseHelper;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoVO;

import java.sql.SQLException;

/**
 * ORMLite access to the draft of the step-by-step blog writer (tb_draft). The draft always has id
 * 1, so the table holds one row: each save overwrites it. Every method catches SQLException and
 * only prints it.
 */
public class BlogDraftDb {
    /**
     * Set once in the constructor and keyed by the entity's Integer id.
     */
    private Dao<DbBlogDraftInfoVO, Integer> dao;

    public BlogDraftDb(Context context) {
        try {
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
            // Runs before getDao, so the Dao is built over a table that already exists.
            TableUtils.createTableIfNotExists(databaseHelper.getConnectionSource(), DbBlogDraftInfoVO.class);
            dao = databaseHelper.getDao(DbBlogDraftInfoVO.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the draft, or updates the stored one.
     */
    public void saveDraft(DbBlogDraftInfoVO draft) {
        try {
            // createOrUpdate looks the row up by the draft's id. A missing row is inserted and an
            // existing one is replaced, so repeated saves with the same id leave a single row.
            dao.createOrUpdate(draft);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to saveDraft and adds nothing.
     */
    public void save(DbBlogDraftInfoVO draft) {
        saveDraft(draft);
    }

    /**
     * The stored draft, or null when there is none.
     */
    public DbBlogDraftInfoVO getDraft() {
        try {
            // Queries by the id that a new, empty instance gets, so this finds only drafts that
            // were saved with that same id.
            return dao.queryForId(new DbBlogDraftInfoVO().getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
