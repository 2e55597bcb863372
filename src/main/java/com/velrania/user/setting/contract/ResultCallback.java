/*
 * Reports an outcome either as a data string or as a success flag with a message.
 */
package com.velrania.user.setting.contract;

public interface ResultCallback {

    /**
     * @param data 数据
     */
    void onSuccess(String data);

    /**
     * 结果
     * @param success 成功
     * @param msg 结果信息
     */
    void onResult(boolean success, String msg);

}
