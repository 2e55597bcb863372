/*
 * Drives an order form: it collects a coverage period, an effect date and a person's sex,
 * birthday, certificate and relation through popups and date pickers, then checks them all in
 * showDate. When every check passes, showDate saves the person over the network, loadPayResult
 * then creates the payment order, and showPayResult opens the payment web page under a confirm
 * dialog. The selections, the dataChanged flag read by dismiss, and payResult are shared by these
 * steps. A cached payResult makes later showDate calls skip straight to payment. The sex and
 * certificate popups need setting, which only bindItem fills from the server.
 */
package com.velrania.user.insurance.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.FormatUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ValidationUtils;
import com.dorvabex.weight.CustomDialogNew;
import com.dorvabex.weight.DatePicker;
import com.dorvabex.weight.DatePickerWindow;
import com.velrania.user.R;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.base.view.list_data_select.IdNamePopup;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.insurance.api.InsDetailRequest;
import com.velrania.user.insurance.api.InsOrderPayRequest;
import com.velrania.user.insurance.api.InsPersonAERequest;
import com.velrania.user.insurance.api.InsSettingRequest;
import com.velrania.user.insurance.contract.InsFormActionHandler;
import com.velrania.user.insurance.contract.InsOrderFormView;
import com.velrania.user.module.insurance.entity.InsDetailVO;
import com.velrania.user.module.insurance.entity.InsOrderDateVO;
import com.velrania.user.module.insurance.entity.InsOrderPayResultVO;
import com.velrania.user.module.insurance.entity.InsPersonAEResultVO;
import com.velrania.user.module.insurance.entity.InsPersonVO;
import com.velrania.user.module.insurance.entity.InsSetting;
import com.velrania.user.module.insurance.ui.InsOrderDateActivity;
import com.velrania.user.module.insurance.ui.InsOrderDetailActivity;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.Calendar;
import java.util.Date;

public class InsOrderPresenterImpl2 implements InsFormActionHandler {
    /**
     * REQ_SEX and REQ_CERT tell bindItem which popup to open once the setting has loaded; neither
     * equals TYPE_SELF.
     */
    private static final int REQ_SEX = 2;
    private static final int REQ_CERT = 3;

    /**
     * Default and only value given to correlationMode in this class; it keeps the relation option
     * with id "0" and lets showDate default to the first relation entry.
     */
    public static final int TYPE_SELF = 1;

    private Activity activity;
    private InsOrderFormView view;

    /**
     * orderDate comes from bindOrderDate, and person comes from bindPerson or is rebuilt after a
     * save; setting is filled by bindItem.
     */
    private InsOrderDateVO orderDate;
    private InsPersonVO person;
    private InsSetting setting;

    /**
     * birthday is stored as "yyyy-MM-dd", either from the picker or copied from person in
     * showDate, and it is sent in that form.
     */
    private String birthday;
    /**
     * Popups and pickers are built on first use and then reused, so their lists and date ranges
     * stay fixed from that first build.
     */
    private IdNamePopup sexSelector;
    private IdNamePopup certSelector;
    private DatePickerWindow birthPicker;
    private DatePickerWindow endDatePicker;

    /**
     * A null selection makes showDate fall back to the matching value of person and store it here,
     * so the rebuilt person carries it.
     */
    private Id8NameVO sexType;
    private Id8NameVO certType;
    private Id8NameVO correlation;

    private String effectDate;
    /**
     * Flipped by reset; showDate refuses to submit while it is false, and isValid returns it.
     */
    private boolean promiseChecked;
    /**
     * Set by any picker choice or order-date binding and never cleared, so dismiss asks for
     * confirmation after any edit.
     */
    private boolean dataChanged;
    private int correlationMode = TYPE_SELF;
    /**
     * Once a pay order exists it is kept here, so showDate reopens payment for it instead of
     * saving again.
     */
    private InsOrderPayResultVO payResult;

    public InsOrderPresenterImpl2(Activity activity, InsOrderFormView view) {
        this.activity = activity;
        this.view = view;
        // The view is initialised at construction, so it must be ready to build its widgets when
        // this presenter is created.
        this.view.initView();
    }

    @Override
    public void bindOrderDate(InsOrderDateVO orderDate) {
        // A null order date is ignored and leaves any earlier choice and the pay button state
        // unchanged.
        if (orderDate != null) {
            dataChanged = true;
            this.orderDate = orderDate;
            view.updataOrderDate(this.orderDate);
            view.checkCanPayfor();
        }
    }

    @Override
    public void bindPerson(InsPersonVO person) {
        // Null is allowed; a non-null person supplies fallbacks for sex, birthday, certificate and
        // relation, and its id for the save call.
        this.person = person;
    }

    @Override
    public void submit() {
        Intent intent = new Intent(activity, InsOrderDateActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void finishPage() {
        view.updatePersonLly();
    }

    @Override
    public void bindItem(final int type, final View anchor) {
        // The setting is fetched on every call; the popup named by type opens only after a 200
        // response.
        InsSettingRequest.getInsSetting(activity, view, false, new HttpCallback<XybJavaResponseBean<InsSetting>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<InsSetting> xybJavaResponseBean) {
                if (xybJavaResponseBean.getCode() == 200) {
                    setting = xybJavaResponseBean.getData();
                    if (setting.getCorrelation() != null) {
                        // Outside TYPE_SELF mode the relation entry with id "0" is removed from
                        // the freshly loaded list.
                        if (correlationMode != TYPE_SELF) {
                            for (Id8NameVO id8NameVO : setting.getCorrelation()) {
                                if ("0".equals(id8NameVO.getId())) {
                                    // The break is required: removing from the list inside a
                                    // for-each and then continuing would throw
                                    // ConcurrentModificationException.
                                    setting.getCorrelation().remove(id8NameVO);
                                    break;
                                }
                            }
                        }
                    }
                    // Any other type value only stores the setting and opens nothing.
                    switch (type) {
                        case REQ_SEX:
                            showSexPicker(anchor);
                            break;
                        case REQ_CERT:
                            showCertPicker(anchor);
                    }
                } else {
                    // type is REQ_SEX or REQ_CERT here, never TYPE_SELF, so the server message is
                    // always shown on a non-200 code.
                    if (type != TYPE_SELF) {
                        view.toast(xybJavaResponseBean.getMsg());
                    }
                }
            }
        });
    }

    private void showSexPicker(View anchor) {
        // The popup reads setting.getSexType() only when it is first built, so a later reload of
        // setting does not change its items.
        if (sexSelector == null) {
            sexSelector = new IdNamePopup(activity, setting.getSexType(), anchor);
            sexSelector.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
                @Override
                public void onSelected(Id8NameVO idName) {
                    dataChanged = true;
                    sexType = idName;
                    view.setSex(sexType.getName());
                    // Each choice re-runs the view's pay-button check, because the form's
                    // completeness may have changed.
                    view.checkCanPayfor();
                }
            });
        }
        sexSelector.show();
    }

    private void showCertPicker(View anchor) {
        if (certSelector == null) {
            // Same lazy build as the sex popup, using the certificate list from setting.
            certSelector = new IdNamePopup(activity, setting.getIdCard(), anchor);
            certSelector.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
                @Override
                public void onSelected(Id8NameVO idName) {
                    dataChanged = true;
                    certType = idName;
                    view.setCert(certType.getName());
                    view.checkCanPayfor();
                }
            });
        }
        certSelector.show();
    }

    @Override
    public void onCertClick(View anchor) {
        // Opens the birthday picker; its range runs from 1 January 1930 up to the moment of first
        // use, and it starts on today.
        if (birthPicker == null) {
            birthPicker = new DatePickerWindow(activity, anchor);
            Calendar calendar = Calendar.getInstance();
            // set changes only year, month and day, so the time of day from getInstance stays in
            // the minimum.
            calendar.set(1930, Calendar.JANUARY, 1);
            birthPicker.getDatePicker().setmMinCalendar(calendar);
            Calendar current = Calendar.getInstance();
            birthPicker.getDatePicker().setmMaxCalendar(current);
            birthPicker.getDatePicker().setDate(current, DatePicker.Type.YEAR_MONTH_DAY);
            birthPicker.setOnDateSelectedListener(new DatePickerWindow.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {
                    dataChanged = true;
                    birthday = DateUtils.formatDate(date, "yyyy-MM-dd");
                    view.setBirth(birthday);
                    view.checkCanPayfor();
                }
            });
        }
        birthPicker.show();
    }

    @Override
    public boolean isValid() {
        return promiseChecked;
    }

    @Override
    public void onCertTypeClick(View anchor) {
        // Loads the setting first only when it or its certificate list is missing; otherwise the
        // cached popup opens at once.
        if (setting == null || setting.getIdCard() == null) {
            bindItem(REQ_CERT, anchor);
        } else {
            showCertPicker(anchor);
        }
    }

    @Override
    public void onSexClick(View anchor) {
        if (setting == null || setting.getSexType() == null) {
            bindItem(REQ_SEX, anchor);
        } else {
            showSexPicker(anchor);
        }
    }

    @Override
    public void onTouch(View anchor) {
        // Effect-date picker: opened first on day D, it allows D+1 through D+90 and starts at D+1,
        // and that range is kept while the picker is reused.
        if (endDatePicker == null) {
            endDatePicker = new DatePickerWindow(activity, anchor);
            Calendar min = Calendar.getInstance();
            min.setTime(DateUtils.addDays(min.getTime(), 1));
            endDatePicker.getDatePicker().setmMinCalendar(min);
            Calendar max = Calendar.getInstance();
            max.setTime(DateUtils.addDays(max.getTime(), 90));
            endDatePicker.getDatePicker().setmMaxCalendar(max);
            endDatePicker.getDatePicker().setDate(min, DatePicker.Type.YEAR_MONTH_DAY);
            endDatePicker.setOnDateSelectedListener(new DatePickerWindow.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {
                    dataChanged = true;
                    effectDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                    view.updateEDate(effectDate);
                    view.checkCanPayfor();
                }
            });
        }
        endDatePicker.show();
    }

    @Override
    public void reset() {
        // Each call flips the agreement flag, so two calls restore the previous state; the view
        // then redraws the checkbox and pay button.
        promiseChecked = !promiseChecked;
        view.choosePromise(promiseChecked);
        view.checkCanPayfor();
    }

    @Override
    public void reload() {
        // Loads detail data for the view; a non-200 code is passed to ResponseErrorHandler and the
        // view is not updated.
        InsDetailRequest.getInsDetail(activity, view, true, new HttpCallback<XybJavaResponseBean<InsDetailVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<InsDetailVO> xybJavaResponseBean) {
                if (xybJavaResponseBean.getCode() == 200) {
                    view.updataDetail(xybJavaResponseBean.getData());
                } else {
                    ResponseErrorHandler.handleError(activity, xybJavaResponseBean);
                }
            }
        });
    }

    @Override
    public void showDate(String name, String certNum, String phone) {
        // A pay order already created is reopened directly, so the person is not saved a second
        // time.
        if (payResult != null) {
            showPayResult(payResult);
            return;
        }
        String sexId = null;
        if (sexType != null) {
            sexId = sexType.getId();
        } else if (person != null) {
            sexType = person.getSexType();
            sexId = person.getSexType().getId();
        }

        if (StringUtils.isNullOrEmpty(birthday)) {
            if (person != null) {
                birthday = person.getBirthday();
            }
        }

        String certId = null;
        if (certType != null) {
            certId = certType.getId();
        } else if (person != null) {
            certType = person.getIdCardType();
            certId = person.getIdCardType().getId();
        }

        String correlationId = null;
        if (correlation != null) {
            correlationId = correlation.getId();
        } else if (person != null) {
            correlation = person.getCorrelation();
            correlationId = person.getCorrelation().getId();
        } else {
            // With no person and no chosen relation, TYPE_SELF mode picks the first relation
            // entry, which needs setting already loaded by bindItem.
            if (correlationMode == TYPE_SELF) {
                correlation = setting.getCorrelation().get(0);
                correlationId = setting.getCorrelation().get(0).getId();
            }
        }

        // Checks run in this order and the first failure shows a toast and stops; only when all
        // pass does the save request go out.
        if (orderDate == null) {
            view.toast("请选择保障期限");
        } else if (effectDate == null) {
            view.toast("请选择生效日期");
        } else if (StringUtils.isNullOrEmpty(name)) {
            view.toast(R.string.please_enter_the_name);
        } else if (StringUtils.isNullOrEmpty(sexId)) {
            view.toast("请选择性别");
        } else if (StringUtils.isNullOrEmpty(birthday)) {
            view.toast("请选择生日");
        } else if (DateUtils.getAge(birthday) < 18) {
            view.toast("抱歉，投保人需年满18周岁");
        } else if (StringUtils.isNullOrEmpty(certId)) {
            view.toast("请选择证件类型");
        } else if (StringUtils.isNullOrEmpty(certNum)) {
            view.toast("请输入证件号码");
        } else if ("0".equals(certId) && !ValidationUtils.isValidIdCard(certNum)) {
            view.toast("身份证格式不正确");
        } else if ("0".equals(certId) && certNum.length() == 15 && !sexId.equals(parseSexCode15(certNum))) {
            view.toast("性别和身份证号码不匹配");
        } else if ("0".equals(certId) && certNum.length() == 18 && !sexId.equals(parseSexCode18(certNum))) {
            view.toast("性别和身份证号码不匹配");
        } else if ("1".equals(certId) && certNum.length() < 3) {
            view.toast("护照要3个及3个以上字符");
        } else if ("2".equals(certId) && !certNum.contains("字第")) {
            view.toast("军官证必须包含字第");
        } else if (StringUtils.isNullOrEmpty(phone)) {
            view.toast("请输入手机号码");
        } else if (!FormatUtils.isValidPhone(phone)) {
            view.toast("请输入正确的手机号码");
        } else if (StringUtils.isNullOrEmpty(correlationId)) {
            view.toast("请选择与投保人关系");
        } else if (!promiseChecked) {
            view.toast("请同意条款协议");
        } else {
            // An empty id is sent when there is no person.
            String personId = "";
            if (person != null) {
                personId = person.getId();
            }

            InsPersonAERequest.saveInsPerson(activity, view, true, personId, name, sexId, birthday, certId,
                    certNum, phone, correlationId, new HttpCallback<XybJavaResponseBean<InsPersonAEResultVO>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<InsPersonAEResultVO> xybJavaResponseBean) {
                            if (xybJavaResponseBean.getCode() == 200) {
                                InsPersonAEResultVO result = xybJavaResponseBean.getData();
                                if (result != null) {
                                    // The person is rebuilt from the submitted values and the id
                                    // returned by the server, so the pay request uses that id; a
                                    // null result stops the flow silently.
                                    person = new InsPersonVO();
                                    person.setId(result.getId());
                                    person.setTrueName(name);
                                    person.setSexType(sexType);
                                    person.setBirthday(birthday);
                                    person.setIdCardType(certType);
                                    person.setIdNumber(certNum);
                                    person.setMobile(phone);
                                    person.setCorrelation(correlation);
                                    loadPayResult();
                                }
                            } else {
                                ResponseErrorHandler.handleError(activity, xybJavaResponseBean);
                            }
                        }
                    });
        }
    }

    private void loadPayResult() {
        // The same person id is passed for both person arguments, together with the order-date id
        // and the yyyy-MM-dd effect date.
        InsOrderPayRequest.payInsOrder(activity, view, true, "1", person.getId(), person.getId(), orderDate.getId(),
                effectDate, new HttpCallback<XybJavaResponseBean<InsOrderPayResultVO>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<InsOrderPayResultVO> xybJavaResponseBean) {
                        if (xybJavaResponseBean.getCode() == 200) {
                            // Caching here makes later showDate calls reopen this payment instead
                            // of placing another order.
                            payResult = xybJavaResponseBean.getData();
                            showPayResult(payResult);
                        } else {
                            ResponseErrorHandler.handleError(activity, xybJavaResponseBean);
                        }
                    }
                });
    }

    @Override
    public void dismiss() {
        // Without edits the page closes at once; with edits, "确定" closes it and "取消" only closes
        // the dialog.
        if (dataChanged) {
            CustomDialogNew.Builder customBuilder = new CustomDialogNew.Builder(activity);
            customBuilder.setTitle("您修改的数据还未保存，确定要放弃编辑吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activity.finish();
                        }
                    }).setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            });
            customBuilder.create().show();
        } else {
            activity.finish();
        }
    }

    // Gender digit of a 15-digit ID number: even is "0", odd is "1"
    public String parseSexCode15(String certNum) {
        String sexCode = "";
        // The 15th character, at index 14, decides the code: for a number ending in 7, 7 % 2 = 1
        // gives "1".
        int sex = Integer.parseInt(certNum.substring(14, 15)) % 2;
        if (sex == 0) {
            sexCode = "0";
        } else {
            sexCode = "1";
        }
        return sexCode;
    }

    // Gender digit of an 18-digit ID number: even is "0", odd is "1"
    public String parseSexCode18(String certNum) {
        String sexCode = "";
        // substring(16) then its first character is the 17th digit, at index 16: if it is 4, 4 % 2
        // = 0 gives "0".
        int sex = Integer.parseInt(certNum.substring(16).substring(0, 1)) % 2;
        if (sex == 0) {
            sexCode = "0";
        } else {
            sexCode = "1";
        }
        return sexCode;
    }

    private void showPayResult(final InsOrderPayResultVO payResult) {
        // The query pairs are appended right after ServerUrls.toPaymentUrl, with no separator
        // added before access_token, and time makes each URL different.
        StringBuilder url = new StringBuilder(ServerUrls.toPaymentUrl)
                .append("access_token=" + NetworkHelper.getAccessToken(activity) + "&")
                .append("uid=" + UserSession.getUid(activity) + "&")
                .append("time=" + DateUtils.currentTimeMillis() + "&")
                .append("id=" + payResult.getId());
        Intent intent = new Intent(activity, WebActivity.class);
        WebInfo webInfo = new WebInfo();
        webInfo.setTitle("支付");
        webInfo.setUrl(url.toString());
        intent.putExtra("DATA", webInfo);
        activity.startActivity(intent);
        // The dialog is shown over this activity while the payment page opens on top of it.
        CustomDialogNew.Builder customBuilder = new CustomDialogNew.Builder(activity);
        Dialog dialog = customBuilder.setTitle("如确认已支付请勿重复支付，付款可能存在延迟，请稍候")
                .setPositiveButton("支付成功", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                        Intent intent = new Intent(activity, InsOrderDetailActivity.class);
                        intent.putExtra("ID", payResult.getId());
                        intent.putExtra("TYPE", 1);
                        activity.startActivity(intent);
                    }
                }).setNegativeButton("支付失败",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                activity.finish();
                                Intent intent = new Intent(activity, InsOrderDetailActivity.class);
                                intent.putExtra("ID", payResult.getId());
                                intent.putExtra("TYPE", 1);
                                activity.startActivity(intent);
                            }
                        }).create();
        // Back presses and outside touches cannot close the dialog, so one of the two buttons must
        // be chosen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
