/*
 * View for talent settings that receives the loaded settings or a post error, and can be told to
 * clear or initialise itself.
 */
package com.velrania.user.setting.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.set.entity.TalentSettingVO;

public interface TalentSettingView extends BaseView {
    public void setTalentSetting(TalentSettingVO talentSettingVO);

    public void setPostResponseError();

    public void setClear();

    public void init();

}
