/*
 * Callback for clock results: four counts, dismissing progress, or an error.
 */
package com.velrania.user.setting.contract;

public interface ClockResultListener {
    public void setClockTimes(int saldCount, int leaveCount, int addFilterCountId, int addCount);
    public void dismissProgress();
    public void showError();

}
