package com.velrania.user.module.resume.presenter;

/**
 * 简历入口页的两个操作
 */
public interface ResumeActions {

    /**
     * 编辑在线简历
     */
    void editResume();

    /**
     * 查看简历的投递
     */
    void sendResume();
}
