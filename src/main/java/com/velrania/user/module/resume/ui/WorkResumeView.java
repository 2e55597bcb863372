/*
 * A single setup hook, which WorkResumePresenter calls once from its constructor.
 */
package com.velrania.user.module.resume.ui;

/**
 * 简历入口页
 */
public interface WorkResumeView {

    void init();
}
