/*
 * Selector over Id8NameVO items: show or hide it against a button, read the selected and default
 * items, confirm or reset, and bind or set display text.
 */
package com.velrania.user.home.contract;

import android.view.View;
import android.widget.TextView;

import com.dorvabex.bean.Id8NameVO;

public interface IdNameSelector {

    void show(View button);

    void hide(View button);

    Id8NameVO getSelectedItem();

    Id8NameVO getDefaultItem();

    void confirm();

    void reset();

    void bindTextView(int viewId, final TextView textView);

    void setItemText(int groupId, String title);

}
