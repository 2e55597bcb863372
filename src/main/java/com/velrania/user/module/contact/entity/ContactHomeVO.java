/*
 * Pairs an int type with a ContactInfoVO and a ContactOtherInfoVO. Nothing here ties the type to
 * which of the two is set, so readers must null-check both.
 */
package com.velrania.user.module.contact.entity;

import java.io.Serializable;

public class ContactHomeVO implements Serializable {
    /**
     * Any int is accepted; this class defines no values for it and it reads 0 when unset.
     */
    private int type;
    private ContactInfoVO contactInfoVO;
    private ContactOtherInfoVO contactOtherInfoVO;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ContactInfoVO getContactInfoVO() {
        return contactInfoVO;
    }

    public void setContactInfoVO(ContactInfoVO contactInfoVO) {
        this.contactInfoVO = contactInfoVO;
    }

    public ContactOtherInfoVO getContactOtherInfoVO() {
        return contactOtherInfoVO;
    }

    public void setContactOtherInfoVO(ContactOtherInfoVO contactOtherInfoVO) {
        this.contactOtherInfoVO = contactOtherInfoVO;
    }
}
