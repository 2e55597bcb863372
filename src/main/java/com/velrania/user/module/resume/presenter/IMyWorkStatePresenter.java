package com.velrania.user.module.resume.presenter;

/**
 * 投递进度页的 presenter
 */
public interface IMyWorkStatePresenter {

    /**
     * 读取页面的投递记录并显示其进度
     */
    void start();
}
