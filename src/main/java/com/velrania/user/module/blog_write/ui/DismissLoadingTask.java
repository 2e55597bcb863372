/*
 * Runs on the UI thread after DraftRecoverTask's lookup and dismisses the activity's loading
 * indicator.
 */
package com.velrania.user.module.blog_write.ui;

class DismissLoadingTask implements Runnable {

  final DraftRecoverTask task;

  DismissLoadingTask(DraftRecoverTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.activity.dissLoading();
  }
}
