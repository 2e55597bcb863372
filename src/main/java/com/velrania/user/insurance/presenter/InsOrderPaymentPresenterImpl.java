/*
 * Drives an insurance order payment screen: the insured person comes from the launching intent's
 * "DATA" extra, the coverage period arrives through bindOrderDate, the effective date comes from a
 * date popup, and reset flips the terms agreement. onDone checks these three inputs, sends the
 * order, then opens a web payment page with a blocking confirmation dialog. payResult caches the
 * server result, so later onDone calls skip both checks and request and only reopen the payment
 * page. intentPerson keeps the launch person while person can be swapped by bindPerson, and the
 * order request sends the ids of both.
 */
package com.velrania.user.insurance.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.dorvabex.utils.DateUtils;
import com.dorvabex.weight.CustomDialogNew;
import com.dorvabex.weight.DatePicker;
import com.dorvabex.weight.DatePickerWindow;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.insurance.api.InsOrderPayRequest;
import com.velrania.user.insurance.contract.InsFormHandler;
import com.velrania.user.insurance.contract.InsPersonFormView;
import com.velrania.user.module.insurance.entity.InsOrderDateVO;
import com.velrania.user.module.insurance.entity.InsOrderPayResultVO;
import com.velrania.user.module.insurance.entity.InsPersonVO;
import com.velrania.user.module.insurance.ui.InsOrderDateActivity;
import com.velrania.user.module.insurance.ui.InsOrderDetailActivity;
import com.velrania.user.module.insurance.ui.InsPersonsActivity;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.Calendar;
import java.util.Date;

public class InsOrderPaymentPresenterImpl implements InsFormHandler {
    private Activity activity;
    private InsPersonFormView view;
    private DatePickerWindow datePicker;
    /**
     * Flipped by reset; read by onDone before paying and returned by checkValid.
     */
    private boolean promiseAccepted;
    /**
     * Null until a date is picked in the onClickView popup; then holds it formatted as
     * "yyyy-MM-dd".
     */
    private String effectiveDate;

    /**
     * Null until the first pay request returns code 200; once set, onDone no longer validates or
     * posts again.
     */
    private InsOrderPayResultVO payResult;

    /**
     * Never reassigned after the constructor, unlike person, so the order request always carries
     * the launch person's id.
     */
    private InsPersonVO intentPerson;
    private InsOrderDateVO orderDate;
    private InsPersonVO person;

    public InsOrderPaymentPresenterImpl(Activity activity, InsPersonFormView view) {
        this.activity = activity;
        this.view = view;
        this.intentPerson = (InsPersonVO) activity.getIntent().getSerializableExtra("DATA");
        // Both fields start as the same object; only bindPerson makes them differ.
        this.person = intentPerson;
        view.initView(person);
    }


    @Override
    public void reset() {
        // This flips the value rather than setting it, so two calls restore the previous state;
        // the view is redrawn and asked to recheck whether paying is allowed.
        promiseAccepted = !promiseAccepted;
        view.choosePromise(promiseAccepted);
        view.checkCanPayfor();
    }

    @Override
    public void showPicker() {
        Intent intent = new Intent(activity, InsPersonsActivity.class);
        intent.putExtra("TYPE", 2);
        intent.putExtra("DATA", person);
        // startActivity returns no result here; person only changes when bindPerson is called with
        // the chosen person.
        activity.startActivity(intent);
    }

    @Override
    public void onDone() {
        // Checks run in a fixed order (coverage period, effective date, agreement), and only the
        // first failure is toasted before returning.
        if(payResult == null) {
            if (orderDate == null) {
                view.toast("请选择保障期限");
                return;
            }
            if (effectiveDate == null) {
                view.toast("请选择生效日期");
                return;
            }
            if (!promiseAccepted) {
                view.toast("请同意条款协议");
                return;
            }
            /**
             * 支付
             */
            InsOrderPayRequest.payInsOrder(activity, view, true, "1", intentPerson.getId(), person.getId(), orderDate.getId(), effectiveDate,
                    new HttpCallback<XybJavaResponseBean<InsOrderPayResultVO>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<InsOrderPayResultVO> responseBean) {
                            // A non-200 code goes to the shared error handler and leaves payResult
                            // null, so the next onDone validates and requests again; on 200 the
                            // result is cached before the page opens.
                            if (responseBean.getCode() != 200) {
                                ResponseErrorHandler.handleError(activity, responseBean);
                            } else {
                                payResult = responseBean.getData();
                                showPayResult(payResult);
                            }
                        }
                    });
        } else {
            // The order already exists, so the cached result is reused instead of creating a
            // second one.
            showPayResult(payResult);
        }
    }

    private void showPayResult(InsOrderPayResultVO data) {
        // The parameters are appended straight onto ServerUrls.toPaymentUrl with no separator
        // before access_token; only the last parameter, id, has no trailing "&".
        StringBuilder urlSb = new StringBuilder(ServerUrls.toPaymentUrl);
        urlSb.append("access_token=" + NetworkHelper.getAccessToken(activity) + "&");
        urlSb.append("uid=" + UserSession.getUid(activity) + "&");
        urlSb.append("time=" + DateUtils.currentTimeMillis() + "&");
        urlSb.append("id=" + data.getId());
        // The web page is started first, and then the dialog is shown on this activity underneath
        // it, so the user sees the dialog after leaving the payment page.
        Intent intent = new Intent(activity, WebActivity.class);
        WebInfo webInfo = new WebInfo();
        webInfo.setTitle("支付");
        webInfo.setUrl(urlSb.toString());
        intent.putExtra("DATA", webInfo);
        activity.startActivity(intent);
        // Both buttons do the same thing: close this screen and open the order detail for
        // data.getId(). Only their labels differ.
        Dialog builder = new CustomDialogNew.Builder(activity)
                .setMessage("如确认已支付请勿重复支付，付款可能存在延迟，请稍候")
                .setPositiveButton("支付成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                        Intent intent = new Intent(activity, InsOrderDetailActivity.class);
                        intent.putExtra("ID", data.getId());
                        activity.startActivity(intent);
                    }
                }).setNegativeButton("支付失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                        Intent intent = new Intent(activity, InsOrderDetailActivity.class);
                        intent.putExtra("ID", data.getId());
                        activity.startActivity(intent);
                    }
                }).create();
        // Back presses and outside touches cannot close the dialog, so the user can only leave
        // through one of the two buttons.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }

    @Override
    public void submit() {
        // The chosen coverage period is applied through bindOrderDate; this method only opens the
        // screen.
        Intent intent = new Intent(activity, InsOrderDateActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean checkValid() {
        return promiseAccepted;
    }

    /**
     * 生效日期选择弹窗
     */
    @Override
    public void onClickView(View v) {
        // The popup is built once and reused, so its range is fixed at the first open: opened on
        // day D, the earliest allowed date is D+1 and the latest is D+90, and these bounds are not
        // recomputed later.
        if(datePicker == null) {
            datePicker = new DatePickerWindow(activity, v);
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(DateUtils.addDays(calendar.getTime(), 1));
            datePicker.getDatePicker().setmMinCalendar(calendar);

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(DateUtils.addDays(calendar1.getTime(), 90));
            datePicker.getDatePicker().setmMaxCalendar(calendar1);

            // The initial date shown is the minimum, that is, tomorrow.
            datePicker.getDatePicker().setDate(calendar, DatePicker.Type.YEAR_MONTH_DAY);
            datePicker.setOnDateSelectedListener(new DatePickerWindow.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {
                    effectiveDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                    view.updateEDate(effectiveDate);
                    view.checkCanPayfor();
                }
            });
        }
        datePicker.show();
    }

    @Override
    public void bindPerson(InsPersonVO person) {
        // A null person is ignored without feedback.
        if(person != null) {
            int age = DateUtils.getAge(person.getBirthday());
            // The bounds are inclusive: age 18 and age 35 are accepted, while age 17 or 36 shows a
            // toast and keeps the previous person.
            if(age < 18 || age > 35) {
                view.toast("抱歉，仅支持18-35周岁的人员进行投保");
                return;
            }
            this.person = person;
            view.updataPerson(person);
        }
    }

    @Override
    public void bindOrderDate(InsOrderDateVO vo) {
        // A null value is ignored, and the previous period remains.
        if(vo != null) {
            this.orderDate = vo;
            view.updataOrderDate(orderDate);
            view.checkCanPayfor();
        }
    }
}
