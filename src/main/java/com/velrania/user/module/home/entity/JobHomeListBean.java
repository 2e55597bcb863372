/*
 * Represents one row of a mixed list that may carry a JobBannerVO list, a JobSpecialVO list or a
 * single JobVO, and its int type is meant to say which. The three TYPE constants name the kinds,
 * but setType accepts any int, and nothing keeps the filled field in step with type.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;
import java.util.List;

public class JobHomeListBean implements Serializable {
    public static final int TYPE_AD = 1;
    public static final int TYPE_JOB_SPECIAL = 2;
    public static final int TYPE_JOB = 3;
    private JobVO job;
    private List<JobBannerVO> jobBannerList;
    private List<JobSpecialVO> jobSpecialList;
    /**
     * Defaults to 0, which matches none of the TYPE constants.
     */
    private int type;

    public JobVO getJob() {
        return job;
    }

    public List<JobBannerVO> getJobBannerList() {
        return jobBannerList;
    }

    public List<JobSpecialVO> getJobSpecialList() {
        return jobSpecialList;
    }

    public int getType() {
        return type;
    }

    public void setJob(JobVO job) {
        this.job = job;
    }

    public void setJobBannerList(List<JobBannerVO> jobBannerList) {
        this.jobBannerList = jobBannerList;
    }

    public void setJobSpecialList(List<JobSpecialVO> jobSpecialList) {
        this.jobSpecialList = jobSpecialList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
