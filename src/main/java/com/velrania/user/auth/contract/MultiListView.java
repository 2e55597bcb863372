/*
 * Screen contract with three separate setters, each of which takes a list of Id8NameVO entries.
 */
package com.velrania.user.auth.contract;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;

import java.util.List;

public interface MultiListView extends BaseView {

    void setData(List<Id8NameVO> list);

    void setData2(List<Id8NameVO> list);

    void setData3(List<Id8NameVO> list);
}
