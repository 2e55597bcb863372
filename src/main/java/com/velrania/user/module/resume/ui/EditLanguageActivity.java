/*
 * Lets the user add or edit one language entry of a resume by picking a language name and two
 * proficiency levels from popups, and deletes an existing entry after confirmation. The intent's
 * "DATA" extra supplies the entry being edited, and "TYPE" selects add (1) or update (2); with no
 * entry, a blank Language is created. The selectable lists come from LanguageSettingApi. They are
 * fetched on start and fetched again whenever a picker is opened while its list is empty. Each
 * pick sets modified, which save() uses to decide whether to send a request and the back paths use
 * to ask before discarding. Successful saves and deletes post RxResume events on "RESUME_EVENT"
 * and close the screen.
 */
package com.velrania.user.module.resume.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.base.view.list_data_select.IdNamePopup;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.resume.api.AddLanguageApi;
import com.velrania.user.module.resume.api.DeleteLanguageApi;
import com.velrania.user.module.resume.api.LanguageSettingApi;
import com.velrania.user.module.resume.api.UpdateLanguageApi;
import com.velrania.user.module.resume.entity.AddLanguageVO;
import com.velrania.user.module.resume.entity.LanguageSettingVO;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.resume.entity.ResumeScoreVO;

import java.util.ArrayList;

/**
 * Implements BaseView so that this activity can be passed as the view argument to each API helper,
 * together with its context.
 */
public class EditLanguageActivity extends BaseActivity implements BaseView {
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.lly_name)
    LinearLayout lly_name;
    @BindView(R.id.tv_las_type)
    TextView tv_las_type;
    @BindView(R.id.lly_las_type)
    LinearLayout lly_las_type;
    @BindView(R.id.tv_raw_type)
    TextView tv_raw_type;
    @BindView(R.id.lly_raw_type)
    LinearLayout lly_raw_type;
    @BindView(R.id.lly_delete)
    LinearLayout lly_delete;
    /**
     * The entry being edited, or a blank one in add mode. After a successful request, save copies
     * the chosen values into this object and posts it, so listeners receive this same instance.
     */
    private ResumeDetailVO.Language language;
    /**
     * Filled only by a successful settings load and null until then; the show*Picker methods treat
     * a null or empty list as a reason to load again.
     */
    private ArrayList<Id8NameVO> nameList;
    /**
     * One proficiency list backs both the listening/speaking picker and the reading/writing
     * picker.
     */
    private ArrayList<Id8NameVO> levelList;
    /**
     * Each picker is built on its first open and then reused, so it keeps the list it was built
     * with even if a later load replaces nameList or levelList.
     */
    private IdNamePopup namePicker;
    private IdNamePopup lasTypePicker;
    private IdNamePopup rawTypePicker;
    /**
     * Each of these stays null until the user picks a value; save falls back to the entry's stored
     * value for any that are still null.
     */
    private Id8NameVO selectedName;
    private Id8NameVO selectedLasType;
    private Id8NameVO selectedRawType;
    /**
     * Set by any picker selection, even one that repeats the current value, and never cleared in
     * this class.
     */
    private boolean modified;
    /** 新增，编辑 */
    private int mode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_language);
        ButterKnife.bind(this);
        // Null when the screen is launched to add a new entry, which initViews turns into a blank
        // entry.
        language = (ResumeDetailVO.Language) getIntent().getSerializableExtra("DATA");
        // Defaults to 1 (add) when the caller passes no "TYPE", as the list screen's add button
        // does.
        mode = getIntent().getIntExtra("TYPE", 1);
        initViews();
        // Passing 0 preloads both lists without opening a picker, because no case in the
        // callback's inner switch matches 0.
        loadSettings(0);
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("语言能力");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
        // An existing entry fills the three labels and shows the delete row; a null level is shown
        // as an empty label.
        if (language != null) {
            tv_name.setText(language.getName());
            tv_las_type.setText(language.getLasType() != null ? language.getLasType().getName() : "");
            tv_raw_type.setText(language.getRawType() != null ? language.getRawType().getName() : "");
            lly_delete.setVisibility(View.VISIBLE);
        } else {
            // The inner-class constructor needs an enclosing ResumeDetailVO, so a new outer object
            // is created only to hold it.
            language = new ResumeDetailVO().new Language();
        }
    }

    /**
     * Fetches the name list and the level list, then opens the picker selected by next: 1 for
     * name, 2 for listening/speaking, 3 for reading/writing. The show* methods call back here when
     * their list is empty. This callback checks the list size before calling them again, so an
     * empty server list ends in a toast rather than a chain of requests.
     */
    private void loadSettings(final int next) {
        LanguageSettingApi.load(context, NetworkHelper.getAccessToken(context), this, true, new HttpCallback<JavaBaseResponse<LanguageSettingVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<LanguageSettingVO> response) {
                switch (response.getCode()) {
                    case 200:
                        // A missing payload or either missing list counts as a failure, and the
                        // list fields keep their previous values.
                        if (response.getData() == null || response.getData().getLanguageList() == null || response.getData().getProficiency() == null) {
                            ToastUtils.showToast(context, "操作失败");
                            break;
                        }
                        // Both lists are replaced on every successful load, including the startup
                        // load with next set to 0.
                        nameList = response.getData().getLanguageList();
                        levelList = response.getData().getProficiency();
                        switch (next) {
                            case 1:
                                if (nameList == null || nameList.size() < 1) {
                                    ToastUtils.showToast(context, "操作失败");
                                } else {
                                    showNamePicker();
                                }
                                break;
                            case 2:
                                if (levelList == null || levelList.size() < 1) {
                                    ToastUtils.showToast(context, "操作失败");
                                } else {
                                    showLasTypePicker();
                                }
                                break;
                            case 3:
                                if (levelList == null || levelList.size() < 1) {
                                    ToastUtils.showToast(context, "操作失败");
                                } else {
                                    showRawTypePicker();
                                }
                                break;
                        }
                        break;
                    // Any non-200 code shows the server's message, or a generic failure text when
                    // that message is empty.
                    default:
                        String msg = response.getMsg();
                        if (StringUtils.hasText(msg)) {
                            ToastUtils.showError(context, msg);
                        } else {
                            ToastUtils.showError(context, "操作失败");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Opens the reading/writing picker, first loading the levels with retry code 3 if they are
     * missing.
     */
    private void showRawTypePicker() {
        if (levelList == null || levelList.size() < 1) {
            loadSettings(3);
            return;
        }
        if (rawTypePicker == null) {
            rawTypePicker = new IdNamePopup(activity, levelList, lly_raw_type);
            rawTypePicker.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
                @Override
                public void onSelected(Id8NameVO idNameVO) {
                    // A selection only updates local state and the label; nothing is sent to the
                    // server until save runs.
                    modified = true;
                    selectedRawType = idNameVO;
                    tv_raw_type.setText(idNameVO.getName());
                }
            });
        }
        rawTypePicker.show();
    }

    /**
     * Follows the same flow as showRawTypePicker, for the listening/speaking level, using the
     * shared levelList and retry code 2.
     */
    private void showLasTypePicker() {
        if (levelList == null || levelList.size() < 1) {
            loadSettings(2);
            return;
        }
        if (lasTypePicker == null) {
            lasTypePicker = new IdNamePopup(activity, levelList, lly_las_type);
            lasTypePicker.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
                @Override
                public void onSelected(Id8NameVO idNameVO) {
                    modified = true;
                    selectedLasType = idNameVO;
                    tv_las_type.setText(idNameVO.getName());
                }
            });
        }
        lasTypePicker.show();
    }

    /**
     * Follows the same flow for the language name, using nameList and retry code 1.
     */
    private void showNamePicker() {
        if (nameList == null || nameList.size() < 1) {
            loadSettings(1);
            return;
        }
        if (namePicker == null) {
            namePicker = new IdNamePopup(activity, nameList, lly_name);
            namePicker.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
                @Override
                public void onSelected(Id8NameVO idNameVO) {
                    modified = true;
                    selectedName = idNameVO;
                    tv_name.setText(idNameVO.getName());
                }
            });
        }
        namePicker.show();
    }

    @OnClick({R.id.lly_back,
            R.id.tv_right,
            R.id.lly_name,
            R.id.lly_las_type,
            R.id.lly_raw_type,
            R.id.lly_delete})
    public void onClick(View view) {
        // Back with unsaved picks asks for confirmation first and otherwise closes at once. The
        // save label runs validation and then the request.
        switch (view.getId()) {
            case R.id.lly_back:
                if (modified) {
                    confirmDiscard();
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                save();
                break;
            case R.id.lly_name:
                showNamePicker();
                break;
            case R.id.lly_las_type:
                showLasTypePicker();
                break;
            case R.id.lly_raw_type:
                showRawTypePicker();
                break;
            case R.id.lly_delete:
                confirmDelete();
                break;
        }
    }

    /**
     * Deletes the entry by its id once the user confirms. The delete row is visible only when an
     * entry was passed in, so language here is that passed-in entry and not the blank one.
     */
    private void confirmDelete() {
        new AlertDialogBuilder(this)
                // 设置对话框的提示信息
                .setMessage("确定要删除此语言能力吗？")
                // 确定按钮
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        DeleteLanguageApi.delete(context, NetworkHelper.getAccessToken(context), language.getId(), EditLanguageActivity.this, true, new HttpCallback<JavaBaseResponse<ResumeScoreVO>>() {
                            @Override
                            public void onSuccess(JavaBaseResponse<ResumeScoreVO> response) {
                                switch (response.getCode()) {
                                    case 200:
                                        // Event type 10 carries the deleted entry; the list screen
                                        // matches it by id and removes it. Type 24 then carries
                                        // the resume score from the response.
                                        RxResume rx = new RxResume(10, language);
                                        RxBus.getDefault().post("RESUME_EVENT", rx);
                                        rx = new RxResume(24, response.getData().getResumeScore());
                                        RxBus.getDefault().post("RESUME_EVENT", rx);
                                        finish();
                                        break;
                                    default:
                                        String msg = response.getMsg();
                                        if (StringUtils.hasText(msg)) {
                                            ToastUtils.showError(context, msg);
                                        } else {
                                            ToastUtils.showError(context, "操作失败");
                                        }
                                        break;
                                }
                            }
                        });
                    }
                })
                // 取消按钮
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    /**
     * Takes each value from the user's pick or, if there is none, from the stored entry. It then
     * checks the name, the listening/speaking level and the reading/writing level in that order
     * and shows a toast for the first one missing. For example, opening an existing entry and
     * changing only the reading/writing level sends the stored name and listening/speaking ids
     * together with the new reading/writing id.
     */
    private void save() {
        if (selectedName == null) {
            // Wraps the entry's stored foreign id and name as an Id8NameVO, so the rest of save
            // can treat a stored name the same way as a picked one.
            selectedName = new Id8NameVO();
            selectedName.setId(language.getForeign_id());
            selectedName.setName(language.getName());
        }
        if (selectedLasType == null)
            selectedLasType = language.getLasType();
        if (selectedRawType == null)
            selectedRawType = language.getRawType();
        if (StringUtils.isEmpty(selectedName.getId())) {
            ToastUtils.showToast(context, "请选择语言名称");
        } else if (selectedLasType == null || StringUtils.isEmpty(selectedLasType.getId())) {
            ToastUtils.showToast(context, "请选择听说能力");
        } else if (selectedRawType == null || StringUtils.isEmpty(selectedRawType.getId())) {
            ToastUtils.showToast(context, "请选择读写能力");
        } else if (modified) {
            // In add mode, the response supplies the new entry id. That id is stored on language
            // before the entry is posted as type 9, so the list screen can match it later for
            // updates and deletes.
            if (mode == 1) {
                AddLanguageApi.add(context, NetworkHelper.getAccessToken(context),
                        selectedName.getId(), selectedLasType.getId(), selectedRawType.getId(), this, true, new HttpCallback<JavaBaseResponse<AddLanguageVO>>() {
                            @Override
                            public void onSuccess(JavaBaseResponse<AddLanguageVO> response) {
                                switch (response.getCode()) {
                                    case 200:
                                        MobclickAgent.onEvent(context, "Stu_Recruit_NumberPerfectResume");
                                        language.setId(response.getData().getLanguageId());
                                        language.setName(selectedName.getName());
                                        language.setForeign_id(selectedName.getId());
                                        language.setLasType(selectedLasType);
                                        language.setRawType(selectedRawType);
                                        RxResume rx = new RxResume(9, language);
                                        RxBus.getDefault().post("RESUME_EVENT", rx);
                                        // Type 24 carries the resume score returned by the add
                                        // response.
                                        rx = new RxResume(24, response.getData().getResumeScore());
                                        RxBus.getDefault().post("RESUME_EVENT", rx);
                                        ToastUtils.showToast(context, "添加成功");
                                        finish();
                                        break;
                                    default:
                                        String msg = response.getMsg();
                                        if (StringUtils.hasText(msg)) {
                                            ToastUtils.showError(context, msg);
                                        } else {
                                            ToastUtils.showError(context, "操作失败");
                                        }
                                        break;
                                }
                            }
                        });
            } else if (mode == 2) {
                // Update mode sends the existing entry id plus the three chosen ids; this path
                // posts no score event.
                UpdateLanguageApi.update(context, NetworkHelper.getAccessToken(context),
                        language.getId(), selectedName.getId(), selectedLasType.getId(), selectedRawType.getId(), this, true, new HttpCallback<JavaBaseResponse<Object>>() {
                            @Override
                            public void onSuccess(JavaBaseResponse<Object> response) {
                                switch (response.getCode()) {
                                    case 200:
                                        // The fields are copied into language only after a 200
                                        // response, so a failed update leaves the entry unchanged
                                        // and the screen open for another attempt.
                                        language.setName(selectedName.getName());
                                        language.setForeign_id(selectedName.getId());
                                        language.setLasType(selectedLasType);
                                        language.setRawType(selectedRawType);
                                        RxResume rx = new RxResume(8, language);
                                        RxBus.getDefault().post("RESUME_EVENT", rx);
                                        finish();
                                        break;
                                    default:
                                        String msg = response.getMsg();
                                        if (StringUtils.hasText(msg)) {
                                            ToastUtils.showError(context, msg);
                                        } else {
                                            ToastUtils.showError(context, "操作失败");
                                        }
                                        break;
                                }
                            }
                        });
            }
        } else {
            finish();
        }
    }

    /**
     * Asks before dropping unsaved picks. Only the positive button closes the activity; the
     * negative button just dismisses the dialog.
     */
    private void confirmDiscard() {
        new AlertDialogBuilder(this)
                // 设置对话框的提示信息
                .setMessage("您修改的数据还未保存，确定要放弃编辑吗？")
                // 确定按钮
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                })
                // 取消按钮
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    /**
     * Intercepts the hardware back key only when there are unsaved picks, and returns true so the
     * default back handling does not also finish the activity. Other keys, and back with nothing
     * modified, go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && modified) {
            confirmDiscard();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
