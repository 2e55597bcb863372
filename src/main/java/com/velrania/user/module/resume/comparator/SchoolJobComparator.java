/*
 * Orders school-position entries newest first by giving their start and end year and month strings
 * to TimeOrder. The latest finish sorts to the top.
 */
package com.velrania.user.module.resume.comparator;

import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.Comparator;

/**
 * 校内职务按时间排序：结束时间晚的在前，结束时间相同时开始时间晚的在前
 */
public class SchoolJobComparator implements Comparator<ResumeDetailVO.SchoolJobs> {

    @Override
    public int compare(ResumeDetailVO.SchoolJobs o1, ResumeDetailVO.SchoolJobs o2) {
        return TimeOrder.compare(o1.getStartYear(), o1.getStartMonth(), o1.getEndYear(), o1.getEndMonth(),
                o2.getStartYear(), o2.getStartMonth(), o2.getEndYear(), o2.getEndMonth());
    }
}
