/*
 * Looks up and stores group records through one DbHxGroupDao, which either method creates on first
 * use from the application instance.
 */
package com.velrania.user.db.accessor;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.base.BaseApplication;
import com.velrania.user.db.bean.DbHxGroupVO;
import com.velrania.user.db.dao.DbHxGroupDao;

public class HxGroupAccessor {

    private static DbHxGroupDao dao;

    public static void save(DbHxGroupVO vo) {
        if (dao == null) {
            dao = new DbHxGroupDao(BaseApplication.getInstance());
        }
        dao.save(vo);
    }
    /**
     * 通过环信ID获取信息
     */
    public static DbHxGroupVO findById(String hx_groupid) {
        // A null or empty id returns null without creating the DAO or querying.
        if (StringUtils.isNullOrEmpty(hx_groupid)) return null;
        if (dao == null) {
            dao = new DbHxGroupDao(BaseApplication.getInstance());
        }
        return dao.findByHxId(hx_groupid);
    }
}
