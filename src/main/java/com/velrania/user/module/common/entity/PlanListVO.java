/*
 * Serializable wrapper pairing a list of PlanInfoVO with a count; the two are set independently,
 * so count is not derived from plans and can differ from its size.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanListVO implements Serializable {

    private int count;

    private ArrayList<PlanInfoVO> plans;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<PlanInfoVO> getPlans() {
        return plans;
    }

    public void setPlans(ArrayList<PlanInfoVO> plans) {
        this.plans = plans;
    }

}
