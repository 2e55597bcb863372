package com.dorvabex.weight.linkage_data_selecte;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvabex.R;
import com.dorvabex.bean.Id8NameVO;

/**
 * A LinkageSelector in a dialog at the bottom of the screen. The dialog closes when the choice is
 * complete; the screen reads the picks (getFirstSelected ...) in its dismiss listener.
 */
public class LinkageDataDialog extends Dialog {
    private LinkageSelector selector;
    private TextView titleView;

    public LinkageDataDialog(Context context) {
        super(context, R.style.Dialog_Stytle);
    }

    public void init(Context context, String[] tabTitles, LinkageListener listener) {
        View layout = View.inflate(context, R.layout.lib_dialog_linkage, null);
        titleView = (TextView) layout.findViewById(R.id.tv_title);
        layout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        selector = new LinkageSelector(context, listener);
        selector.setTabTitles(tabTitles);
        selector.initTabs();
        selector.setOnSelectListener(new OnLinkageSelectListener() {
            @Override
            public void onItemSelected(int tabIndex, Id8NameVO first, Id8NameVO second, Id8NameVO third, Id8NameVO fourth) {
            }

            @Override
            public void onTabDeleted(int tabIndex) {
            }

            @Override
            public void onSelectComplete(int tabIndex, Id8NameVO first, Id8NameVO second, Id8NameVO third, Id8NameVO fourth) {
                finishSelect();
            }
        });
        ((FrameLayout) layout.findViewById(R.id.fl_content)).addView(selector.getView());
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.anim_popup_from_bottom;
            window.setAttributes(lp);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Opens the dialog on level (0-based), loading it from the picks above.
     */
    public void showLevel(int level) {
        show();
        selector.loadData(level);
    }

    public void setCurrentTab(int level) {
        showLevel(level);
    }

    /**
     * Forgets every pick.
     */
    public void clearData() {
        selector.initTabs();
    }

    /**
     * Ends the choice: the dialog closes.
     */
    public void finishSelect() {
        if (isShowing()) {
            dismiss();
        }
    }

    public Id8NameVO getFirstSelected() {
        return selector.getSelected(0);
    }

    public Id8NameVO getSecondSelected() {
        return selector.getSelected(1);
    }

    public Id8NameVO getThirdSelected() {
        return selector.getSelected(2);
    }

    public Id8NameVO getFourthSelected() {
        return selector.getSelected(3);
    }
}
