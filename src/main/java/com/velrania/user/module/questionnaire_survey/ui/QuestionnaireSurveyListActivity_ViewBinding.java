/*
 * Butter Knife binding for the questionnaire list activity. It looks up the title, empty view,
 * recycler view and refresh layout inside the given root view and stores them in the activity's
 * fields. It also routes clicks on the back button to onViewClicked. unbind reverses these steps
 * once; the one-argument constructor uses the window's decor view as the root.
 */
package com.velrania.user.module.questionnaire_survey.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class QuestionnaireSurveyListActivity_ViewBinding implements Unbinder {
    private QuestionnaireSurveyListActivity target;
    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View view2131296890;

    @UiThread
    public QuestionnaireSurveyListActivity_ViewBinding(QuestionnaireSurveyListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionnaireSurveyListActivity_ViewBinding(final QuestionnaireSurveyListActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or has another type, and the
        // message names the field that failed.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view2131296890 = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat taps, so one quick double tap does not call
        // finish twice.
        view2131296890.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionnaireSurveyListActivity target = this.target;
        // The target is nulled on the first unbind, so a second call lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvTitle = null;
            target.empty = null;
            target.recyclerView = null;
            target.refreshLayout = null;
            this.view2131296890.setOnClickListener(null);
            this.view2131296890 = null;
        }
    }
}
