/*
 * Serializable holder for a list of selected Id8NameVO items, set and read as one whole list
 * reference.
 */
package com.velrania.user.module.blog_write.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.List;

public class SelectedLabVO implements Serializable {

    private List<Id8NameVO> selectedDatas;// 用于存放选中的项

    public List<Id8NameVO> getSelectedDatas() {
        return selectedDatas;
    }

    public void setSelectedDatas(List<Id8NameVO> selectedDatas) {
        this.selectedDatas = selectedDatas;
    }
}
