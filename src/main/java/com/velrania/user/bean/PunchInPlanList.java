/*
 * Wraps a single list of PunchInPlan entries, held by reference and null until setPlan_list is
 * called.
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PunchInPlanList implements Serializable{
    private ArrayList<PunchInPlan> plan_list;

    public ArrayList<PunchInPlan> getPlan_list() {
        return plan_list;
    }

    public void setPlan_list(ArrayList<PunchInPlan> plan_list) {
        this.plan_list = plan_list;
    }
}
