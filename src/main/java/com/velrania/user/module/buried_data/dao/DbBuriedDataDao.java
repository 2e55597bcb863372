/*
 * Wraps an ORMLite DAO for DBBuriedData rows with Integer ids, taken from the shared
 * DatabaseHelper, and offers an insert-or-update plus a lookup by the event_tag column.
 */
package com.velrania.user.module.buried_data.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.velrania.user.db.DatabaseHelper;
import com.velrania.user.module.buried_data.entity.DBBuriedData;

import java.sql.SQLException;

public class DbBuriedDataDao {

	private Context context;
	private DatabaseHelper databaseHelper;
	private Dao<DBBuriedData, Integer> dao;

	/**
	 * If getDao throws, the exception is only printed and dao is left null for the later calls.
	 */
	public DbBuriedDataDao(Context context) {
		this.context = context;
		try {
			this.databaseHelper = DatabaseHelper.getInstance(context);
			this.dao = databaseHelper.getDao(DBBuriedData.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * createOrUpdate inserts or updates according to the entity's id; SQL errors are printed and
	 * swallowed.
	 */
	public void save(DBBuriedData data) {
		try {
			dao.createOrUpdate(data);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first row whose event_tag equals the argument, or null when nothing matches or
	 * the query throws.
	 */
	public DBBuriedData findByEventTag(String eventTag) {
		DBBuriedData res = null;
		QueryBuilder<DBBuriedData, Integer> queryBuilder = dao.queryBuilder();
		try {
			queryBuilder.where().eq("event_tag", eventTag);
			res = queryBuilder.queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return res;
	}

}
