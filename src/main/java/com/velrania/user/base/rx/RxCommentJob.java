/*
 * Event object carrying a code plus either one company or a list of jobs, depending on which
 * constructor is used. The payload that was not passed stays null.
 */
package com.velrania.user.base.rx;

import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.base.bean.XybRxBean;

import java.util.List;

public class RxCommentJob extends XybRxBean {

    private Id8NameVO company;
    private List<Id8NameVO> jobs;

    public RxCommentJob(int what) {
        super(what);
    }

    public RxCommentJob(int what, Id8NameVO company) {
        super(what);
        this.company = company;
    }

    /**
     * The jobs list is stored by reference, not copied.
     */
    public RxCommentJob(int what, List<Id8NameVO> jobs) {
        super(what);
        this.jobs = jobs;
    }

    public Id8NameVO getCompany() {
        return company;
    }

    public List<Id8NameVO> getJobs() {
        return jobs;
    }

    public void setCompany(Id8NameVO company) {
        this.company = company;
    }

    public void setJobs(List<Id8NameVO> jobs) {
        this.jobs = jobs;
    }
}
