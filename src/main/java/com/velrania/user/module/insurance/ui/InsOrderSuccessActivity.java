/*
 * Success screen shown after payment: it sets its title and offers three ways out. The back row
 * and the back button both just finish. The order list button finishes this screen and opens
 * InsOrderListActivity, so the success screen is not left on the back stack beneath the list.
 */
package com.velrania.user.module.insurance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;

public class InsOrderSuccessActivity extends XybActivity {
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_order_list)
    Button btnOrderList;
    @BindView(R.id.btn_back)
    Button btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_order_success);
        ButterKnife.bind(this);
        tvTitle.setText("支付成功");
    }

    @OnClick({R.id.lly_back, R.id.btn_order_list, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.btn_order_list:
                finish();
                // finish() only marks this activity to close and does not end the method, so the
                // list screen still starts on the next line.
                startActivity(new Intent(context, InsOrderListActivity.class));
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

}
