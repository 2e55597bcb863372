/*
 * List view of InsOrderVO items, defined entirely by the generic ListView contract.
 */
package com.velrania.user.insurance.contract;

import com.dorvabex.base.mvp.ListView;
import com.velrania.user.module.insurance.entity.InsOrderVO;

public interface InsOrderListView extends ListView<InsOrderVO> {
}
