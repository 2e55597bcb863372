/*
 * Orders training entries newest first by giving their start and end year and month strings to
 * TimeOrder. The latest finish sorts to the front.
 */
package com.velrania.user.module.resume.comparator;

import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.Comparator;

/**
 * 培训经历按时间排序：结束时间晚的在前，结束时间相同时开始时间晚的在前
 */
public class SkillTrainComparator implements Comparator<ResumeDetailVO.SkillTrain> {

    @Override
    public int compare(ResumeDetailVO.SkillTrain o1, ResumeDetailVO.SkillTrain o2) {
        return TimeOrder.compare(o1.getStartYear(), o1.getStartMonth(), o1.getEndYear(), o1.getEndMonth(),
                o2.getStartYear(), o2.getStartMonth(), o2.getEndYear(), o2.getEndMonth());
    }
}
