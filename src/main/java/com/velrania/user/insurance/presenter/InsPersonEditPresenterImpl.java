/*
 * Backs a screen that adds or edits an insured person. The launching intent supplies a TYPE
 * (default 2) and an optional existing person in "DATA". The sex, ID-type and relation choice
 * lists come from an InsSetting that is fetched on first click through bindItem, which then opens
 * the requested popup. Each popup and the birth picker are built once and reused. Every selection
 * sets changed, which makes dismiss ask before discarding. setDate fills fields the user did not
 * choose from the existing person, validates in a fixed order, saves through InsPersonAERequest,
 * posts an "INS_EVENT" RxIns with code 1 for a new record (empty id) or code 2 for an existing
 * one, and finishes.
 */
package com.velrania.user.insurance.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ValidateUtils;
import com.dorvabex.weight.CustomDialogNew;
import com.dorvabex.weight.DatePicker;
import com.dorvabex.weight.DatePickerWindow;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxIns;
import com.velrania.user.base.view.list_data_select.IdNamePopup;
import com.velrania.user.insurance.api.InsPersonAERequest;
import com.velrania.user.insurance.api.InsSettingRequest;
import com.velrania.user.insurance.contract.InsPersonPickerHandler;
import com.velrania.user.insurance.contract.InsPersonView;
import com.velrania.user.module.insurance.entity.InsPersonAEResultVO;
import com.velrania.user.module.insurance.entity.InsPersonVO;
import com.velrania.user.module.insurance.entity.InsSetting;

import java.util.Calendar;
import java.util.Date;

public class InsPersonEditPresenterImpl implements InsPersonPickerHandler {
    /**
     * When bindItem is passed this code, it fetches and caches settings without opening any popup
     * and suppresses the error toast.
     */
    public final static int LOAD_SILENT = 1;

    /**
     * These codes tell bindItem which popup to open once the settings have loaded.
     */
    private final static int LOAD_SEX = 2;
    private final static int LOAD_ID_CARD = 3;
    private final static int LOAD_RELATION = 4;

    private Activity activity;
    private InsPersonView view;

    /**
     * Null until bindItem succeeds. All three selectors read their lists from it, and each fetch
     * replaces it.
     */
    private InsSetting setting;
    private DatePickerWindow birthPicker;
    /**
     * The sex, idCardType and relation fields stay null until picked in a popup; setDate backfills
     * them from person when editing.
     */
    private Id8NameVO sex;
    private String birthday;
    private Id8NameVO idCardType;
    private Id8NameVO relation;

    private IdNamePopup sexSelector;
    private IdNamePopup idCardSelector;
    private IdNamePopup relationSelector;

    /**
     * Any value other than 1 makes bindItem drop the relation entry whose id is "0".
     */
    private int type;
    private InsPersonVO person;
    /**
     * Set only by the three popups and the birth picker. Typed name, ID number or phone edits
     * alone do not set it.
     */
    private boolean changed;

    public InsPersonEditPresenterImpl(Activity activity, InsPersonView view) {
        this.activity = activity;
        this.view = view;
        // Defaults to 2 when the intent has no TYPE extra.
        this.type = activity.getIntent().getIntExtra("TYPE", 2);
        this.person = (InsPersonVO) activity.getIntent().getSerializableExtra("DATA");

        view.initView(type, person);
    }

    /**
     * 关系选择弹窗
     */
    private void showRelationSelector(View v) {
        if(relationSelector == null) {
            // The popup keeps the relation list it was built with, and later calls only show it
            // again.
            relationSelector = new IdNamePopup(activity, setting.getCorrelation(), v);
            relationSelector.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
                @Override
                public void onSelected(Id8NameVO item) {
                    changed = true;
                    relation = item;
                    view.setRelation(relation.getName());
                }
            });
        }
        relationSelector.show();
    }

    /**
     * 性别选择弹窗
     */
    private void showSexSelector(View v) {
        if(sexSelector == null) {
            sexSelector = new IdNamePopup(activity, setting.getSexType(), v);
            sexSelector.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
                @Override
                public void onSelected(Id8NameVO item) {
                    changed = true;
                    sex = item;
                    view.setSex(sex.getName());
                }
            });
        }
        sexSelector.show();
    }

    @Override
    public void onCertClick(View v) {
        if(birthPicker == null) {
            // The range runs from 1 January 1930 up to the current moment, and the picker opens on
            // today.
            birthPicker = new DatePickerWindow(activity, v);
            Calendar calendar = Calendar.getInstance();
            calendar.set(1930, Calendar.JANUARY, 1);
            birthPicker.getDatePicker().setmMinCalendar(calendar);
            Calendar calendar1 = Calendar.getInstance();
            birthPicker.getDatePicker().setmMaxCalendar(calendar1);
            birthPicker.getDatePicker().setDate(calendar1, DatePicker.Type.YEAR_MONTH_DAY);
            birthPicker.setOnDateSelectedListener(new DatePickerWindow.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {
                    changed = true;
                    birthday = DateUtils.formatDate(date, "yyyy-MM-dd");
                    view.setBirth(birthday);
                }
            });
        }
        birthPicker.show();
    }

    @Override
    public void onRelationClick(View v) {
        // The settings are fetched when either the setting or this particular list is missing;
        // otherwise the popup opens right away.
        if(setting == null || setting.getCorrelation() == null) {
            bindItem(LOAD_RELATION, v);
        } else {
            showRelationSelector(v);
        }
    }

    @Override
    public void dismiss() {
        // The confirmation is shown only after a popup selection. Confirming finishes the screen,
        // while cancelling just closes the dialog.
        if(changed) {
            new CustomDialogNew.Builder(activity)
                .setMessage("您修改的数据还未保存，确定要放弃编辑吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onSexClick(View v) {
        if(setting == null || setting.getSexType() == null) {
            bindItem(LOAD_SEX, v);
        } else {
            showSexSelector(v);
        }
    }

    @Override
    public void onCertTypeClick(View v) {
        if(setting == null || setting.getIdCard() == null) {
            bindItem(LOAD_ID_CARD, v);
        } else {
            showIdCardTypeSelector(v);
        }
    }

    /**
     * 加载选择列表数据
     * @param code LOAD_*
     * @param v 锚点
     */
    @Override
    public void bindItem(final int code, final View v) {
        InsSettingRequest.getInsSetting(activity, view, false, new HttpCallback<XybJavaResponseBean<InsSetting>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<InsSetting> responseBean) {
                if (responseBean.getCode() != 200) {
                    // A failed load stays silent for LOAD_SILENT and shows the server message for
                    // the other codes.
                    if(code != LOAD_SILENT)
                        view.toast(responseBean.getMsg());
                } else {
                    setting = responseBean.getData();
                    // For any type other than 1, the first relation with id "0" is removed from
                    // the fetched list, so the relation popup never offers it. break stops
                    // iterating right after the removal, so the for-each loop does not continue
                    // over the list it just modified.
                    if(setting.getCorrelation() != null && type != 1) {
                        for(Id8NameVO item : setting.getCorrelation()) {
                            if("0".equals(item.getId())) {
                                setting.getCorrelation().remove(item);
                                break;
                            }
                        }
                    }
                    // LOAD_SILENT matches no case, so it only caches the setting.
                    switch (code) {
                        case LOAD_SEX: {
                            showSexSelector(v);
                            break;
                        }
                        case LOAD_ID_CARD: {
                            showIdCardTypeSelector(v);
                            break;
                        }
                        case LOAD_RELATION: {
                            showRelationSelector(v);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 证件类别选择弹窗
     */
    private void showIdCardTypeSelector(View v) {
        if(idCardSelector == null) {
            idCardSelector = new IdNamePopup(activity, setting.getIdCard(), v);
            idCardSelector.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
                @Override
                public void onSelected(Id8NameVO item) {
                    changed = true;
                    idCardType = item;
                    view.setCert(idCardType.getName());
                }
            });
        }
        idCardSelector.show();
    }

    /**
     * 校验人员信息并提交
     */
    @Override
    public void setDate(String name, String cert, String phone) {
        // Each field prefers the popup choice and falls back to the existing person, storing that
        // value back into the field so the person posted after saving carries complete objects.
        String sexId = null;
        if(sex != null) {
            sexId = sex.getId();
        } else if(person != null) {
            sex = person.getSexType();
            sexId = person.getSexType().getId();
        }
        // A birthday picked in this session wins; only an empty one falls back to the stored
        // birthday.
        if(StringUtils.isNullOrEmpty((CharSequence) birthday) && person != null) {
            birthday = person.getBirthday();
        }
        String certId = null;
        if(idCardType != null) {
            certId = idCardType.getId();
        } else if(person != null) {
            idCardType = person.getIdCardType();
            certId = person.getIdCardType().getId();
        }
        String relationId = null;
        if(relation != null) {
            relationId = relation.getId();
        } else if(person != null) {
            relation = person.getCorrelation();
            relationId = person.getCorrelation().getId();
        } else if(type == 1 && setting != null) {
            relation = setting.getCorrelation().get(0);
            relationId = setting.getCorrelation().get(0).getId();
        }
        // Checks run top to bottom, and the first failure is toasted with nothing sent.
        if(StringUtils.isNullOrEmpty((CharSequence) name)) {
            view.toast(R.string.please_enter_the_name);
        } else if(StringUtils.isNullOrEmpty((CharSequence) sexId)) {
            view.toast("请选择性别");
        } else if(StringUtils.isNullOrEmpty((CharSequence) birthday)) {
            view.toast("请选择生日");
        } else if(DateUtils.getAge(birthday) < 18) {
            view.toast("抱歉，投保人需年满18周岁");
        } else if(StringUtils.isNullOrEmpty((CharSequence) certId)) {
            view.toast("请选择证件类型");
        } else if(StringUtils.isNullOrEmpty((CharSequence) cert)) {
            view.toast("请输入证件号码");
        } else if("0".equals(certId) && !ValidateUtils.isIdCard(cert)) {
            view.toast("身份证格式不正确");
        } else if("0".equals(certId) && cert.length() == 15 && !sexId.equals(genderFromIdCard15(cert))) {
            view.toast("性别和身份证号码不匹配");
        } else if("0".equals(certId) && cert.length() == 18 && !sexId.equals(genderFromIdCard18(cert))) {
            view.toast("性别和身份证号码不匹配");
        } else if("1".equals(certId) && cert.length() < 3) {
            view.toast("护照要3个及3个以上字符");
        } else if("2".equals(certId) && !cert.contains("字第")) {
            view.toast("军官证必须包含字第");
        } else if(StringUtils.isNullOrEmpty((CharSequence) phone)) {
            view.toast("请输入手机号码");
        } else if(StringUtils.isNullOrEmpty((CharSequence) relationId)) {
            view.toast("请选择与投保人关系");
        } else {
            // An empty id means a new record; the same value goes to the save request and later
            // chooses the event code.
            String id = person != null ? person.getId() : "";
            InsPersonAERequest.saveInsPerson(activity, view, true, id, name, sexId, birthday, certId, cert, phone, relationId, new HttpCallback<XybJavaResponseBean<InsPersonAEResultVO>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<InsPersonAEResultVO> responseBean) {
                    if(responseBean.getCode() != 200) {
                        view.toast(responseBean.getMsg());
                    } else {
                        // This local person shadows the field and is built from the submitted
                        // values plus the id the server returns.
                        InsPersonVO person = new InsPersonVO();
                        person.setId(responseBean.getData().getId());
                        person.setTrueName(name);
                        person.setSexType(sex);
                        person.setBirthday(birthday);
                        person.setIdCardType(idCardType);
                        person.setIdNumber(cert);
                        person.setMobile(phone);
                        person.setCorrelation(relation);
                        if(StringUtils.isNullOrEmpty((CharSequence) id)) {
                            // Code 1 is a new person and code 2 an update;
                            // InsPersonListPresenterImpl posts code 3 on the same "INS_EVENT" tag
                            // for a selection.
                            RxBus.getInstance().post("INS_EVENT", new RxIns(1, person));
                        } else {
                            RxBus.getInstance().post("INS_EVENT", new RxIns(2, person));
                        }
                        activity.finish();
                    }
                }
            });

        }
    }

    /**
     * 通过身份证号获取男女
     * @param pId 身份证号
     * @return 性别
     */
    public String genderFromIdCard18(String pId) {
        // The method reads the 17th character (index 16) as a number and returns "0" for even and
        // "1" for odd. For example, a 7 there gives 7 % 2 == 1, so the result is "1".
        String sex = "0";
        if (Integer.parseInt(pId.substring(16).substring(0, 1)) % 2 == 0) {// 判断性别
            sex = "0";// 性别代码为偶数是女性
        } else {
            sex = "1";
        }
        return sex;
    }


    /**
     * 通过身份证号获取男女
     * @param pId 身份证号
     * @return 性别
     */
    public String  genderFromIdCard15(String pId) {
        String sex = "0";
        // The method uses the 15th character (index 14); a 4 there gives 4 % 2 == 0, so the result
        // is "0".
        if (Integer.parseInt(pId.substring(14, 15)) % 2 == 0) {// 判断性别
            sex = "0";// 性别代码为偶数是女性
        } else {
            sex = "1";
        }
        return sex;
    }
}
