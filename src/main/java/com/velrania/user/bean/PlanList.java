/*
 * Holds a count and a list of plans. Each plan carries its id and name, status and time strings,
 * minimum word counts for daily, weekly and monthly blogs, and project start and end dates. The
 * classes only store values; nothing here validates, parses or relates them.
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanList implements Serializable{
    /**
     * count is set separately from plans, so it can differ from plans.size(). plans stays null
     * until setPlans is called.
     */
    private int count;
    private ArrayList<PlanInfo> plans;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<PlanInfo> getPlans() {
        return plans;
    }

    public void setPlans(ArrayList<PlanInfo> plans) {
        this.plans = plans;
    }

    /**
     * This is a non-static inner class, so a PlanInfo can only be created through an enclosing
     * PlanList instance. Serializing one also writes that enclosing instance.
     */
    public class PlanInfo implements Serializable{
        private String plan_id;
        private String plan_name;
        /**
         * need_choose_post and practice_status are strings rather than booleans or ints, so
         * callers must compare them as text and handle null when they were never set.
         */
        private String need_choose_post;
        private String create_time;
        private String practice_status;
        private String project_create_time;
        /**
         * The three minimum word counts default to 0 when never set. If a caller checks
         * text.length() >= daily_blog_least_word_num, the intended rule with a value of 300
         * rejects a 250-character text, but with the unset 0 every text passes.
         */
        private int daily_blog_least_word_num;
        private int week_blog_least_word_num;
        private int monthly_blog_least_word_num;
        /**
         * The project dates are plain strings. Nothing checks that they parse as dates or that the
         * start comes before the end.
         */
        private  String   project_start_date;
        private  String   project_end_date;

        public String getProject_start_date() {
            return project_start_date;
        }

        public void setProject_start_date(String project_start_date) {
            this.project_start_date = project_start_date;
        }

        public String getProject_end_date() {
            return project_end_date;
        }

        public void setProject_end_date(String project_end_date) {
            this.project_end_date = project_end_date;
        }

        public String getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        public String getPlan_name() {
            return plan_name;
        }

        public void setPlan_name(String plan_name) {
            this.plan_name = plan_name;
        }

        public String getNeed_choose_post() {
            return need_choose_post;
        }

        public void setNeed_choose_post(String need_choose_post) {
            this.need_choose_post = need_choose_post;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPractice_status() {
            return practice_status;
        }

        public void setPractice_status(String practice_status) {
            this.practice_status = practice_status;
        }

        public String getProject_create_time() {
            return project_create_time;
        }

        public void setProject_create_time(String project_create_time) {
            this.project_create_time = project_create_time;
        }

        public int getDaily_blog_least_word_num() {
            return daily_blog_least_word_num;
        }

        public void setDaily_blog_least_word_num(int daily_blog_least_word_num) {
            this.daily_blog_least_word_num = daily_blog_least_word_num;
        }

        public int getWeek_blog_least_word_num() {
            return week_blog_least_word_num;
        }

        public void setWeek_blog_least_word_num(int week_blog_least_word_num) {
            this.week_blog_least_word_num = week_blog_least_word_num;
        }

        public int getMonthly_blog_least_word_num() {
            return monthly_blog_least_word_num;
        }

        public void setMonthly_blog_least_word_num(int monthly_blog_least_word_num) {
            this.monthly_blog_least_word_num = monthly_blog_least_word_num;
        }
    }
}
