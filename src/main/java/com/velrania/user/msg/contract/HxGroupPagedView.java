/*
 * List view of DbHxGroupVO rows that adds nothing to BaseListView.
 */
package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.db.bean.DbHxGroupVO;

public interface HxGroupPagedView extends BaseListView<DbHxGroupVO> {

}
