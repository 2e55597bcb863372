package com.velrania.user.msg.contract;

/**
 * 列表 - 初始化接口
 */
public interface Initializable {
}
