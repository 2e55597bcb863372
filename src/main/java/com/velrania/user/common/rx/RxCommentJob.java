/*
 * Payload with an action code passed to BaseRx and either one company item or a list of job items.
 * Each constructor sets at most one of them and leaves the other null.
 */
package com.velrania.user.common.rx;

import com.velrania.user.base.BaseRx;
import com.dorvabex.bean.Id8NameVO;

import java.util.List;

public class RxCommentJob extends BaseRx {
    /* 企业 */
    private Id8NameVO company;
    /* 职位 */
    private List<Id8NameVO> jobs;

    public RxCommentJob(int action) {
        super(action);
    }

    public RxCommentJob(int action, Id8NameVO company) {
        super(action);
        this.company = company;
    }

    public RxCommentJob(int action, List<Id8NameVO> jobs) {
        super(action);
        this.jobs = jobs;
    }

    public Id8NameVO getCompany() {
        return company;
    }

    public void setCompany(Id8NameVO company) {
        this.company = company;
    }

    public List<Id8NameVO> getJobs() {
        return jobs;
    }

    public void setJobs(List<Id8NameVO> jobs) {
        this.jobs = jobs;
    }
}
