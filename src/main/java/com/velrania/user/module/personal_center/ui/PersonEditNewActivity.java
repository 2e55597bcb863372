/*
 * Lets the signed-in user edit their profile: avatar, nickname, sex, birthday, hometown, and
 * school, faculty, major and grade. Rows are first filled from the DbUser stored in UserSession,
 * then changed through a popup, a date picker and child activities whose results arrive in
 * onActivityResult and are kept as RadioListVO selections. On submit, a newly picked avatar is
 * uploaded through OssUploader first; submitUserInfo then compares each field with the stored
 * user, blanks the unchanged ones and sends the rest with ProfileApi.editUserInfo. On success the
 * stored user is updated, a USER_EVENT is posted on RxBus and the screen closes, while this
 * activity also listens for USER_EVENT to reload user center data and redraw its school section.
 * School, faculty, major and grade must be picked in that order, since each picker needs the key
 * chosen at the level above.
 */
package com.velrania.user.module.personal_center.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.load.Transformation;
import com.dorvabex.select_img.ui.SelectImgActivity;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.DatePicker;
import com.dorvabex.weight.DatePickerHelper;
import com.dorvabex.weight.LoadingDialog;
import com.velrania.user.R;
import com.velrania.user.oss.OssUploader;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.common.view.SexPopupWindow;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.auth.ui.AuthActivity;
import com.velrania.user.module.common.entity.RadioInfoVO;
import com.velrania.user.module.common.entity.RadioListVO;
import com.velrania.user.module.common.ui.DepartmentActivity;
import com.velrania.user.module.common.ui.GradeActivity;
import com.velrania.user.module.common.ui.InfoEditActivity;
import com.velrania.user.module.common.ui.MarjorActivity;
import com.velrania.user.module.common.ui.ProvinceActivity;
import com.velrania.user.module.home.api.ProfileApi;
import com.velrania.user.module.home.api.UserCenterApi;
import com.velrania.user.module.home.entity.UserCenterMainVO;
import com.velrania.user.api.RequestCodes;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Acts as the click listener for every row and toolbar control, and passes itself as the BaseView
 * argument to the API helpers.
 */
public class PersonEditNewActivity extends BaseActivity implements View.OnClickListener, BaseView {
    /**
     * Created lazily on the first submit and reused. It is shown for the whole upload-and-save
     * sequence and dismissed on an empty name, on upload failure, or when the save request
     * finishes.
     */
    LoadingDialog loadingDialog2;


    /**
     * Built on the first tap of the sex row and reused afterwards; picking a value only changes
     * the text of sexView, which submitUserInfo later turns back into a code.
     */
    SexPopupWindow sexPopup;
    /**
     * Writes the chosen date into birthdayView; stays null when no user was stored at creation,
     * which showBirthdayPicker guards against.
     */
    DatePickerHelper datePicker;

    /**
     * Filled by initBasicInfo and showSchoolInfo. submitUserInfo reads nickname, sex and birthday
     * back from the text of these views, so the shown text is what gets compared with the stored
     * user and sent.
     */
    ImageView headImage;
    TextView nameView;
    TextView sexView;
    TextView birthdayView;
    TextView hometownView;
    TextView schoolView;
    TextView departmentView;
    TextView majorView;
    TextView yearView;

    /**
     * Local file of the picked avatar, set by loadHeadImage; when it is non-null, submitEdit
     * uploads it before saving the profile.
     */
    File avatarFile;

    /**
     * Selections returned by the pickers, null until the user picks in this session. A null list
     * means that field is sent as an empty string. For schoolList the last entry is the school;
     * the others are read at entry 0, and cityList also at entry 1.
     */
    RadioListVO cityList;
    RadioListVO schoolList;
    RadioListVO facultyList;
    RadioListVO specialtyList;
    RadioListVO gradeList;

    /**
     * Request values built by submitUserInfo. Each becomes an empty string when it matches the
     * stored user or was not picked, so both the request and the success handler only act on
     * changed fields.
     */
    String avatarUrl;
    String nickname;
    String sexCode;
    String birthday;
    String cityId;
    String schoolId;
    String facultyId;
    String specialtyId;
    String gradeId;
    /**
     * Set to true by submitUserInfo as soon as any field differs or any selection exists; nothing
     * in this class sets it back to false.
     */
    boolean modified;

    /**
     * The subscription is kept so onDestroy can stop receiving user events.
     */
    private Observable<RxUser> userEventObservable;
    private Subscription userEventSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initToolbar and initBasicInfo, because both look up views
        // from this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_edit_new);
        initToolbar();
        initBasicInfo();
        // Reload the user center data and refresh the school info on every user event
        userEventObservable = RxBus.getDefault().observe("USER_EVENT");
        userEventSubscription = userEventObservable.subscribe(new Action1<RxUser>() {
            @Override
            public void call(RxUser rxUser) {
                handleUserEvent(rxUser);
            }

            public void handleUserEvent(RxUser rxUser) {
                // The refreshed data replaces the stored profile, and only the school section is
                // redrawn from it; the name, sex, birthday and hometown rows keep whatever the
                // user is editing.
                UserCenterApi.getUserCenterMain(context, UserSession.getUid(context), "0",
                        PersonEditNewActivity.this, false, new HttpCallback<JavaBaseResponse<UserCenterMainVO>>() {
                            @Override
                            public void onSuccess(JavaBaseResponse<UserCenterMainVO> response) {
                                // Responses with any other code are ignored and the screen stays
                                // as it is.
                                if (response.getCode() == 200) {
                                    UserSession.savePersonInfo(context, response.getData());
                                    showSchoolInfo(UserSession.getCurrentUser(context));
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops RxBus from calling into this activity after it is destroyed, when
        // its views and context are no longer usable.
        if (userEventSubscription != null) {
            userEventSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Reads the stored user once, fills the head, name, sex, birthday and hometown rows and wires
     * their click listeners only when a user exists; with no user those rows stay blank and inert.
     * showSchoolInfo is called either way and does its own null check.
     */
    private void initBasicInfo() {
        DbUser user = UserSession.getCurrentUser(this);
        if (user != null) {
            String sex;
            // Maps the stored code to a label: 0 female, 1 male, 2 kept private, and any other
            // value "not chosen". submitUserInfo reverses this, and "not chosen" maps back to code
            // 2.
            switch (user.getSex()) {
                case 0:
                    sex = "女";
                    break;
                case 1:
                    sex = "男";
                    break;
                case 2:
                    sex = "保密";
                    break;
                default:
                    sex = "未选择";
                    break;
            }
            // Null or empty stored values become empty strings so the rows show blank text.
            String birthday = user.getBirthday();
            if (StringUtils.isEmpty(birthday)) {
                birthday = "";
            }
            String cityName = user.getProvince_name();
            if (StringUtils.isEmpty(cityName)) {
                cityName = "";
            }
            // Despite its name this local holds the city name from getCity_name. The hometown row
            // shows the province name followed directly by it, so province "A" and city "B"
            // display as "AB".
            String cityId = user.getCity_name();
            if (StringUtils.isEmpty(cityId)) {
                cityId = "";
            }

            ((RelativeLayout) findViewById(R.id.rly_head)).setOnClickListener(this);
            headImage = (ImageView) findViewById(R.id.iv_head);
            // The avatar is drawn cropped to a circle; the default head icon shows while loading
            // and when loading fails.
            com.bumptech.glide.Glide.with(context).load(user.getUser_img_url())
                    .placeholder(R.drawable.icon_head_img)
                    .error(R.drawable.icon_head_img)
                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)})
                    .into(headImage);

            ((RelativeLayout) findViewById(R.id.rly_name)).setOnClickListener(this);
            nameView = (TextView) findViewById(R.id.tv_name);
            nameView.setText(user.getNickname());

            ((RelativeLayout) findViewById(R.id.rly_sex)).setOnClickListener(this);
            sexView = (TextView) findViewById(R.id.tv_sex);
            sexView.setText(sex);

            ((RelativeLayout) findViewById(R.id.rly_birthday)).setOnClickListener(this);
            birthdayView = (TextView) findViewById(R.id.tv_birthday);
            birthdayView.setText(birthday);
            // DatePickerHelper is given birthdayView along with the activity; the listener set
            // below writes the chosen date into that view.
            datePicker = new DatePickerHelper(this, birthdayView);
            // Calendar months count from 0, so this is 1 January 1930; the range runs from then up
            // to the current moment.
            Calendar minCal = Calendar.getInstance();
            minCal.set(1930, 0, 1);
            datePicker.getDatePicker().setmMinCalendar(minCal);
            Calendar maxCal = Calendar.getInstance();
            datePicker.getDatePicker().setmMaxCalendar(maxCal);
            // The picker opens at today's date rather than at the stored birthday.
            datePicker.getDatePicker().setDate(maxCal, DatePicker.Type.YEAR_MONTH_DAY);
            // Selection only changes the text; the date reaches the request when submitUserInfo
            // reads birthdayView, in yyyy-MM-dd form such as 1999-03-07.
            datePicker.setDateSelectListener(new DatePickerHelper.DateSelectListener() {
                @Override
                public void onDateSelected(Date date) {
                    birthdayView.setText(DateUtils.format(date, "yyyy-MM-dd"));
                }
            });

            ((RelativeLayout) findViewById(R.id.rly_hometown)).setOnClickListener(this);
            hometownView = (TextView) findViewById(R.id.tv_hometown);
            hometownView.setText(cityName + cityId);
        }
        showSchoolInfo(user);
    }

    /**
     * Runs at creation and again after each USER_EVENT reload. The school, faculty, major and
     * grade rows are refilled and wired whatever the role type; a null user leaves the section
     * untouched.
     */
    private void showSchoolInfo(DbUser user) {
        if (user != null) {
            RelativeLayout rlyAuth = (RelativeLayout) findViewById(R.id.rly_auth);
            LinearLayout llyAuthInfo = (LinearLayout) findViewById(R.id.lly_auth_info);
            // Role type 1 shows the auth row and hides the school info block, and only in that
            // branch does the auth row get a click listener; any other role type does the reverse.
            if (user.getRole_type() == 1) {
                rlyAuth.setVisibility(View.VISIBLE);
                llyAuthInfo.setVisibility(View.GONE);
                rlyAuth.setOnClickListener(this);
            } else {
                rlyAuth.setVisibility(View.GONE);
                llyAuthInfo.setVisibility(View.VISIBLE);
            }
            // Missing names are shown as empty text rather than left unset.
            String schoolName = user.getSchool_name();
            if (StringUtils.isEmpty(schoolName)) {
                schoolName = "";
            }
            String facultyName = user.getFaculty_name();
            if (StringUtils.isEmpty(facultyName)) {
                facultyName = "";
            }
            String specialtyName = user.getSpecialty_name();
            if (StringUtils.isEmpty(specialtyName)) {
                specialtyName = "";
            }
            String gradeName = user.getGrade_name();
            if (StringUtils.isEmpty(gradeName)) {
                gradeName = "";
            }
            ((RelativeLayout) findViewById(R.id.rly_school)).setOnClickListener(this);
            schoolView =  (TextView) findViewById(R.id.tv_school);
            schoolView.setText(schoolName);

            ((RelativeLayout) findViewById(R.id.rly_department)).setOnClickListener(this);
            departmentView =  (TextView) findViewById(R.id.tv_department);
            departmentView.setText(facultyName);

            ((RelativeLayout) findViewById(R.id.rly_major)).setOnClickListener(this);
            majorView =  (TextView) findViewById(R.id.tv_major);
            majorView.setText(specialtyName);

            ((RelativeLayout) findViewById(R.id.rly_year)).setOnClickListener(this);
            yearView = (TextView) findViewById(R.id.tv_year);
            yearView.setText(gradeName);
        }
    }

    /**
     * Clears the toolbar's own title so only the custom title text shows. The right-hand text
     * button reads "submit" and leads to submitEdit; the back area closes the screen.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText("个人资料");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
        TextView rightText = (TextView) findViewById(R.id.tv_right);
        rightText.setText("提交");
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
    }

    /**
     * Dispatches by view id; ids not listed fall through and nothing happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_name:
                openNicknameEdit();
                break;
            case R.id.lly_back:
                goBack();
                break;
            case R.id.rly_head:
                openHeadImageSelect(v);
                break;
            case R.id.rly_sex:
                showSexPicker(v);
                break;
            case R.id.rly_birthday:
                showBirthdayPicker();
                break;
            case R.id.rly_hometown:
                openHometownSelect();
                break;
            case R.id.rly_auth:
                openAuthActivity();
                break;
            case R.id.rly_school:
                openSchoolSelect();
                break;
            case R.id.rly_department:
                openDepartmentSelect();
                break;
            case R.id.rly_major:
                openMajorSelect();
                break;
            case R.id.rly_year:
                openGradeSelect();
                break;
            case R.id.tv_right:
                submitEdit();
                break;
        }
    }

    /**
     * Opens the auth screen; when that leads to a USER_EVENT, this screen reloads and shows the
     * school section again.
     */
    private void openAuthActivity() {
        Intent intent = new Intent(context, AuthActivity.class);
        startActivity(intent);
    }

    /**
     * The loading dialog is shown before validation so it covers the whole sequence. With a new
     * avatar, submitUserInfo runs only from the upload success callback, so the profile save
     * always carries the uploaded URL; without one it runs at once.
     */
    private void submitEdit() {
        if (loadingDialog2 == null) {
            loadingDialog2 = new LoadingDialog(context);
        }
        loadingDialog2.show();
        // An empty name after trimming stops the submit with a "please fill in name" toast and
        // nothing is uploaded or sent.
        if (StringUtils.isEmpty(nameView.getText().toString().trim())) {
            ToastUtils.showShort(context, "请填写姓名。");
            loadingDialog2.dismiss();
        } else if (avatarFile != null) {
            // The user's id is the first path argument for both upload and URL.
            String userId = UserSession.getUid(context);
            // The folder is today's date as yyyyMMdd and the file name carries the current time in
            // milliseconds, so each upload writes a new object instead of replacing an earlier
            // one.
            String ossFolderName = DateUtils.format(new Date(), "yyyyMMdd");
            String ossFileName = "img_" + System.currentTimeMillis() + ".png";
            OssUploader.getInstance().upload(userId, "avatar", ossFolderName, ossFileName, avatarFile, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    LogUtils.info("PutObject", "UploadSuccess");
                    // The URL is built from the same four path parts passed to upload, so the
                    // saved avatarUrl points at the object just written.
                    avatarUrl = OssUploader.getInstance().getObjectUrl(userId, "avatar", ossFolderName, ossFileName);
                    submitUserInfo();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // On failure the dialog closes and the errors are only logged: avatarUrl stays
                    // as it was and the profile is not saved.
                    loadingDialog2.dismiss();
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        LogUtils.error("ErrorCode", serviceException.getErrorCode());
                        LogUtils.error("RequestId", serviceException.getRequestId());
                        LogUtils.error("HostId", serviceException.getHostId());
                        LogUtils.error("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        } else {
            submitUserInfo();
        }
    }

    /**
     * For each field, a value equal to the stored user becomes an empty string and a different one
     * sets modified. For example, stored sex 1 with sexView showing male gives sexCode "1"; parsed
     * to 1 it equals the stored value, so sexCode becomes "" and sex is left out.
     */
    private void submitUserInfo() {
        // avatarUrl is only non-empty after a successful upload, so its presence alone counts as a
        // change.
        if (StringUtils.isEmpty(avatarUrl)) {
            avatarUrl = "";
        } else {
            modified = true;
        }
        nickname = nameView.getText().toString().trim();
        // The trimmed text is compared with the stored nickname; an edited but identical nickname
        // is treated as unchanged.
        if (nickname.equals(UserSession.getCurrentUser(context).getNickname())) {
            nickname = "";
        } else {
            modified = true;
        }
        // Any label other than male or female, including "kept private" and "not chosen", gives
        // code "2", so parseInt below always receives 0, 1 or 2.
        String sexText = sexView.getText().toString().trim();
        if ("男".equals(sexText)) {
            sexCode = "1";
        } else if ("女".equals(sexText)) {
            sexCode = "0";
        } else {
            sexCode = "2";
        }
        if (Integer.parseInt(sexCode) == UserSession.getCurrentUser(context).getSex()) {
            sexCode = "";
        } else {
            modified = true;
        }
        birthday = birthdayView.getText().toString().trim();
        if (birthday.equals(UserSession.getCurrentUser(context).getBirthday())) {
            birthday = "";
        } else {
            modified = true;
        }
        // Any picked selection counts as a change, even one equal to the stored value, because no
        // stored id is compared. For a city list whose entry 0 key is not in the listed set, for
        // example [province key 10, city key 11], cityId is "11"; with a listed key, that key
        // itself is used.
        cityId = "";
        if (cityList != null) {
            // For these first-level keys the first level itself is used as the city
            if (StringUtils.isOneOf(cityList.getRadioInfoVOS().get(0).getKey(), "246", "264", "1071", "2592")) {
                cityId = cityList.getRadioInfoVOS().get(0).getKey();
            } else {
                cityId = cityList.getRadioInfoVOS().get(1).getKey();
            }
            modified = true;
        }
        schoolId = "";
        if (schoolList != null) {
            // The school key is taken from the last entry of the list returned by the school
            // picker.
            schoolId = schoolList.getRadioInfoVOS().get(schoolList.getRadioInfoVOS().size() - 1).getKey();
            modified = true;
        }
        facultyId = "";
        if (facultyList != null) {
            facultyId = facultyList.getRadioInfoVOS().get(0).getKey();
            modified = true;
        }
        specialtyId = "";
        if (specialtyList != null) {
            specialtyId = specialtyList.getRadioInfoVOS().get(0).getKey();
            modified = true;
        }
        gradeId = "";
        if (gradeList != null) {
            gradeId = gradeList.getRadioInfoVOS().get(0).getKey();
            modified = true;
        }


        // When nothing differs no request is made, and the user still sees the success toast
        // before the screen closes.
        if (modified) {
            ProfileApi.editUserInfo(this, UserSession.getUid(this),
                    avatarUrl, nickname, sexCode, birthday, cityId, schoolId, facultyId, specialtyId, gradeId,
                    this, false, new HttpCallback<JavaBaseResponse<Object>>() {
                        @Override
                        public void onSuccess(JavaBaseResponse<Object> response) {
                            // Code 1 shows "please retry" and keeps the screen open; code 200
                            // applies the changes; any other code does nothing here beyond
                            // onFinish closing the dialog.
                            switch (response.getCode()) {
                                case 1:
                                    ToastUtils.showShort(context, "请重试。");
                                    break;
                                case 200:
                                    // Only non-empty request values are written into the stored
                                    // user, matching the rule that empty means unchanged. Names
                                    // are read from the same list entries that supplied the ids,
                                    // so each stored id and name belong together.
                                    DbUser dbUser = UserSession.getCurrentUser(context);
                                    if (StringUtils.isNotEmpty(avatarUrl)) {
                                        dbUser.setUser_img_url(avatarUrl);
                                    }
                                    if (StringUtils.isNotEmpty(nickname)) {
                                        dbUser.setNickname(nickname);
                                    }
                                    if (StringUtils.isNotEmpty(sexCode)) {
                                        dbUser.setSex(Integer.parseInt(sexCode));
                                    }
                                    if (StringUtils.isNotEmpty(birthday)) {
                                        dbUser.setBirthday(birthday);
                                    }
                                    if (StringUtils.isNotEmpty(cityId)) {
                                        dbUser.setCity_id(cityId);
                                        // For the listed first-level keys the province name is the
                                        // entry 0 value and the city name is cleared; otherwise
                                        // entry 0 and entry 1 give province and city names.
                                        if (StringUtils.isOneOf(cityList.getRadioInfoVOS().get(0).getKey(), "246", "264", "1071", "2592")) {
                                            dbUser.setProvince_name(cityList.getRadioInfoVOS().get(0).getValue());
                                            dbUser.setCity_name("");
                                        } else {
                                            dbUser.setProvince_name(cityList.getRadioInfoVOS().get(0).getValue());
                                            dbUser.setCity_name(cityList.getRadioInfoVOS().get(1).getValue());
                                        }
                                    }
                                    if (StringUtils.isNotEmpty(schoolId)) {
                                        dbUser.setSchool_id(schoolId);
                                        dbUser.setSchool_name(schoolList.getRadioInfoVOS().get(schoolList.getRadioInfoVOS().size() - 1).getValue());
                                    }
                                    if (StringUtils.isNotEmpty(facultyId)) {
                                        dbUser.setFaculty_id(facultyId);
                                        dbUser.setFaculty_name(facultyList.getRadioInfoVOS().get(0).getValue());
                                    }
                                    if (StringUtils.isNotEmpty(specialtyId)) {
                                        dbUser.setSpecialty_id(specialtyId);
                                        dbUser.setSpecialty_name(specialtyList.getRadioInfoVOS().get(0).getValue());
                                    }
                                    if (StringUtils.isNotEmpty(gradeId)) {
                                        dbUser.setGrade_id(gradeId);
                                        dbUser.setGrade_name(gradeList.getRadioInfoVOS().get(0).getValue());
                                    }
                                    // The stored user is saved before RxUser(8) is posted on
                                    // USER_EVENT, so subscribers that reload from UserSession see
                                    // the new values; the screen then closes.
                                    UserSession.saveUser(dbUser, "editInfo");
                                    ToastUtils.showShort(context, "提交成功。");
                                    RxUser rxUser = new RxUser(8);
                                    RxBus.getDefault().post("USER_EVENT", rxUser);
                                    finish();
                                    break;
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            loadingDialog2.dismiss();
                        }
                    });
        } else {
            ToastUtils.showShort(context, "提交成功。");
            finish();
        }

    }

    /**
     * Needs school, faculty and major picked in this session; values only loaded from the stored
     * user do not count. The grade picker gets the major key from entry 0 and answers under
     * REQUEST_CODE_110.
     */
    private void openGradeSelect() {
        if (schoolList != null && facultyList != null && specialtyList != null) {
            Intent gradeIntent = new Intent(this, GradeActivity.class);
            gradeIntent.putExtra("SPECIALTY_ID", specialtyList.getRadioInfoVOS().get(0).getKey());
            startActivityForResult(gradeIntent, RequestCodes.REQUEST_CODE_110);
        } else {
            ToastUtils.showToast(context, "请先选择学校、院系和专业。");
        }
    }

    /**
     * Needs school and faculty picked in this session; the major picker gets the faculty key from
     * entry 0 and answers under REQUEST_CODE_109.
     */
    private void openMajorSelect() {
        if (schoolList != null && facultyList != null) {
            Intent majorIntent = new Intent(this, MarjorActivity.class);
            majorIntent.putExtra("FACULTY_ID", facultyList.getRadioInfoVOS().get(0).getKey());
            startActivityForResult(majorIntent, RequestCodes.REQUEST_CODE_109);
        } else {
            ToastUtils.showToast(context, "请先选择学校和院系。");
        }
    }

    /**
     * The faculty picker gets the key of the last school list entry, the same entry submitUserInfo
     * sends as schoolId, and answers under REQUEST_CODE_108.
     */
    private void openDepartmentSelect() {
        if (schoolList != null) {
            Intent intent = new Intent(this, DepartmentActivity.class);
            intent.putExtra("SCHOOL_ID", schoolList.getRadioInfoVOS().get(schoolList.getRadioInfoVOS().size() - 1).getKey());
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_108);
        } else {
            ToastUtils.showToast(context, "请先选择学校。");
        }
    }

    /**
     * Reuses the province picker with IS_SELECT_SCHOOL set; its result comes back under
     * REQUEST_CODE_107 as a list whose last entry is the school.
     */
    private void openSchoolSelect() {
        Intent intent = new Intent(this, ProvinceActivity.class);
        intent.putExtra("COUNTRY_ID", "40");
        intent.putExtra("IS_SELECT_SCHOOL", true);
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_107);
    }

    /**
     * Same picker without the school flag; its result comes back under REQUEST_CODE_106 and
     * becomes cityList.
     */
    private void openHometownSelect() {
        Intent intent = new Intent(this, ProvinceActivity.class);
        intent.putExtra("COUNTRY_ID", "40");
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_106);
    }

    /**
     * The popup is anchored to the view tapped the first time and reused after that.
     */
    private void showSexPicker(View v) {
        if (sexPopup == null) {
            sexPopup = new SexPopupWindow(this, v);
            sexPopup.setOnSexSelectListener(new SexPopupWindow.SexSelectListener() {
                @Override
                public void onSelect(String sex) {
                    sexView.setText(sex);
                }
            });
        }
        sexPopup.show();
    }

    /**
     * Guests get no editor, so for them the name row does nothing. The editor receives a title, a
     * hint and the request code, and returns the new name in the DATA extra.
     */
    private void openNicknameEdit() {
        if (!UserSession.isGuest(context)) {
            Intent intent = new Intent(this, InfoEditActivity.class);
            intent.putExtra("TITLE", "编辑昵称");
            intent.putExtra("DATA", "请填写昵称");
            intent.putExtra("REQUESTCODE", RequestCodes.REQUEST_CODE_105);
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_105);
        }
    }

    /**
     * Each picker result replaces its stored selection and updates its row. A result that is not
     * RESULT_OK, or that has no data, leaves the earlier selection and text as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodes.REQUEST_CODE_105:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        nameView.setText(data.getStringExtra("DATA"));
                    }
                }
                break;
            case RequestCodes.REQUEST_CODE_106:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        cityList = (RadioListVO) data.getSerializableExtra("DATA");
                        // All entry values are joined without a separator, so a province and city
                        // pair displays as one run of text.
                        StringBuilder sb = new StringBuilder();
                        for (RadioInfoVO infoVO : cityList.getRadioInfoVOS()) {
                            sb.append(infoVO.getValue());
                        }
                        hometownView.setText(sb.toString());
                    }
                }
                break;
            case RequestCodes.REQUEST_CODE_107:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        schoolList = (RadioListVO) data.getSerializableExtra("DATA");
                        schoolView.setText(schoolList.getRadioInfoVOS().get(schoolList.getRadioInfoVOS().size() - 1).getValue());
                    }
                }
                break;
            case RequestCodes.REQUEST_CODE_108:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        facultyList = (RadioListVO) data.getSerializableExtra("DATA");
                        departmentView.setText(facultyList.getRadioInfoVOS().get(0).getValue());
                    }
                }
                break;
            case RequestCodes.REQUEST_CODE_109:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        specialtyList = (RadioListVO) data.getSerializableExtra("DATA");
                        majorView.setText(specialtyList.getRadioInfoVOS().get(0).getValue());
                    }
                }
                break;
            case RequestCodes.REQUEST_CODE_110:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        gradeList = (RadioListVO) data.getSerializableExtra("DATA");
                        yearView.setText(gradeList.getRadioInfoVOS().get(0).getValue());
                    }
                }
                break;
            case RequestCodes.REQUEST_CODE_128:
                // The image result checks only for data and a non-empty path, not the result code;
                // an empty path shows the "picture acquisition failed" toast.
                if (data != null) {
                    String headImgPath = data.getStringExtra("IMG_DATA");
                    if (StringUtils.isNotEmpty(headImgPath)) {
                        loadHeadImage(headImgPath);
                    } else {
                        ToastUtils.showToast(context, R.string.picture_acquisition_failed);
                    }

                }
                break;
        }
    }

    /**
     * Asks the image picker for one cropped 200 by 200 image; SELECT_TYPE and CROP_RATIO are
     * passed as given and the path returns under REQUEST_CODE_128.
     */
    private void openHeadImageSelect(View v) {
        Intent intent = new Intent(context, SelectImgActivity.class);
        intent.putExtra("SELECT_TYPE", 1);
        intent.putExtra("CROP_RATIO", 2);
        intent.putExtra("CROP_PIC_WIDTH", 200);
        intent.putExtra("CROP_PIC_HEIGHT", 200);
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_128);
    }

    /**
     * Shows the picked local image as a circle, with a stub while loading and an error image on
     * failure.
     */
    private void loadHeadImage(String url) {
        com.bumptech.glide.Glide.with(context).load(url).placeholder(R.drawable.img_stub)
                .error(R.drawable.img_error)
                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)})
                .into(headImage);
        // Only the file is kept here; the upload waits for submit, so leaving without submitting
        // discards the new avatar.
        avatarFile = new File(url);
    }

    /**
     * The picker exists only when a stored user was found at creation; otherwise this does
     * nothing.
     */
    private void showBirthdayPicker() {
        if (datePicker != null) {
            datePicker.show();
        }
    }

    /**
     * Closes without saving, so any edits not yet submitted are dropped.
     */
    private void goBack() {
        finish();
    }
}
