/*
 * Serializable address tree: top-level Id8NameVO entries plus a verify string. AddressSelector
 * writes it to the cache file and sends verify back with its next request.
 */
package com.velrania.user.base.view.address_select;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.List;

public class SystemAddressListBean implements Serializable {

    private List<Id8NameVO> list;
    private String verify;

    public List<Id8NameVO> getList() {
        return list;
    }

    public String getVerify() {
        return verify;
    }

    public void setList(List<Id8NameVO> list) {
        this.list = list;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }
}
