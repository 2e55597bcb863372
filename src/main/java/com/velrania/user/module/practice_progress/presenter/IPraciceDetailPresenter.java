/*
 * Its one call, load, fetches the progress and hands the resulting steps to the view.
 */
package com.velrania.user.module.practice_progress.presenter;

/**
 * The progress of the project the screen was opened with ("DATA").
 */
public interface IPraciceDetailPresenter {
    void load();
}
