/*
 * List view of InsPersonVO items, with all of its behaviour taken from the generic ListView.
 */
package com.velrania.user.insurance.contract;

import com.dorvabex.base.mvp.ListView;
import com.velrania.user.module.insurance.entity.InsPersonVO;

public interface InsPersonListView extends ListView<InsPersonVO> {
}
