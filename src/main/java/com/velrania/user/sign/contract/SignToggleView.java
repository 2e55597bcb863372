package com.velrania.user.sign.contract;

/**
 * toggle A B 按钮的切换
 */
public interface SignToggleView {

    /**
     * toggle A按钮状态
     */
    void setToggleA(boolean b);

    /**
     * toggle B按钮状态
     */
    void setToggleB(boolean b);

    /**
     * toggle A B重置样式
     *
     */
    void showToggleReset();
}
