/*
 * Presenter contract for a settings screen, covering loading, changing and saving settings plus
 * refresh, cancel and logout; it fixes no call order between them.
 */
package com.velrania.user.setting.contract;

public interface SettingPresenter {

    /**
     * 加载设置
     */
    void loadSettings();

    /**
     * 保存设置
     */
    void saveSetting(String msg);

    /**
     * 切换设置
     * @param isChecked 是否选中
     */
    void toggleSetting(boolean isChecked);


    /**
     * 保存所有设置
     */
    void saveSettings();

    /**
     * 重置设置
     */
    void resetSettings();


    /**
     *刷新
     */
    void refresh();

    /**
     *取消
     */
    void cancel();

    /**
     * 登出
     */
    void logout();
}
