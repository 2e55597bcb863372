/*
 * Holds one rated aspect: a label, a primitive float mean and an optional ScroeVO breakdown. The
 * constructor fills all three in one step, and the setters can change them afterwards.
 */
package com.velrania.user.module.job_recommend.entity;

import java.io.Serializable;

/**
 * One rated aspect of a company (晋升制度, 福利薪酬, ...): its label, its mean score and how many gave
 * each star (scroeDetail, may be null when only the mean is known).
 */
public class JsvVO implements Serializable {

    private String lab;
    private float scroe;
    private ScroeVO scroeDetail;

    /**
     * A missing score reads as 0.
     */
    public JsvVO(String lab, Float scroe, ScroeVO scroeDetail) {
        this.lab = lab;
        // The boxed Float may be null, and unboxing null would throw, so null becomes 0F. For
        // example, new JsvVO(lab, null, null) gives a getScroe() of 0.0.
        this.scroe = scroe != null ? scroe : 0F;
        this.scroeDetail = scroeDetail;
    }

    public String getLab() {
        return lab;
    }

    public void setLab(String lab) {
        this.lab = lab;
    }

    public float getScroe() {
        return scroe;
    }

    public void setScroe(float scroe) {
        this.scroe = scroe;
    }

    public ScroeVO getScroeDetail() {
        return scroeDetail;
    }

    public void setScroeDetail(ScroeVO scroeDetail) {
        this.scroeDetail = scroeDetail;
    }
}
