/*
 * Shows the closing screen of an account appeal. It reads a phone number from the "DATA" extra,
 * puts its masked form into a string resource, and appends the service phone number as a clickable
 * span. onCreate must bind the views and read both numbers before initView runs, because initView
 * uses the bound TextViews and both phone fields. Tapping the service number opens a dialog whose
 * positive button calls that number. The back button and the back bar both finish the activity.
 */
package com.velrania.user.module.login.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.CallUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.CustomDialogNew;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;

public class ForgetPwdForAccountSuccessActivity extends XybActivity {

    @BindView(R.id.tv_title)
    TextView   tvTitle;
    @BindView(R.id.tv_pro)
    TextView   tvPro;
    @BindView(R.id.btn_back)
    ButtonForEdit btnBack;
    /**
     * Phone taken from the launching intent and shown masked; it is null if the activity was
     * started without the "DATA" extra.
     */
    private String phone;
    private String servicePhone;

    private void initView() {
        tvTitle.setText("账号申诉");
        // The resource is a format string, and the masked phone fills its placeholder. The service
        // number and a closing full-width period are then appended, so the sentence ends with the
        // clickable number.
        SpannableStringBuilder ssListBuilder = new SpannableStringBuilder(String.format(getString(R.string.forget_pwd_for_account_success),
                                                                                        StringUtils.maskPhone(phone)));
        // the service phone number is clickable and opens a call confirmation dialog
        SpannableString        string        = new SpannableString(servicePhone);
        // The span runs from 0 to the service number's length, so the whole number is clickable.
        // EXCLUSIVE_EXCLUSIVE stops the span from taking in text added at its edges, such as the
        // period appended after it.
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                new CustomDialogNew.Builder(activity)
                        .setTitle(servicePhone)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed first, then the number is passed to
                        // CallUtils.call with the activity context.
                        CallUtils.call(context, servicePhone);
                    }
                }).create().show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // After super applies the default link style, this removes the underline and sets
                // a fixed link color.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#1E82D2"));
            }
        }, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssListBuilder.append(string);
        ssListBuilder.append("。");
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan, and
        // the number would not react.
        tvPro.setMovementMethod(LinkMovementMethod.getInstance());
        tvPro.setText(ssListBuilder);
        btnBack.setClickable(true);
    }

    /**
     * Callers start the screen here; the phone goes under the "DATA" key that onCreate reads back.
     */
    public static void startActivity(Context context, String phone) {
        Intent intent = new Intent(context, ForgetPwdForAccountSuccessActivity.class);
        intent.putExtra("DATA", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_for_account_success);
        ButterKnife.bind(this);
        servicePhone = getString(R.string.service_phone);
        phone = getIntent().getStringExtra("DATA");
        initView();
    }

    /**
     * The back bar and the back button close the screen the same way.
     */
    @OnClick({ R.id.btn_back,  R.id.lly_back })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
            case R.id.btn_back:
                finish();
                break;

        }
    }
}
