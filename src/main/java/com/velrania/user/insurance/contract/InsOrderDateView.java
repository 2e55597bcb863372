/*
 * List view of InsOrderDateVO items; all of its behaviour comes from the generic ListView.
 */
package com.velrania.user.insurance.contract;

import com.dorvabex.base.mvp.ListView;
import com.velrania.user.module.insurance.entity.InsOrderDateVO;

public interface InsOrderDateView extends ListView<InsOrderDateVO> {
}
