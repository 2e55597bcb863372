/*
 * Shows a title bar and a placeholder empty view, both filled from the two strings passed through
 * startActivity(), and closes when the back area is tapped.
 */
package com.velrania.user.module.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.weight.DorvabexEmptyView;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;

public class TempEmptyActivity extends XybActivity {

    @BindView(R.id.tv_title)
    TextView       tvTitle;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind(), and binding must finish before
        // initView() reads tvTitle and empty.
        setContentView(R.layout.activity_temp_empty);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String title = getIntent().getStringExtra("TITLE");
        String name  = getIntent().getStringExtra("NAME");
        tvTitle.setText(title);
        empty.setEmptyTitle(name);
        empty.show();
    }

    /**
     * Stores title and name under the same TITLE and NAME keys that initView() reads; an extra
     * that is missing is read back as null.
     */
    public static void startActivity(Context context, String title, String name) {
        Intent intent = new Intent(context, TempEmptyActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("NAME", name);
        context.startActivity(intent);
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
