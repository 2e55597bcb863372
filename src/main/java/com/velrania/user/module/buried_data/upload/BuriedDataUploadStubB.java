/*
 * send does nothing at all: no request is sent, and the given callback is never invoked.
 */
package com.velrania.user.module.buried_data.upload;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;

import java.util.Map;

public class BuriedDataUploadStubB {
    public static void send(Map<String, String> params, HttpCallback<XybJavaResponseBean<Object>>
            callback) {
    }
}
