/*
 * Event object carrying a code plus either an AddressBean or a PoiItem. Each constructor fills one
 * of them and leaves the other null.
 */
package com.velrania.user.base.rx;

import com.amap.api.services.core.PoiItem;
import com.velrania.user.base.bean.XybRxBean;
import com.velrania.user.module.web.entity.AddressBean;

public class RxRegEvent extends XybRxBean {

    private AddressBean addressBean;
    /** The company location picked on the map (event 4). */
    private PoiItem poiItem;

    public RxRegEvent(int what) {
        super(what);
    }

    public RxRegEvent(int what, AddressBean addressBean) {
        super(what);
        this.addressBean = addressBean;
    }

    /**
     * poiItem has no setter, so this constructor is the only way to attach one.
     */
    public RxRegEvent(int what, PoiItem poiItem) {
        super(what);
        this.poiItem = poiItem;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }
}
