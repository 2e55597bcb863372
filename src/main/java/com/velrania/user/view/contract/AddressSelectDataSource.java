/*
 * Contract for a three-level picker: top regions, a region's children, then a city's schools, each
 * delivered through a DataCallback.
 */
package com.velrania.user.view.contract;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.weight.linkage_data_selecte.LinkageListener.DataCallback;

public interface AddressSelectDataSource {

    /**
     * 加载省市
     */
    void loadProvinces(DataCallback<Id8NameVO> callback);

    /**
     * 加载下级
     */
    void loadChildren(Id8NameVO regin, DataCallback<Id8NameVO> callback);

    void loadSchools(Id8NameVO city, DataCallback<Id8NameVO> callback);
}
