/*
 * Extends the id-and-name bean with a months list of further id-and-name entries, which stays null
 * until set.
 */
package com.velrania.user.module.blog_write.entity;

import com.dorvabex.bean.Id8NameVO;

import java.util.List;

public class BlogDateWeekYearVO extends Id8NameVO {
    private List<Id8NameVO> months;

    public List<Id8NameVO> getMonths() {
        return months;
    }
    public void setMonths(List<Id8NameVO> months) {
        this.months = months;
    }
}
