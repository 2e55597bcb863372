package com.velrania.user.sign.contract;

import com.amap.api.location.AMapLocation;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.sign.entity.LocaitonState8Address;
import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.entity.SignDetailVO;

import java.util.ArrayList;

/**
 * 定位回调
 */
public interface SignLocationCallback {

    /**
     * 定位成功
     *
     * @param aMapLocation
     * @param address
     * @param planDefaultVO
     * @param clockInfo
     * @param state8Address
     * @param clockDesc
     * @param clockImgs
     */
    void onLocationResult(AMapLocation aMapLocation, int address, PlanDefaultVO planDefaultVO, SignDetailVO.ClockInfo clockInfo, LocaitonState8Address state8Address, String clockDesc, ArrayList<ResumeDetailVO.ImgInfo> clockImgs);

    /**
     * 定位失败
     */
    void onLocationError();

}
