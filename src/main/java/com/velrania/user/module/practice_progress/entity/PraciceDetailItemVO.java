/*
 * Serializable bean holding the values for one row of the progress detail list, and
 * PraciceDetailActivity gathers these rows into the list it hands to PraciceDetailAdapter. There
 * is no constructor or validation, so each field keeps its Java default (null, 0 or false) until
 * its setter is called, and every setter stores whatever value is passed.
 */
package com.velrania.user.module.practice_progress.entity;

import java.io.Serializable;

public class PraciceDetailItemVO implements Serializable {

    private String tv_step;
    /**
     * Held as an int, as is tv_step_content_3, while the other tv_step values are Strings; an
     * unset value reads as 0.
     */
    private int tv_step_bg_res;
    private String tv_step_lin_color;
    private String tv_step_content_1;
    private String tv_step_content_2;
    private int tv_step_content_3;
    private String tv_step_content_4;
    private String btn_step;
    private String tv_step_color;
    /**
     * Raw Class reference, so any class object can be stored here and nothing checks what kind it
     * is; a reader must handle null when it was never set.
     */
    private Class btn_step_go;
    /**
     * The four flags below all start false, so a row built without calling their setters reports
     * allowGo, both line flags and btnVis as false.
     */
    private boolean allowGo;
    private boolean hasVLine;
    private boolean hasHLine;
    private boolean btnVis;

    public String getTv_step() {
        return tv_step;
    }

    public void setTv_step(String tv_step) {
        this.tv_step = tv_step;
    }

    public int getTv_step_bg_res() {
        return tv_step_bg_res;
    }

    public void setTv_step_bg_res(int tv_step_bg_res) {
        this.tv_step_bg_res = tv_step_bg_res;
    }

    public String getTv_step_lin_color() {
        return tv_step_lin_color;
    }

    public void setTv_step_lin_color(String tv_step_lin_color) {
        this.tv_step_lin_color = tv_step_lin_color;
    }

    public String getTv_step_content_1() {
        return tv_step_content_1;
    }

    public void setTv_step_content_1(String tv_step_content_1) {
        this.tv_step_content_1 = tv_step_content_1;
    }

    public String getTv_step_content_2() {
        return tv_step_content_2;
    }

    public void setTv_step_content_2(String tv_step_content_2) {
        this.tv_step_content_2 = tv_step_content_2;
    }

    public int getTv_step_content_3() {
        return tv_step_content_3;
    }

    public void setTv_step_content_3(int tv_step_content_3) {
        this.tv_step_content_3 = tv_step_content_3;
    }

    public String getTv_step_content_4() {
        return tv_step_content_4;
    }

    public void setTv_step_content_4(String tv_step_content_4) {
        this.tv_step_content_4 = tv_step_content_4;
    }

    public String getBtn_step() {
        return btn_step;
    }

    public void setBtn_step(String btn_step) {
        this.btn_step = btn_step;
    }

    public Class getBtn_step_go() {
        return btn_step_go;
    }

    /**
     * Accepts null, which clears any class stored earlier.
     */
    public void setBtn_step_go(Class btn_step_go) {
        this.btn_step_go = btn_step_go;
    }

    public boolean isAllowGo() {
        return allowGo;
    }

    public void setAllowGo(boolean allowGo) {
        this.allowGo = allowGo;
    }

    public boolean isHasVLine() {
        return hasVLine;
    }

    public void setHasVLine(boolean hasVLine) {
        this.hasVLine = hasVLine;
    }

    public boolean isHasHLine() {
        return hasHLine;
    }

    public void setHasHLine(boolean hasHLine) {
        this.hasHLine = hasHLine;
    }

    public boolean isBtnVis() {
        return btnVis;
    }

    public void setBtnVis(boolean btnVis) {
        this.btnVis = btnVis;
    }

    public String getTv_step_color() {
        return tv_step_color;
    }

    public void setTv_step_color(String tv_step_color) {
        this.tv_step_color = tv_step_color;
    }
}
