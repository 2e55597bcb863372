/*
 * Holds a sign history in two layers: the outer object wraps one Info, and Info carries a list of
 * SignDetail.Info entries plus two int counters. Info is a non-static inner class, so each Info is
 * tied to an enclosing SignHistory and must be created through one, e.g. outer.new Info().
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SignHistory implements Serializable {
    private Info history;

    public Info getHistory() {
        return history;
    }

    public void setHistory(Info history) {
        this.history = history;
    }

    public class Info implements Serializable{
        /**
         * Null until set. The setter keeps the exact list it is given, so later changes to that
         * list show through this object.
         */
        private ArrayList<SignDetail.Info> clock_history_list;
        private int clock_month_count;
        private int clock_total_count;

        public int getClock_total_count() {
            return clock_total_count;
        }

        public void setClock_total_count(int clock_total_count) {
            this.clock_total_count = clock_total_count;
        }

        public int getClock_month_count() {
            return clock_month_count;
        }

        public void setClock_month_count(int clock_month_count) {
            this.clock_month_count = clock_month_count;
        }

        public ArrayList<SignDetail.Info> getClock_history_list() {
            return clock_history_list;
        }

        public void setClock_history_list(ArrayList<SignDetail.Info> clock_history_list) {
            this.clock_history_list = clock_history_list;
        }
    }

}
