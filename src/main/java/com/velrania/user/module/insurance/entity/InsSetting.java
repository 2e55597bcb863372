/*
 * Groups three option lists of Id8NameVO, for relations, ID card types and sex types, into one
 * Serializable object. Each list is null until its setter is called.
 */
package com.velrania.user.module.insurance.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.List;

public class InsSetting implements Serializable{

    /**
     * Entries keep the order they were given in; nothing here sorts them or removes duplicates.
     */
    private List<Id8NameVO> correlation;
    private List<Id8NameVO> idCard;
    private List<Id8NameVO> sexType;

    public List<Id8NameVO> getCorrelation() {
        return correlation;
    }

    public List<Id8NameVO> getIdCard() {
        return idCard;
    }

    public List<Id8NameVO> getSexType() {
        return sexType;
    }

    public void setCorrelation(List<Id8NameVO> correlation) {
        this.correlation = correlation;
    }

    public void setIdCard(List<Id8NameVO> idCard) {
        this.idCard = idCard;
    }

    public void setSexType(List<Id8NameVO> sexType) {
        this.sexType = sexType;
    }
}
