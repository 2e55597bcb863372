package com.dorvabex.weight.linkage_data_selecte;

import com.dorvabex.bean.Id8NameVO;

/**
 * Told as a linked choice goes on: an item picked on a level, a level dropped because an upper
 * pick changed, and the choice complete.
 */
public interface OnLinkageSelectListener {
    void onItemSelected(int tabIndex, Id8NameVO first, Id8NameVO second, Id8NameVO third, Id8NameVO fourth);

    void onTabDeleted(int tabIndex);

    void onSelectComplete(int tabIndex, Id8NameVO first, Id8NameVO second, Id8NameVO third, Id8NameVO fourth);
}
