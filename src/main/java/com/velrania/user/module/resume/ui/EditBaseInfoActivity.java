/*
 * Lets a user edit the basic-information section of a resume, validate it and submit it. The
 * resume arrives in the launching Intent under "DATA". Name, mobile and email are typed directly.
 * Sex, marriage status and top education come from IdNamePopup lists fetched on demand through
 * BaseInfoSettingApi. Birthplace and residence come from an address tree read from a file cache
 * and checked against AddressApi, and profession comes from ProfessionListActivity, with the
 * choice delivered back over the "RESUME_EVENT" bus. Every picker, text watcher and bus event sets
 * dataChanged, which drives the discard prompt on back and whether saving calls the server; a
 * successful save posts the updated basic info and the returned resume score on the same bus, then
 * closes the screen.
 */
package com.velrania.user.module.resume.ui;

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

import com.dorvabex.bean.SystemAddressList;
import com.dorvabex.utils.ContentUtils;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.FileUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.AddressPicker;
import com.dorvabex.weight.AddressPickerPopup;
import com.dorvabex.weight.DatePicker;
import com.dorvabex.weight.DatePickerHelper;
import com.dorvabex.weight.LoadingDialog;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.config.CacheKeys;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.base.view.list_data_select.IdNamePopup;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.resume.api.AddressApi;
import com.velrania.user.auth.api.BaseInfoSettingApi;
import com.velrania.user.module.resume.api.ProfessionApi;
import com.velrania.user.module.resume.api.ResumeSaveApi;
import com.velrania.user.module.auth.entity.BaseInfoSettingVO;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.resume.entity.ResumeScoreVO;
import com.velrania.user.module.resume.entity.SystemProfessionListVO;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements BaseView so that it can be passed as the view argument to every API helper call, next
 * to its HttpCallback.
 */
public class EditBaseInfoActivity extends BaseActivity implements BaseView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * The lly_* rows are the click targets routed through onClick and the anchors for the popups.
     * The tv_* views show the chosen names, and the et_* fields are typed into directly.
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
     * Created lazily on the first address load and reused after that. It stays up through both the
     * cache read and the network request, and requestAddressList's onFinish closes it.
     */
    private LoadingDialog loadingDialog4;// 加载地址数据的dialog
    /**
     * Kept so that onDestroy can unregister exactly the observable subscribed in onCreate.
     */
    private Observable<RxResume> resumeEvents;

    private DatePickerHelper datePicker;
    /**
     * Both address popups are built the first time the address tree is available and reused on
     * later taps. Birthplace uses SHENG_SHI mode and residence uses SHENG_SHI_QU mode, and only
     * the residence handler reads the region argument.
     */
    private AddressPickerPopup birthplacePicker;
    private AddressPickerPopup residencePicker;
    /**
     * Each popup is built on its first show with the list held at that moment and is reused for
     * later taps.
     */
    private IdNamePopup sexPicker;
    private IdNamePopup marryStatusPicker;
    private IdNamePopup topEducationPicker;

    /**
     * All three lists are filled together from one BaseInfoSettingApi response. A null or empty
     * list makes the matching show method request the settings again.
     */
    private ArrayList<Id8NameVO> sexList;
    private ArrayList<Id8NameVO> marryStatusList;
    private ArrayList<Id8NameVO> topEducationList;
    /**
     * Shared by both address pickers. It is set from the file cache in loadAddressList and
     * replaced in handleAddressList by whichever copy is finally used. Its verify value is sent
     * with each address request.
     */
    private SystemAddressList addressList;
    /**
     * Null until loadProfessionList has run. Once set, openProfessionList skips the network and
     * launches the list screen directly.
     */
    private SystemProfessionListVO professionList;
    /**
     * Choices made during this session. Each one stays null until its picker fires, and
     * saveBaseInfo then falls back to the matching value in resumeDetail's basic info.
     */
    private Id8NameVO selectedSex;
    private Id8NameVO selectedBirthplace;
    private Id8NameVO selectedMarryStatus;
    private Id8NameVO selectedResidence;
    private Id8NameVO selectedProfession;
    private Id8NameVO selectedTopEducation;
    /**
     * Never reset once true. It decides whether back asks before leaving and whether saveBaseInfo
     * submits or simply finishes.
     */
    private boolean dataChanged;

    /**
     * May be null. In that case the form starts blank, and a successful save posts only the score
     * event, not the updated basic info.
     */
    private ResumeDetailVO resumeDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_base_info);
        ButterKnife.bind(this);

        // Must be read before initViews, because initViews prefills the form from it.
        resumeDetail = (ResumeDetailVO) getIntent().getSerializableExtra("DATA");

        initViews();

        // Subscribed after the views are bound because the handler writes to tv_profession. An
        // event of type 1 carries a profession, which becomes selectedProfession and is shown
        // immediately.
        resumeEvents = RxBus.getInstance().toObservable("RESUME_EVENT");
        resumeEvents.subscribe(new Action1<RxResume>() {
            @Override
            public void call(RxResume rxResume) {
                onResumeEvent(rxResume);
            }

            public void onResumeEvent(RxResume event) {
                // Any event on this bus marks the form as changed, including event types the
                // switch below ignores.
                dataChanged = true;
                switch (event.getEventType()) {
                    case 1:
                        Id8NameVO profession = new Id8NameVO();
                        profession.setName(event.getSystemProfessionInfo().getName());
                        profession.setId(event.getSystemProfessionInfo().getId());
                        selectedProfession = profession;
                        tv_profession.setText(profession.getName());
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call the bus would keep delivering events to this finished activity and its
        // views.
        RxBus.getInstance().unregister("RESUME_EVENT", resumeEvents);
    }

    /**
     * Reads the cached profession list first and sends its verify value with the request. The
     * server copy is cached and used only when the reply is 200 with a non-empty list; otherwise
     * the cached copy is used. eventType is passed through to handleProfessionList.
     */
    private void loadProfessionList(final int eventType) {
        professionList = (SystemProfessionListVO) FileUtils.readObject(new File(FileUtils.getCacheDir(context), CacheKeys.PROFESSION_LIST_KEY));
        // An empty verify is sent when nothing is cached yet.
        String verify = "";
        if (professionList != null) {
            verify = professionList.getVerify();
        }

        ProfessionApi.getProfessionList(context, verify, this, true, new HttpCallback<JavaBaseResponse<SystemProfessionListVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<SystemProfessionListVO> response) {
                switch (response.getCode()) {
                    case 200:
                        // A 200 reply with a missing or empty list keeps the cache file as it is.
                        // With no cached list either, nothing opens and no message is shown.
                        if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                            FileUtils.writeObject(response.getData(), new File(FileUtils.getCacheDir(context), CacheKeys.PROFESSION_LIST_KEY));
                            handleProfessionList(response.getData(), eventType);
                        } else {
                            if (professionList != null) {
                                handleProfessionList(professionList, eventType);
                            }
                        }
                        break;
                    // Other response codes fall back to the cached list, or show a server-error
                    // toast when nothing is cached.
                    default:
                        if (professionList != null) {
                            handleProfessionList(professionList, eventType);
                        } else {
                            ToastUtils.show(context, "服务器错误，请重试！");
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // On a network failure the cached list is used when present; otherwise the base
                // HttpCallback error handling runs.
                if (professionList != null) {
                    handleProfessionList(professionList, eventType);
                } else {
                    super.onError(call, e);
                }
            }
        });
    }

    /**
     * Sets up the toolbar with a visible save action, prefills the form, configures the birthday
     * picker and attaches the change listeners, in that order.
     */
    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("基本信息");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);

        // Prefills only when basic info exists. Each object-valued field shows its name, or empty
        // text when the object is null.
        if (resumeDetail != null && resumeDetail.getBasicInfo() != null) {
            et_name.setText(resumeDetail.getBasicInfo().getName());
            tv_sex.setText(resumeDetail.getBasicInfo().getSexType() == null ? "" : resumeDetail.getBasicInfo().getSexType().getName());
            tv_birthday.setText(resumeDetail.getBasicInfo().getBirthday());
            tv_birthplace.setText(resumeDetail.getBasicInfo().getBirthplace() == null ? "" : resumeDetail.getBasicInfo().getBirthplace().getName());
            tv_marry_status.setText(resumeDetail.getBasicInfo().getMarryStatus() == null ? "" : resumeDetail.getBasicInfo().getMarryStatus().getName());
            tv_residence.setText(resumeDetail.getBasicInfo().getResidence() == null ? "" : resumeDetail.getBasicInfo().getResidence().getName());
            tv_profession.setText(resumeDetail.getBasicInfo().getProfession() == null ? "" : resumeDetail.getBasicInfo().getProfession().getName());
            tv_top_education.setText(resumeDetail.getBasicInfo().getTopEducation() == null ? "" : resumeDetail.getBasicInfo().getTopEducation().getName());
            et_mobile.setText(resumeDetail.getBasicInfo().getMobile() == null ? "" : resumeDetail.getBasicInfo().getMobile());
            et_email.setText(resumeDetail.getBasicInfo().getEmail() == null ? "" : resumeDetail.getBasicInfo().getEmail());
        }

        // Bound to tv_birthday. The picker always opens on today's date, even when a birthday was
        // prefilled above.
        datePicker = new DatePickerHelper(this, tv_birthday);
        Calendar minDay = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here is January.
        minDay.set(1930, 0, 1);
        // 最小日期1930-01-01
        datePicker.getDatePicker().setmMinCalendar(minDay);
        Calendar maxDay = Calendar.getInstance();
        // 最大日期为当前时间
        datePicker.getDatePicker().setmMaxCalendar(maxDay);
        // 设置日期，这个会在初始化时就定在这一天
        datePicker.getDatePicker().setDefaultDate(maxDay, DatePicker.Type.YEAR_MONTH_DAY);

        datePicker.setDateSelectListener(new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                dataChanged = true;
                // Stored as yyyy-MM-dd text. saveBaseInfo reads the birthday back from this
                // TextView, and DateUtils.getAge parses it after a successful save.
                tv_birthday.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        });

        // These watchers are attached after the prefill, so the setText calls above do not set
        // dataChanged. Any later edit does set it, even one that restores the original text.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the loading dialog, reads the cached address tree on an io thread, then goes on to
     * requestAddressList on the main thread. It does this whether the read returned a tree,
     * returned null or threw. Type 1 leads to the birthplace picker and type 2 to the residence
     * picker.
     */
    private void loadAddressList(final int type) {
        if (loadingDialog4 == null) {
            loadingDialog4 = new LoadingDialog(context);
        }
        loadingDialog4.show();

        Observable.create(new Observable.OnSubscribe<SystemAddressList>() {
            @Override
            public void call(Subscriber<? super SystemAddressList> subscriber) {
                // The field is assigned here on the background thread and read afterwards on the
                // main thread by requestAddressList to pick the verify value.
                addressList = (SystemAddressList) FileUtils.readObject(new File(FileUtils.getCacheDir(context), CacheKeys.ADDRESS_LIST_KEY));
                subscriber.onNext(addressList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SystemAddressList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        requestAddressList(type);
                    }

                    @Override
                    public void onNext(SystemAddressList systemAddressList) {
                        requestAddressList(type);
                    }
                });
    }

    /**
     * Follows the same cache-versus-server rules as loadProfessionList. It passes false where that
     * method passes true, since this activity's own loadingDialog4 is already showing.
     */
    private void requestAddressList(final int type) {
        String verify = "";
        if (addressList != null) {
            verify = addressList.getVerify();
        }

        AddressApi.getAddressList(context, verify, this, false, new HttpCallback<JavaBaseResponse<SystemAddressList>>() {
            @Override
            public void onSuccess(JavaBaseResponse<SystemAddressList> response) {
                switch (response.getCode()) {
                    case 200:
                        if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                            FileUtils.writeObject(response.getData(), new File(FileUtils.getCacheDir(context), CacheKeys.ADDRESS_LIST_KEY));
                            handleAddressList(response.getData(), type);
                        } else {
                            if (addressList != null) {
                                handleAddressList(addressList, type);
                            }
                        }
                        break;
                    default:
                        if (addressList != null) {
                            handleAddressList(addressList, type);
                        } else {
                            ToastUtils.show(context, "服务器错误，请重试！");
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (addressList != null) {
                    handleAddressList(addressList, type);
                } else {
                    super.onError(call, e);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the dialog that loadAddressList opened.
                loadingDialog4.dismiss();
            }
        });
    }

    /**
     * Stores the list so that later taps skip loading. For type 1 it wraps the list in a new
     * SystemProfessionInfo and starts ProfessionListActivity with it; an empty list shows a
     * server-error toast, and other types do nothing.
     */
    private void handleProfessionList(SystemProfessionListVO professionList, int type) {
        this.professionList = professionList;
        switch (type) {
            case 1:
                if (professionList.getList() != null && professionList.getList().size() >= 1) {
                    SystemProfessionListVO vo = new SystemProfessionListVO();
                    // SystemProfessionInfo is an inner class, so creating it needs an enclosing
                    // SystemProfessionListVO instance. Only its list is filled.
                    SystemProfessionListVO.SystemProfessionInfo info = vo.new SystemProfessionInfo();
                    info.setList(professionList.getList());
                    Intent intent = new Intent(context, ProfessionListActivity.class);
                    intent.putExtra("DATA", info);
                    startActivity(intent);
                } else {
                    ToastUtils.show(context, "服务器错误，请重试！");
                }
                break;
        }
    }

    /**
     * Stores the tree in the field, then opens the birthplace picker for type 1 or the residence
     * picker for type 2. A tree with no entries shows a server-error toast instead.
     */
    private void handleAddressList(SystemAddressList addressList, int type) {
        this.addressList = addressList;
        switch (type) {
            case 1:
                if (addressList.getList() != null && addressList.getList().size() >= 1) {
                    showBirthplacePicker(addressList);
                } else {
                    ToastUtils.show(context, "服务器错误，请重试！");
                }
                break;
            case 2:
                if (addressList.getList() != null && addressList.getList().size() >= 1) {
                    showResidencePicker(addressList);
                } else {
                    ToastUtils.show(context, "服务器错误，请重试！");
                }
                break;
        }
    }

    /**
     * Builds a new popup anchored at lly_birthplace and wires its handler. It then opens the popup
     * through chooseBirthplace, which now finds birthplacePicker set and just shows it.
     */
    private void showBirthplacePicker(SystemAddressList addressList) {
        birthplacePicker = new AddressPickerPopup(this, lly_birthplace);
        birthplacePicker.getAddressPicker().setAddressList(addressList, AddressPicker.Type.SHENG_SHI);
        birthplacePicker.setOnAddressSelectedListener(new AddressPickerPopup.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(SystemAddressList.SystemAddressInfo province, SystemAddressList.SystemAddressInfo city, SystemAddressList.SystemAddressInfo region) {
                dataChanged = true;
                Id8NameVO birthplace = new Id8NameVO();
                // For a province whose id is one of the four listed, the province itself becomes
                // the birthplace. For example, id 246 stores id 246 and the province name alone.
                // For any other province the city is stored and the name becomes "province-city".
                // If such a province comes with a null city, the stored object gets no id or name.
                if (StringUtils.inArray(province.getId(), "246", "264", "1071", "2592")) {
                    birthplace.setId(province.getId());
                    birthplace.setName(province.getName());
                } else if (city != null) {
                    birthplace.setId(city.getId());
                    birthplace.setName(province.getName() + "-" + city.getName());
                }
                selectedBirthplace = birthplace;
                tv_birthplace.setText(birthplace.getName());
            }
        });
        chooseBirthplace();
    }

    /**
     * Mirrors showBirthplacePicker for residence: a new popup anchored at lly_residence, then
     * opened through chooseResidence.
     */
    private void showResidencePicker(SystemAddressList addressList) {
        residencePicker = new AddressPickerPopup(this, lly_residence);
        residencePicker.getAddressPicker().setAddressList(addressList, AddressPicker.Type.SHENG_SHI_QU);
        residencePicker.setOnAddressSelectedListener(new AddressPickerPopup.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(SystemAddressList.SystemAddressInfo province, SystemAddressList.SystemAddressInfo city, SystemAddressList.SystemAddressInfo region) {
                dataChanged = true;
                Id8NameVO residence = new Id8NameVO();
                // Residence goes one level deeper than birthplace. For the four listed provinces
                // the city is stored as "province-city". Otherwise the region is used when
                // present, as "province-city-region", and the city is used when it is not. For
                // example, a region under an unlisted province stores the region's id.
                if (StringUtils.inArray(province.getId(), "246", "264", "1071", "2592")) {
                    residence.setId(city.getId());
                    residence.setName(province.getName() + "-" + city.getName());
                } else if (region != null) {
                    residence.setId(region.getId());
                    residence.setName(province.getName() + "-" + city.getName() + "-" + region.getName());
                } else if (city != null) {
                    residence.setId(city.getId());
                    residence.setName(province.getName() + "-" + city.getName());
                }

                selectedResidence = residence;
                tv_residence.setText(residence.getName());
            }
        });
        chooseResidence();
    }

    /**
     * Fetches the sex, marriage and education lists in one request for the current uid, and stores
     * them only when all three are non-null. The type then picks the picker to open: 1 for sex, 2
     * for marriage status, 3 for top education. A missing list or a non-200 code shows a
     * server-error toast.
     */
    private void loadBaseInfoSettings(final int type) {
        BaseInfoSettingApi.requestBaseInfoSetting(context, this, true, UserSession.getUid(context), new HttpCallback<XybJavaResponseBean<BaseInfoSettingVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<BaseInfoSettingVO> response) {
                switch (response.getCode()) {
                    case 200:
                        if (response.getData() != null && response.getData().getSexList() != null && response.getData().getMarryList() != null
                                && response.getData().getTopEducation() != null) {
                            sexList = response.getData().getSexList();
                            marryStatusList = response.getData().getMarryList();
                            topEducationList = response.getData().getTopEducation();

                            // Each list's size is checked before its show method is called. An
                            // empty list that came back successfully therefore ends in a toast
                            // rather than looping through the show method into another request.
                            switch (type) {
                                case 1:
                                    if (sexList != null && sexList.size() >= 1) {
                                        showSexPicker();
                                    } else {
                                        ToastUtils.show(context, "服务器错误，请重试！");
                                    }
                                    break;
                                case 2:
                                    if (marryStatusList != null && marryStatusList.size() >= 1) {
                                        showMarryStatusPicker();
                                    } else {
                                        ToastUtils.show(context, "服务器错误，请重试！");
                                    }
                                    break;
                                case 3:
                                    if (topEducationList != null && topEducationList.size() >= 1) {
                                        showTopEducationPicker();
                                    } else {
                                        ToastUtils.show(context, "服务器错误，请重试！");
                                    }
                                    break;
                            }
                        } else {
                            ToastUtils.show(context, "服务器错误，请重试！");
                        }
                        break;
                    default:
                        ToastUtils.show(context, "服务器错误，请重试！");
                        break;
                }
            }
        });
    }

    /**
     * Shows the popup when the education list is loaded. Otherwise it requests the settings with
     * type 3, and that request calls back into this method once the list arrives.
     */
    private void showTopEducationPicker() {
        if (topEducationList != null && topEducationList.size() >= 1) {
            if (topEducationPicker == null) {
                topEducationPicker = new IdNamePopup(activity, topEducationList, lly_top_education);
                topEducationPicker.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
                    @Override
                    public void onSelected(Id8NameVO pickedObj) {
                        dataChanged = true;
                        tv_top_education.setText(pickedObj.getName());
                        selectedTopEducation = pickedObj;
                    }
                });
            }
            topEducationPicker.show();
        } else {
            loadBaseInfoSettings(3);
        }
    }

    /**
     * Same pattern as showTopEducationPicker for marriage status, with request type 2 when the
     * list is not loaded.
     */
    private void showMarryStatusPicker() {
        if (marryStatusList != null && marryStatusList.size() >= 1) {
            if (marryStatusPicker == null) {
                marryStatusPicker = new IdNamePopup(activity, marryStatusList, lly_marry_status);
                marryStatusPicker.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
                    @Override
                    public void onSelected(Id8NameVO pickedObj) {
                        dataChanged = true;
                        tv_marry_status.setText(pickedObj.getName());
                        selectedMarryStatus = pickedObj;
                    }
                });
            }
            marryStatusPicker.show();
        } else {
            loadBaseInfoSettings(2);
        }
    }

    /**
     * Same pattern for sex, with request type 1.
     */
    private void showSexPicker() {
        if (sexList != null && sexList.size() >= 1) {
            if (sexPicker == null) {
                sexPicker = new IdNamePopup(activity, sexList, lly_sex);
                sexPicker.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
                    @Override
                    public void onSelected(Id8NameVO pickedObj) {
                        dataChanged = true;
                        tv_sex.setText(pickedObj.getName());
                        selectedSex = pickedObj;
                    }
                });
            }
            sexPicker.show();
        } else {
            loadBaseInfoSettings(1);
        }
    }

    /**
     * Single click handler for every tappable row and the save action. Each row either opens its
     * picker directly or loads its data first.
     */
    @OnClick({R.id.lly_back, R.id.lly_sex, R.id.lly_birthday, R.id.lly_birthplace, R.id.lly_residence, R.id.lly_profession,
            R.id.lly_marry_status, R.id.lly_top_education, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                // 用户有修改过
                if (dataChanged) {
                    confirmDiscardEdit();
                } else {
                    finish();
                }
                break;
            case R.id.lly_sex:
                showSexPicker();
                break;
            case R.id.lly_birthday:
                chooseBirthday();
                break;
            case R.id.lly_birthplace:
                chooseBirthplace();
                break;
            case R.id.lly_marry_status:
                showMarryStatusPicker();
                break;
            case R.id.lly_residence:
                chooseResidence();
                break;
            case R.id.lly_profession:
                openProfessionList();
                break;
            case R.id.lly_top_education:
                showTopEducationPicker();
                break;
            case R.id.tv_right:
                saveBaseInfo();
                break;
        }
    }

    /**
     * Uses the loaded profession list when there is one, building the same intent as
     * handleProfessionList. Otherwise it loads the list with type 1, which ends in that same
     * launch.
     */
    private void openProfessionList() {
        if (professionList == null) {
            loadProfessionList(1);
        } else {
            SystemProfessionListVO vo = new SystemProfessionListVO();
            SystemProfessionListVO.SystemProfessionInfo info = vo.new SystemProfessionInfo();
            info.setList(professionList.getList());
            Intent intent = new Intent(context, ProfessionListActivity.class);
            intent.putExtra("DATA", info);
            startActivity(intent);
        }
    }

    /**
     * Handles three states. With no address tree yet, it loads one with type 2. With a tree and a
     * built popup, it shows the popup. With a tree loaded through the birthplace path but no
     * residence popup yet, it builds the popup from the shared tree.
     */
    private void chooseResidence() {
        if (addressList == null) {
            loadAddressList(2);
        } else {
            if (residencePicker != null) {
                residencePicker.show();
            } else {
                showResidencePicker(addressList);
            }
        }
    }

    /**
     * Same three states as chooseResidence, using load type 1 and the birthplace popup.
     */
    private void chooseBirthplace() {
        if (addressList == null) {
            loadAddressList(1);
        } else {
            if (birthplacePicker != null) {
                birthplacePicker.show();
            } else {
                showBirthplacePicker(addressList);
            }
        }
    }

    /**
     * datePicker is set in initViews during onCreate, so the null check only matters for a call
     * made before that.
     */
    private void chooseBirthday() {
        if (datePicker != null) {
            datePicker.show();
        }
    }

    /**
     * Collects every field and fills each unpicked choice from resumeDetail's basic info. It then
     * validates in screen order and stops with a toast at the first failure. A valid form is
     * submitted only when dataChanged is set; a valid, unchanged form just closes.
     */
    private void saveBaseInfo() {
        // 姓名
        String name = et_name.getText().toString().trim();
        // 电话
        String mobile = et_mobile.getText().toString().trim();
        // 邮箱
        String email = et_email.getText().toString().trim();
        // 出生日期
        String birthday = tv_birthday.getText().toString();
        // Declared final so the response callback can update this same basic-info object after the
        // save.
        final ResumeDetailVO.BasicInfo currentInfo = resumeDetail == null ? null : resumeDetail.getBasicInfo();
        String sex = "";
        String sexId = "";
        // The fallback is written into selectedSex, and likewise for the fields below. The success
        // handler then stores the original values back rather than null for fields the user did
        // not touch.
        if (selectedSex == null && currentInfo != null) {
            selectedSex = currentInfo.getSexType();
        }
        if (selectedSex != null) {
            sex = selectedSex.getName();
            sexId = selectedSex.getId();
        }
        // 出生地
        String birthplace = "";
        String birthplaceId = "";
        if (selectedBirthplace == null && currentInfo != null) {
            selectedBirthplace = currentInfo.getBirthplace();
        }
        if (selectedBirthplace != null) {
            birthplace = selectedBirthplace.getName();
            birthplaceId = selectedBirthplace.getId();
        }
        // 婚姻情况
        String marryStatus = "";
        String marryStatusId = "";
        if (selectedMarryStatus == null && currentInfo != null) {
            selectedMarryStatus = currentInfo.getMarryStatus();
        }
        if (selectedMarryStatus != null) {
            marryStatus = selectedMarryStatus.getName();
            marryStatusId = selectedMarryStatus.getId();
        }
        // 现居住地
        String residence = "";
        String residenceId = "";
        if (selectedResidence == null && currentInfo != null) {
            selectedResidence = currentInfo.getResidence();
        }
        if (selectedResidence != null) {
            residence = selectedResidence.getName();
            residenceId = selectedResidence.getId();
        }
        // 专业
        String profession = "";
        String professionId = "";
        if (selectedProfession == null && currentInfo != null) {
            selectedProfession = currentInfo.getProfession();
        }
        if (selectedProfession != null) {
            profession = selectedProfession.getName();
            professionId = selectedProfession.getId();
        }
        // 最高学历
        String topEducation = "";
        String topEducationId = "";
        if (selectedTopEducation == null && currentInfo != null) {
            selectedTopEducation = currentInfo.getTopEducation();
        }
        if (selectedTopEducation != null) {
            topEducation = selectedTopEducation.getName();
            topEducationId = selectedTopEducation.getId();
        }

        // Checks run in this order: name; sex; birthday; birthplace; marriage status; residence;
        // profession; education; mobile, first present then well-formed; email, first present then
        // well-formed. Only the first failing check is reported, so an empty name together with an
        // empty email shows only the name prompt.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show(context, "请输入真实姓名");
        } else if (StringUtils.isEmpty(sexId) || StringUtils.isEmpty(sex)) {
            ToastUtils.show(context, "请选择性别");
        } else if (StringUtils.isEmpty(birthday)) {
            ToastUtils.show(context, "请选择出生日期");
        } else if (StringUtils.isEmpty(birthplaceId) || StringUtils.isEmpty(birthplace)) {
            ToastUtils.show(context, "请选择籍贯");
        } else if (StringUtils.isEmpty(marryStatusId) || StringUtils.isEmpty(marryStatus)) {
            ToastUtils.show(context, "请选择婚姻情况");
        } else if (StringUtils.isEmpty(residenceId) || StringUtils.isEmpty(residence)) {
            ToastUtils.show(context, "请选择现居住地");
        } else if (StringUtils.isEmpty(professionId) || StringUtils.isEmpty(profession)) {
            ToastUtils.show(context, "请选择专业");
        } else if (StringUtils.isEmpty(topEducationId) || StringUtils.isEmpty(topEducation)) {
            ToastUtils.show(context, "请选择最高学历");
        } else if (StringUtils.isEmpty(mobile)) {
            ToastUtils.show(context, "请填写手机号");
        } else if (!ContentUtils.isMobile(mobile)) {
            ToastUtils.show(context, "请填写正确的手机号");
        } else if (StringUtils.isEmpty(email)) {
            ToastUtils.show(context, "请填写邮箱");
        } else if (!ContentUtils.isEmail(email)) {
            ToastUtils.show(context, "请填写正确的邮箱");
        } else {
            if (dataChanged) {
                // The access token comes from NetworkHelper. The profession and education ids
                // follow mobile and email, matching submitBaseInfo's parameter order.
                ResumeSaveApi.submitBaseInfo(context, NetworkHelper.getAccessToken(context), name, sexId, birthday, birthplaceId, marryStatusId, residenceId, mobile, email,
                        professionId, topEducationId, this, true, new HttpCallback<JavaBaseResponse<ResumeScoreVO>>() {
                            @Override
                            public void onSuccess(JavaBaseResponse<ResumeScoreVO> response) {
                                switch (response.getCode()) {
                                    case 200:
                                        // 友盟事件统计
                                        MobclickAgent.onEvent(context, "Stu_Recruit_NumberPerfectResume");

                                        // Copies the submitted values into the basic info taken
                                        // from resumeDetail, recomputing the age from the birthday
                                        // text. It then posts the object as event type 27. This
                                        // step is skipped when the screen opened without basic
                                        // info.
                                        ResumeDetailVO.BasicInfo basicInfo = currentInfo;
                                        if (basicInfo != null) {
                                            basicInfo.setName(name);
                                            basicInfo.setAge(DateUtils.getAge(birthday));
                                            basicInfo.setBirthday(birthday);
                                            basicInfo.setSexType(selectedSex);
                                            basicInfo.setBirthplace(selectedBirthplace);
                                            basicInfo.setMarryStatus(selectedMarryStatus);
                                            basicInfo.setResidence(selectedResidence);
                                            basicInfo.setProfession(selectedProfession);
                                            basicInfo.setTopEducation(selectedTopEducation);
                                            basicInfo.setMobile(mobile);
                                            basicInfo.setEmail(email);

                                            RxResume psEvent = new RxResume(27, basicInfo);
                                            RxBus.getInstance().post("RESUME_EVENT", psEvent);
                                        }

                                        // The resume score from the response is posted as event
                                        // type 24 whether or not basic info existed. The screen
                                        // closes only on code 200.
                                        RxResume resumeScoreEvent = new RxResume(24, response.getData().getResumeScore());
                                        RxBus.getInstance().post("RESUME_EVENT", resumeScoreEvent);

                                        finish();
                                        break;
                                    default:
                                        // Any other code shows the server's message, or a generic
                                        // failure text when that message is empty, and keeps the
                                        // screen open for another attempt.
                                        String msg = response.getMsg();
                                        if (StringUtils.isNotEmpty(msg)) {
                                            ToastUtils.showLong(context, msg);
                                        } else {
                                            ToastUtils.showLong(context, "操作失败");
                                        }
                                        break;
                                }
                            }
                        });
            } else {
                finish();
            }
        }
    }

    /**
     * The positive button closes the dialog and the activity, dropping the edits. The negative
     * button only closes the dialog and keeps editing.
     */
    private void confirmDiscardEdit() {
        new AlertDialogBuilder(this).setMessage("您修改的数据还未保存，确定要放弃编辑吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
     * Consumes the back key when the form has changed, so the confirmation dialog decides whether
     * to leave. Otherwise the default back handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && dataChanged) {
            confirmDiscardEdit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
