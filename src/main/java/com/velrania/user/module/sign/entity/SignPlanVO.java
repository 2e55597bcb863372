/*
 * Adds to PlanDefaultVO only display fields and a selection flag. Being a subclass, an instance
 * can be passed anywhere a PlanDefaultVO is expected, without copying.
 */
package com.velrania.user.module.sign.entity;

/**
 * 签到计划中的一段实习(项目与日期). Carries the plan fields of PlanDefaultVO (trainee, project,
 * module, dates), so a picked entry can be handed wherever a plan is asked; selected marks the
 * entry currently shown in the plan lists.
 */
public class SignPlanVO extends PlanDefaultVO {

    private String projectType;
    private String traineePracticeStatusDepict;
    /**
     * The dates are kept as the server's strings. Compare them only after parsing, since nothing
     * here checks their form.
     */
    private String projectStartDate;
    private String projectEndDate;
    /**
     * Starts false. setSelected changes only this entry, so keeping a single entry marked means
     * the caller must clear the others.
     */
    private boolean selected;

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getTraineePracticeStatusDepict() {
        return traineePracticeStatusDepict;
    }

    public void setTraineePracticeStatusDepict(String traineePracticeStatusDepict) {
        this.traineePracticeStatusDepict = traineePracticeStatusDepict;
    }

    public String getProjectStartDate() {
        return projectStartDate;
    }

    public void setProjectStartDate(String projectStartDate) {
        this.projectStartDate = projectStartDate;
    }

    public String getProjectEndDate() {
        return projectEndDate;
    }

    public void setProjectEndDate(String projectEndDate) {
        this.projectEndDate = projectEndDate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
