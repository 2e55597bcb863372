/*
 * Lets the user edit the basic section of a resume passed in the launching intent under "DATA",
 * then submits it and broadcasts the result. Views are prefilled from that resume. Sex, marital
 * status and top education come from one base-info settings request. Birthplace and residence come
 * from an address list cached on disk and refreshed from the server. Profession is picked in
 * ProfessionListActivity from a similarly cached list, and a choice arrives as an event of type 1
 * on the RxBus "EDIT_BASE_INFO" channel. Each picker callback, the three text watchers and every
 * bus event set the shared changed flag, which decides whether back and save just close or instead
 * confirm or submit.
 */
package com.velrania.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.FileUtils;
import com.dorvabex.utils.RegexUtil;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.DatePicker;
import com.velrania.user.R;
import com.velrania.user.constant.AppConstants;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BaseInfoSetting;
import com.velrania.user.bean.EditBaseInfoData;
import com.velrania.user.bean.Id8Name;
import com.velrania.user.bean.ResumeDetail;
import com.velrania.user.bean.SystemAddressList;
import com.velrania.user.bean.SystemProfessionList;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.AddressApi;
import com.velrania.user.net.BaseInfoSettingApi;
import com.velrania.user.net.EditBaseInfoApi;
import com.velrania.user.net.ProfessionApi;
import com.velrania.user.rx.EditBaseInfoEvent;
import com.velrania.user.rx.EditResumeEvent;
import com.velrania.user.rx.ResumeScoreMRAEvent;
import com.velrania.user.rx.ResumeScorePFEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.AddressPicker;
import com.velrania.user.view.AddressPickerDialog;
import com.velrania.user.view.ConfirmDialog;
import com.velrania.user.view.DatePickerDialog2;
import com.velrania.user.view.ItemPickerDialog;
import com.dorvabex.weight.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 类描述：编辑基本信息
 */
public class EditBaseInfoActivity extends BaseActivity {

    /**
     * Views below are injected by ButterKnife.bind in onCreate, so they are null before that call;
     * each lly_ row is a tap target and its tv_ sibling shows the chosen name.
     */
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Name, mobile and email are typed in directly rather than picked; save trims them before
     * checking them.
     */
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.lly_sex)
    LinearLayout lly_sex;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.lly_birthday)
    LinearLayout lly_birthday;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.lly_birthplace)
    LinearLayout lly_birthplace;
    @BindView(R.id.tv_birthplace)
    TextView tv_birthplace;
    @BindView(R.id.lly_marry_status)
    LinearLayout lly_marry_status;
    @BindView(R.id.tv_marry_status)
    TextView tv_marry_status;
    @BindView(R.id.lly_residence)
    LinearLayout lly_residence;
    @BindView(R.id.tv_residence)
    TextView tv_residence;
    @BindView(R.id.lly_profession)
    LinearLayout lly_profession;
    @BindView(R.id.tv_profession)
    TextView tv_profession;
    @BindView(R.id.lly_top_education)
    LinearLayout lly_top_education;
    @BindView(R.id.tv_top_education)
    TextView tv_top_education;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_email)
    EditText et_email;
    /**
     * Obtained from RxBus for the "EDIT_BASE_INFO" tag in onCreate; the matching subscription
     * below is released in onDestroy.
     */
    private Observable<EditBaseInfoEvent> eventObservable;// rx事件订阅
    private Subscription eventSubscription;
    /**
     * Read by the back key, the back row and the save button. initViews fills the fields before it
     * attaches the text watchers, so prefilled values do not count as edits.
     */
    private boolean changed;// 内容是否做过修改
    /**
     * These three lists are filled together from one base-info settings response; while one is
     * null or empty, tapping its row fetches the settings instead of showing a picker.
     */
    private ArrayList<Id8Name> sexList;// 系统性别数据
    private ArrayList<Id8Name> marryList;// 系统婚姻状况数据
    private ArrayList<Id8Name> educationList;// 系统最高学历数据
    /**
     * Set from the disk cache or the server; once non-null, selectProfession opens the list screen
     * without a request.
     */
    private SystemProfessionList professionList;// 系统专业数据
    /**
     * Written by the cache read in loadAddressList and again by handleAddressList; the birthplace
     * and residence pickers both use this one list.
     */
    private SystemAddressList addressList;// 系统地区数据
    private DatePickerDialog2 birthdayDialog;// 生日选择器
    /**
     * Item pickers are created on first use and then reused, so their items stay fixed to the
     * lists present when they were built.
     */
    private ItemPickerDialog sexPicker;
    private ItemPickerDialog marryPicker;
    private ItemPickerDialog educationPicker;
    /**
     * Address pickers are rebuilt each time handleAddressList delivers a list, and later taps
     * reuse the latest one.
     */
    private AddressPickerDialog birthplacePicker;
    private AddressPickerDialog residencePicker;
    /**
     * Choices made in this session; while one is null, save falls back to the value already held
     * in resumeDetail.
     */
    private Id8Name marryStatus;// 婚姻状况
    private Id8Name topEducation;// 最高学历
    private Id8Name profession;// 专业
    private Id8Name birthplace, residence;// 籍贯，现居住地
    private Id8Name sex;
    /**
     * Source of the initial values and of the fallbacks for unselected fields; a successful save
     * updates its basic info in place.
     */
    private ResumeDetail resumeDetail;// 简历详情
    private LoadingDialog loadingDialog;// 加载圈

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_base_info);
        ButterKnife.bind(this);
        // Read before initViews, which prefills the views from it; without this extra every field
        // starts blank.
        resumeDetail = (ResumeDetail) getIntent().getSerializableExtra("DATA");
        initViews();
        // Subscribed only after the views are set up, because events write into tv_profession; the
        // subscription lives until onDestroy.
        eventObservable = RxBus.getInstance().tObservable("EDIT_BASE_INFO");
        eventSubscription = eventObservable.subscribe(new Action1<EditBaseInfoEvent>() {
            @Override
            public void call(EditBaseInfoEvent editBaseInfoEvent) {
                onEditEvent(editBaseInfoEvent);
            }

            public void onEditEvent(EditBaseInfoEvent event) {
                // Any event on this channel marks the form as changed, even a type the switch
                // below ignores.
                EditBaseInfoActivity.this.changed = true;
                switch (event.getEvent_type()) {
                    // Type 1 carries a profession picked in another screen; its id and name are
                    // copied into a new Id8Name so save sends that id and the label shows that
                    // name.
                    case 1:// 选择专业
                        Id8Name id8Name = new Id8Name();
                        id8Name.setName(event.getSystemProfessionInfo().getName());
                        id8Name.setId(event.getSystemProfessionInfo().getId());
                        profession = id8Name;
                        tv_profession.setText(id8Name.getName());
                        break;
                }
            }

        });
    }

    /**
     * 加载系统专业表
     */
    private void loadProfessionList(final int action) {
        // Reads the cached profession list first, so its verify value goes out with the request
        // and it can serve as the fallback when the server gives nothing usable.
        professionList = (SystemProfessionList) FileUtils.readObject(new File(FileUtils.getCacheDir(context),
                AppConstants.SYSTEM_PROFESSION_FILE));
        // With no cache an empty verify string is sent.
        String verify = "";
        if (professionList != null) {
            verify = professionList.getVerify();
        }
        ProfessionApi.request(context, verify,
                new ResponseCallback<BaseResponse<SystemProfessionList>>(context, true) {

                    @Override
                    public void onResponse(BaseResponse<SystemProfessionList> response) {
                        super.onResponse(response);
                        switch (response.getStates()) {
                            case 0:// 加载数据成功
                                // Only a non-empty list overwrites the cache file and is used; a
                                // success that carries an empty list keeps the cached copy and
                                // uses that instead.
                                if (response.getData() != null && response.getData().getList() != null
                                        && response.getData().getList().size() > 0) {
                                    FileUtils.saveObject(response.getData(), new File(FileUtils.getCacheDir(context),
                                            AppConstants.SYSTEM_PROFESSION_FILE));
                                    handleProfessionList(response.getData(), action);
                                } else {
                                    // With neither a fresh list nor a cache, this branch does
                                    // nothing.
                                    if (professionList != null) {
                                        handleProfessionList(professionList, action);
                                    }
                                }
                                break;
                            // Any non-zero state falls back to the cache; an error toast appears
                            // only when there is no cache.
                            default:// 加载数据失败
                                if (professionList != null) {
                                    handleProfessionList(professionList, action);
                                } else {
                                    ToastUtils.show(context, "服务器错误，请重试！");
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure uses the cache without a message; only with no cache
                        // does the base callback handle the error.
                        if (professionList != null) {
                            handleProfessionList(professionList, action);
                        } else {
                            super.onError(call, e);
                        }
                    }

                });
    }

    /**
     * Sets up the toolbar, prefills from resumeDetail, configures the birthday dialog and attaches
     * text watchers; the watchers come last so the prefill setText calls do not set changed.
     */
    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("基本信息");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
        // Each nested object may be null, in which case its label gets an empty string; name and
        // birthday are set directly from their values.
        if (resumeDetail != null && resumeDetail.getBasic_info() != null) {
            et_name.setText(resumeDetail.getBasic_info().getName());
            tv_sex.setText(resumeDetail.getBasic_info().getSex_type() != null ? resumeDetail.getBasic_info()
                    .getSex_type().getName() : "");
            tv_birthday.setText(resumeDetail.getBasic_info().getBirthday());
            tv_birthplace.setText(resumeDetail.getBasic_info().getBirthplace() != null ? resumeDetail.getBasic_info()
                    .getBirthplace().getName() : "");
            tv_marry_status.setText(resumeDetail.getBasic_info().getMarry_status() != null ? resumeDetail.getBasic_info()
                    .getMarry_status().getName() : "");
            tv_residence.setText(resumeDetail.getBasic_info().getResidence() != null ? resumeDetail.getBasic_info()
                    .getResidence().getName() : "");
            tv_profession.setText(resumeDetail.getBasic_info().getProfession() != null ? resumeDetail.getBasic_info()
                    .getProfession().getName() : "");
            tv_top_education.setText(resumeDetail.getBasic_info().getTop_education() != null ? resumeDetail.getBasic_info()
                    .getTop_education().getName() : "");
            et_mobile.setText(resumeDetail.getBasic_info().getMobile() != null ? resumeDetail.getBasic_info()
                    .getMobile() : "");
            et_email.setText(resumeDetail.getBasic_info().getEmail() != null ? resumeDetail.getBasic_info()
                    .getEmail() : "");
        }
        // The birthday dialog is built only here; selectBirthday just shows it.
        this.birthdayDialog = new DatePickerDialog2(this, tv_birthday);
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at zero, so this is 1 January 1930 at the current time of day; the
        // picker range runs from then up to now, and it opens on today.
        calendar.set(1930, 0, 1);
        this.birthdayDialog.getDatePicker().setMinCalendar(calendar);
        Calendar calendar2 = Calendar.getInstance();
        this.birthdayDialog.getDatePicker().setMaxCalendar(calendar2);
        this.birthdayDialog.getDatePicker().init(calendar2, DatePicker.Type.YEAR_MONTH_DAY);
        // A chosen date is written into the label as yyyy-MM-dd, so 5 March 1990 shows as
        // 1990-03-05; save later sends this text and derives the age from it.
        this.birthdayDialog.setOnDateSelectListener(new DatePickerDialog2.DateSelectListener() {

            @Override
            public void onDateSelected(Date date) {

                changed = true;
                tv_birthday.setText(DateUtils.format(date, "yyyy-MM-dd"));
            }
        });
        // The name, email and mobile watchers only flag the change; nothing is checked until save.
        this.et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                changed = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        this.et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                changed = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        this.et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                changed = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 加载系统地区表
     */
    private void loadAddressList(final int action) {
        // One loading dialog is kept and reused across loads; requestAddressList's onFinish
        // dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
        // The cache file is read on an IO thread, and the result is delivered on the main thread,
        // where the server request is started.
        Observable
                .create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object subscriber) {
                        readAddressCache((Subscriber) subscriber);
                    }

                    public void readAddressCache(Subscriber<? super SystemAddressList> subscriber) {
                        // Stores the cached list in the field before emitting, so
                        // requestAddressList finds it both as the verify source and as the
                        // fallback; the value may be null.
                        addressList = (SystemAddressList) FileUtils.readObject(new File(FileUtils.getCacheDir(context),
                                AppConstants.SYSTEM_ADDRESS_FILE));
                        subscriber.onNext(addressList);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed cache read still goes on to the server, with whatever
                        // addressList holds at that point.
                        requestAddressList(action);
                    }

                    @Override
                    public void onNext(Object o) {
                        onAddressCached((SystemAddressList) o);
                    }

                    // The emitted value is not used itself; requestAddressList reads the field
                    // that the cache read already set.
                    public void onAddressCached(SystemAddressList systemAddressList) {
                        requestAddressList(action);
                    }
                });
    }

    /**
     * Follows the same rules as loadProfessionList: a non-empty server list replaces the cache
     * file, otherwise the cached list is used, and an error shows only when there is no cache.
     */
    private void requestAddressList(final int action) {
        String verify = "";
        if (addressList != null) {
            verify = addressList.getVerify();
        }
        AddressApi.request(context, verify,
                new ResponseCallback<BaseResponse<SystemAddressList>>(context, false) {

                    @Override
                    public void onResponse(BaseResponse<SystemAddressList> response) {
                        super.onResponse(response);
                        switch (response.getStates()) {
                            case 0:// 加载数据成功
                                if (response.getData() != null && response.getData().getList() != null
                                        && response.getData().getList().size() > 0) {
                                    FileUtils.saveObject(response.getData(), new File(FileUtils.getCacheDir(context),
                                            AppConstants.SYSTEM_ADDRESS_FILE));
                                    handleAddressList(response.getData(), action);
                                } else {
                                    if (addressList != null) {
                                        handleAddressList(addressList, action);
                                    }
                                }
                                break;
                            default:// 加载数据失败
                                if (addressList != null) {
                                    handleAddressList(addressList, action);
                                } else {
                                    ToastUtils.show(context, "服务器错误，请重试！");
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (addressList != null) {
                            handleAddressList(addressList, action);
                        } else {
                            super.onError(call, e);
                        }
                    }

                    // Closes the loading dialog that loadAddressList opened before the cache read.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                    }

                });
    }

    /**
     * Stores the list before acting, so later taps on the profession row skip the request; action
     * 1 opens ProfessionListActivity with the list wrapped in a SystemProfessionInfo under "DATA".
     */
    private void handleProfessionList(SystemProfessionList systemProfessionList, int action) {
        this.professionList = systemProfessionList;
        switch (action) {
            case 1:// 选择专业
                if (systemProfessionList.getList() != null
                        && systemProfessionList.getList().size() >= 1) {
                    // SystemProfessionInfo is an inner class, so an outer SystemProfessionList
                    // instance is created just to construct the wrapper.
                    SystemProfessionList.SystemProfessionInfo professionInfo = new SystemProfessionList().new SystemProfessionInfo();
                    professionInfo.setList(systemProfessionList.getList());
                    Intent intent = new Intent(context, ProfessionListActivity.class);
                    intent.putExtra("DATA", professionInfo);
                    startActivity(intent);
                } else {
                    ToastUtils.show(context, "服务器错误，请重试！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the list, then action 1 opens the birthplace picker and action 2 the residence
     * picker; other codes only store it, and an empty list shows an error instead.
     */
    private void handleAddressList(SystemAddressList systemAddressList, int action) {
        this.addressList = systemAddressList;
        switch (action) {
            case 1:// 选择籍贯
                if (systemAddressList.getList() != null
                        && systemAddressList.getList().size() >= 1) {
                    showBirthplacePicker(systemAddressList);
                } else {
                    ToastUtils.show(context, "服务器错误，请重试！");
                }
                break;
            case 2:// 选择所在地
                if (systemAddressList.getList() != null
                        && systemAddressList.getList().size() >= 1) {
                    showResidencePicker(systemAddressList);
                } else {
                    ToastUtils.show(context, "服务器错误，请重试！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 创建籍贯选择器
     */
    private void showBirthplacePicker(SystemAddressList systemAddressList) {
        // A new dialog replaces any earlier birthplace picker; birthplace uses picker type
        // SHENG_SHI while residence uses SHENG_SHI_QU.
        this.birthplacePicker = new AddressPickerDialog(this, lly_birthplace);
        this.birthplacePicker.getAddressPicker().setData(systemAddressList, AddressPicker.Type.SHENG_SHI);
        this.birthplacePicker.setOnAddressSelectListener(new AddressPickerDialog.AddressSelectListener() {
            @Override
            public void onAddressSelected(SystemAddressList.SystemAddressInfo addressInfo1, SystemAddressList.SystemAddressInfo addressInfo2, SystemAddressList.SystemAddressInfo addressInfo3) {

                changed = true;
                // For the four listed first-level ids only the first level is stored; otherwise
                // the second level's id is stored, and the name joins both levels, so names A and
                // B give "A-B". If neither applies, the Id8Name is stored with no id or name.
                Id8Name id8Name = new Id8Name();
                // 这几个地区只取第一级
                if (StringUtils.equalsAny(addressInfo1.getId(), "246", "264", "1071", "2592")) {
                    id8Name.setId(addressInfo1.getId());
                    id8Name.setName(addressInfo1.getName());
                } else if (addressInfo2 != null) {
                    id8Name.setId(addressInfo2.getId());
                    id8Name.setName(addressInfo1.getName() + "-" + addressInfo2.getName());
                }
                birthplace = id8Name;
                tv_birthplace.setText(id8Name.getName());
            }
        });
        // handleAddressList has already set addressList and the picker now exists, so
        // selectBirthplace goes straight to showPicker without loading again.
        this.selectBirthplace();
    }

    /**
     * 创建现居住地选择器
     */
    private void showResidencePicker(SystemAddressList systemAddressList) {
        this.residencePicker = new AddressPickerDialog(this, lly_residence);
        // With SHENG_SHI_QU the listener receives up to three levels.
        this.residencePicker.getAddressPicker().setData(systemAddressList, AddressPicker.Type.SHENG_SHI_QU);
        this.residencePicker.setOnAddressSelectListener(new AddressPickerDialog.AddressSelectListener() {

            @Override
            public void onAddressSelected(SystemAddressList.SystemAddressInfo addressInfo1, SystemAddressList.SystemAddressInfo addressInfo2, SystemAddressList.SystemAddressInfo addressInfo3) {

                changed = true;
                // For the four listed first-level ids the second level's id is kept with the name
                // "A-B". Otherwise a third level, when present, gives its id and "A-B-C", and
                // failing that the second level gives "A-B".
                Id8Name id8Name = new Id8Name();
                // 这几个地区只取到第二级
                if (StringUtils.equalsAny(addressInfo1.getId(), "246", "264", "1071", "2592")) {
                    id8Name.setId(addressInfo2.getId());
                    id8Name.setName(addressInfo1.getName() + "-" + addressInfo2.getName());
                } else if (addressInfo3 != null) {
                    id8Name.setId(addressInfo3.getId());
                    id8Name.setName(addressInfo1.getName() + "-" + addressInfo2.getName() + "-"
                            + addressInfo3.getName());
                } else if (addressInfo2 != null) {
                    id8Name.setId(addressInfo2.getId());
                    id8Name.setName(addressInfo1.getName() + "-" + addressInfo2.getName());
                }
                residence = id8Name;
                tv_residence.setText(id8Name.getName());
            }
        });
        // As for birthplace, the list and picker are both set, so selectResidence only shows the
        // dialog.
        this.selectResidence();
    }

    /**
     * 加载系统基本信息设置数据
     */
    private void loadBaseInfoSetting(final int action) {
        // Fetches the sex, marital and education lists in one request; the action code says which
        // picker to open afterwards: 1 for sex, 2 for marital status, 3 for top education.
        BaseInfoSettingApi.request(context, UserSession.getToken(context),
                new ResponseCallback<BaseResponse<BaseInfoSetting>>(context, true) {

                    @Override
                    public void onResponse(BaseResponse<BaseInfoSetting> response) {
                        super.onResponse(response);
                        switch (response.getStates()) {
                            // A success that lacks any one of the three lists is handled as an
                            // error, and none of them is stored.
                            case 0:// 加载成功
                                // 加载初始数据成功，但数据为空
                                if (response.getData() == null
                                        || response.getData().getSex_list() == null
                                        || response.getData().getMarry_list() == null
                                        || response.getData().getTop_education() == null) {
                                    ToastUtils.show(context, "服务器错误，请重试！");
                                    return;
                                }
                                // All three lists are replaced together, so one load serves every
                                // later item-picker tap.
                                EditBaseInfoActivity.this.sexList = response.getData()
                                        .getSex_list();
                                EditBaseInfoActivity.this.marryList = response.getData()
                                        .getMarry_list();
                                EditBaseInfoActivity.this.educationList = response.getData()
                                        .getTop_education();
                                switch (action) {
                                    case 1:// 选择性别
                                        // Calling selectSex again does not loop: the list is now
                                        // non-empty, so it builds and shows the picker.
                                        if (sexList != null && sexList.size() >= 1) {
                                            selectSex();
                                        } else {
                                            ToastUtils.show(context, "服务器错误，请重试！");
                                        }
                                        break;
                                    case 2:// 选择婚姻状况
                                        if (marryList != null && marryList.size() >= 1) {
                                            selectMarryStatus();
                                        } else {
                                            ToastUtils.show(context, "服务器错误，请重试！");
                                        }
                                        break;
                                    case 3:// 选择最高学历
                                        if (educationList != null && educationList.size() >= 1) {
                                            selectTopEducation();
                                        } else {
                                            ToastUtils.show(context, "服务器错误，请重试！");
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            // A failed load leaves the existing lists as they were.
                            default:// 加载初始数据失败
                                ToastUtils.show(context, "服务器错误，请重试！");
                                break;
                        }
                    }
                });
    }

    /**
     * Shows the education picker when the list is loaded, otherwise loads the settings with action
     * 3, whose response calls back into this method.
     */
    private void selectTopEducation() {
        if (educationList != null && educationList.size() >= 1) {
            // The picker and its listener are built once; a chosen item updates the label, sets
            // the field that save sends, and marks the form changed.
            if (this.educationPicker == null) {
                this.educationPicker = new ItemPickerDialog(activity, educationList, lly_top_education);
                this.educationPicker.setOnItemSelectListener(new ItemPickerDialog.ItemSelectListener() {

                    @Override
                    public void onItemSelected(Id8Name id8Name) {

                        changed = true;
                        tv_top_education.setText(id8Name.getName());
                        topEducation = id8Name;
                    }
                });
            }
            educationPicker.showPicker();
        } else {
            loadBaseInfoSetting(3);
        }
    }

    /**
     * Same pattern as selectTopEducation, using marryList and action 2.
     */
    private void selectMarryStatus() {
        if (marryList != null && marryList.size() >= 1) {
            if (marryPicker == null) {
                marryPicker = new ItemPickerDialog(activity, marryList, lly_marry_status);
                marryPicker.setOnItemSelectListener(new ItemPickerDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(Id8Name id8Name) {

                        changed = true;
                        tv_marry_status.setText(id8Name.getName());
                        marryStatus = id8Name;
                    }
                });
            }
            marryPicker.showPicker();
        } else {
            loadBaseInfoSetting(2);
        }
    }

    /**
     * Same pattern again, using sexList and action 1.
     */
    private void selectSex() {
        if (sexList != null && sexList.size() >= 1) {
            if (sexPicker == null) {
                sexPicker = new ItemPickerDialog(activity, sexList, lly_sex);
                sexPicker.setOnItemSelectListener(new ItemPickerDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(Id8Name id8Name) {

                        changed = true;
                        tv_sex.setText(id8Name.getName());
                        sex = id8Name;
                    }
                });
            }
            sexPicker.showPicker();
        } else {
            loadBaseInfoSetting(1);
        }
    }

    /**
     * One click handler serves every row plus the save text; each row id maps to its own select
     * method.
     */
    @OnClick({R.id.lly_back, R.id.lly_sex, R.id.lly_birthday, R.id.lly_birthplace, R.id.lly_marry_status, R.id.lly_residence, R.id.lly_profession, R.id.lly_top_education, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                // The back row with unsaved edits asks for confirmation, otherwise it closes at
                // once.
                if (this.changed) {
                    confirmDiscard();
                } else {
                    finish();
                }
                break;
            case R.id.lly_sex:
                selectSex();
                break;
            case R.id.lly_birthday:
                selectBirthday();
                break;
            case R.id.lly_birthplace:
                selectBirthplace();
                break;
            case R.id.lly_marry_status:
                selectMarryStatus();
                break;
            case R.id.lly_residence:
                selectResidence();
                break;
            case R.id.lly_profession:
                selectProfession();
                break;
            case R.id.lly_top_education:
                selectTopEducation();
                break;
            case R.id.tv_right:
                // Save submits only when something changed; an untouched form just closes without
                // a request.
                if (this.changed) {
                    save();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The first tap loads the list and handleProfessionList opens the screen; later taps build the
     * wrapper from the stored list and open it directly.
     */
    private void selectProfession() {
        if (professionList == null) {
            loadProfessionList(1);
        } else {
            SystemProfessionList.SystemProfessionInfo professionInfo = new SystemProfessionList().new SystemProfessionInfo();
            professionInfo.setList(professionList.getList());
            Intent intent = new Intent(context, ProfessionListActivity.class);
            intent.putExtra("DATA", professionInfo);
            startActivity(intent);
        }
    }

    /**
     * 选择现居住地
     */
    private void selectResidence() {
        // The first tap loads with action 2, and handleAddressList builds the picker. Birthplace
        // and residence share addressList, so a load for one lets the other build its picker later
        // without a request.
        if (addressList == null) {
            loadAddressList(2);
        } else {
            if (residencePicker != null) {
                residencePicker.showPicker();
            } else {
                showResidencePicker(addressList);
            }
        }
    }

    /**
     * 选择籍贯
     */
    private void selectBirthplace() {
        if (addressList == null) {
            loadAddressList(1);
        } else {
            if (birthplacePicker != null) {
                birthplacePicker.showPicker();
            } else {
                showBirthplacePicker(addressList);
            }
        }
    }

    // 选择出生日期
    private void selectBirthday() {

        // birthdayDialog is assigned in initViews during onCreate, so by the time a row can be
        // tapped it is set.
        if (this.birthdayDialog != null) {
            birthdayDialog.showPicker();
        }
    }

    /**
     * Gathers the values, fills unselected choices from resumeDetail, checks them, then submits;
     * the first failed check shows a toast and returns, with nothing sent.
     */
    private void save() {
        final String name = this.et_name.getText().toString().trim();
        final String mobile = this.et_mobile.getText().toString().trim();
        final String email = this.et_email.getText().toString().trim();
        // Birthday is taken from the label, set either by the prefill or by the date picker, and
        // is not trimmed.
        final String birthday = tv_birthday.getText().toString();
        String sex_type = "";
        // Writing the fallback into the field means the success handler stores the same object
        // back, and a null in both places leaves the id empty so the check below stops the save.
        if (sex == null) {
            sex = resumeDetail.getBasic_info().getSex_type();
        }
        if (sex != null) {
            sex_type = sex.getId();
        }
        String birthplace_id = "";
        if (this.birthplace == null) {
            this.birthplace = this.resumeDetail.getBasic_info().getBirthplace();
        }
        if (this.birthplace != null) {
            birthplace_id = this.birthplace.getId();
        }
        String marry_id = "";
        if (this.marryStatus == null) {
            this.marryStatus = this.resumeDetail.getBasic_info().getMarry_status();
        }
        if (this.marryStatus != null) {
            marry_id = this.marryStatus.getId();
        }
        String address_id = "";
        if (this.residence == null) {
            this.residence = this.resumeDetail.getBasic_info().getResidence();
        }
        if (this.residence != null) {
            address_id = this.residence.getId();
        }
        String professional_id = "";
        if (this.profession == null) {
            this.profession = this.resumeDetail.getBasic_info().getProfession();
        }
        if (this.profession != null) {
            professional_id = this.profession.getId();
        }
        String top_education_id = "";
        if (this.topEducation == null) {
            this.topEducation = this.resumeDetail.getBasic_info().getTop_education();
        }
        if (this.topEducation != null) {
            top_education_id = this.topEducation.getId();
        }
        // Checks follow the form order: name, sex, birthday, birthplace, marital status,
        // residence, profession, education, then mobile and email, each for presence and then for
        // format.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show(context, "请输入真实姓名");
            return;
        }
        if (StringUtils.isEmpty(sex_type)) {
            ToastUtils.show(context, "请选择性别");
            return;
        }
        if (StringUtils.isEmpty(birthday)) {
            ToastUtils.show(context, "请选择出生日期");
            return;
        }
        if (StringUtils.isEmpty(birthplace_id)) {
            ToastUtils.show(context, "请选择籍贯");
            return;
        }
        if (StringUtils.isEmpty(marry_id)) {
            ToastUtils.show(context, "请选择婚姻情况");
            return;
        }
        if (StringUtils.isEmpty(address_id)) {
            ToastUtils.show(context, "请选择现居住地");
            return;
        }
        if (StringUtils.isEmpty(professional_id)) {
            ToastUtils.show(context, "请选择专业");
            return;
        }
        if (StringUtils.isEmpty(top_education_id)) {
            ToastUtils.show(context, "请选择最高学历");
            return;
        }
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.show(context, "请填写手机号");
            return;
        }
        if (!RegexUtil.isMobile(mobile)) {
            ToastUtils.show(context, "请填写正确的手机号");
            return;
        }
        if (StringUtils.isEmpty(email)) {
            ToastUtils.show(context, "请填写邮箱");
            return;
        }
        if (!RegexUtil.isEmail(email)) {
            ToastUtils.show(context, "请填写正确的邮箱");
            return;
        }
        // Sends the session token with every collected value and id; the callback runs on
        // response.
        EditBaseInfoApi.request(context, UserSession.getToken(context), name,
                sex_type, birthday, birthplace_id, marry_id, address_id, mobile,
                email, professional_id, top_education_id,
                new ResponseCallback<BaseResponse<EditBaseInfoData>>(context, true) {

                    @Override
                    public void onResponse(BaseResponse<EditBaseInfoData> response) {
                        super.onResponse(response);
                        switch (response.getStates()) {
                            case 0:// 保存成功
                                // Updates the passed-in resume object in place, with the age
                                // recomputed from the birthday string, then posts it as an
                                // EditResumeEvent of type 8 on "EDIT_RESUME_EVENT".
                                ResumeDetail.BasicInfo basicInfo = resumeDetail.getBasic_info();
                                basicInfo.setName(name);
                                basicInfo.setAge(DateUtils.getAge(birthday));
                                basicInfo.setBirthday(birthday);
                                basicInfo.setSex_type(EditBaseInfoActivity.this.sex);
                                basicInfo.setBirthplace(birthplace);
                                basicInfo.setMarry_status(marryStatus);
                                basicInfo.setResidence(residence);
                                basicInfo.setProfession(profession);
                                basicInfo.setTop_education(topEducation);
                                basicInfo.setMobile(mobile);
                                basicInfo.setEmail(email);
                                EditResumeEvent event = new EditResumeEvent(8);
                                event.setBasic_info(basicInfo);
                                RxBus.getInstance().tPost("EDIT_RESUME_EVENT", event);
                                // The resume score returned by the server is posted on two
                                // channels, RESUME_SCORE_MRA_EVENT and RESUME_SCORE_PF_EVENT, each
                                // as an event of type 1.
                                ResumeScoreMRAEvent event1 = new ResumeScoreMRAEvent(1);
                                event1.setResume_score(response.getData().getResume_score());
                                RxBus.getInstance().tPost("RESUME_SCORE_MRA_EVENT", event1);
                                ResumeScorePFEvent event2 = new ResumeScorePFEvent(1);
                                event2.setResume_score(response.getData().getResume_score());
                                RxBus.getInstance().tPost("RESUME_SCORE_PF_EVENT", event2);
                                ToastUtils.show(context, "更新成功");
                                // Finishing here closes the screen, so the changed flag is not
                                // consulted again.
                                finish();
                                break;
                            // States 1, 2 and 418 keep the screen open with a message so the user
                            // can retry; any other state does nothing.
                            case 1:// 保存失败
                                ToastUtils.show(context, "更新失败");
                                break;
                            case 2:// 参数错误
                                ToastUtils.show(context, "参数错误");
                                break;
                            case 418:// 非期望值
                                ToastUtils.show(context, "参数不是期望的数值");
                                break;
                            default:
                                break;
                        }
                    }

                });
    }

    /**
     * Confirming discards the edits by finishing; cancelling only closes the dialog and keeps the
     * form as it is.
     */
    private void confirmDiscard() {
        new ConfirmDialog.Builder(this)
                .setMessage("您修改的数据还未保存，确定要放弃编辑吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Unsubscribing stops bus events from reaching this activity's views once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * The hardware back key follows the same rule as the back row: with changes it is consumed and
     * the confirm dialog shown, otherwise the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.changed) {
                confirmDiscard();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
