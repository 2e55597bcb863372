/*
 * List view of DbHxGroupVO rows that can also clear its search.
 */
package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.db.bean.DbHxGroupVO;

public interface HxGroupListView extends BaseListView<DbHxGroupVO> {
    void clearSearch();
}
