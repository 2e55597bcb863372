/*
 * Screen for adding, editing or deleting one language entry on a resume. The intent supplies the
 * entry (absent when adding) and a mode, and the entry's values fill three text rows. The user
 * picks a language and two proficiency levels from picker dialogs. Those pickers draw on lists
 * that loadLanguageSetting fetches from the server; when a list is still empty, a picker asks for
 * a reload with a flag that reopens that same picker afterwards. The `changed` flag decides
 * whether save sends a request and whether leaving asks for confirmation. A successful add, update
 * or delete posts RxBus events for other screens and then finishes.
 */
package com.velrania.user.activity;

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

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.AddLanguageData;
import com.velrania.user.bean.DeleteLanguageData;
import com.velrania.user.bean.Id8Name;
import com.velrania.user.bean.LanguageSetting;
import com.velrania.user.bean.ResumeDetail;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.AddLanguageRequest;
import com.velrania.user.net.DeleteLanguageRequest;
import com.velrania.user.net.LanguageSettingRequest;
import com.velrania.user.net.UpdateLanguageRequest;
import com.velrania.user.rx.EditLanguageEvent;
import com.velrania.user.rx.EditResumeEvent;
import com.velrania.user.rx.ResumeScoreMRAEvent;
import com.velrania.user.rx.ResumeScorePFEvent;
import com.velrania.user.view.ConfirmDialog;
import com.velrania.user.view.ItemPickerDialog;

import java.util.ArrayList;

public class EditLanguageActivity extends BaseActivity {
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

    //更改标记
    private boolean changed;
    //数据：1：添加；2：编辑
    private int type = 1;
    //语言
    private ResumeDetail.Language language;
    //语言列表
    private ArrayList<Id8Name> languageList;
    //熟练程度列表
    private ArrayList<Id8Name> proficiencyList;

    /**
     * Choices made in this session stay null until the user picks from the matching dialog;
     * saveLanguage fills any still-null one from the stored `language` before it validates.
     */
    private Id8Name selectedName;
    private Id8Name selectedLasType;
    private Id8Name selectedRawType;
    /**
     * Each dialog is built once, on its first show, around whatever list object was loaded at that
     * moment, and is reused for every later open.
     */
    private ItemPickerDialog namePicker;
    private ItemPickerDialog lasTypePicker;
    private ItemPickerDialog rawTypePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The "DATA" extra is absent in add mode, so `language` is null until initViews replaces
        // it with an empty entry. When the "TYPE" extra is missing, type falls back to 1 (add).
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_language);
        ButterKnife.bind(this);
        language = (ResumeDetail.Language) getIntent().getSerializableExtra("DATA");

        type = getIntent().getIntExtra("TYPE", 1);

        initViews();
        // Flag 0 matches no case in the inner switch, so this call only fills the two lists ahead
        // of time and opens no picker.
        loadLanguageSetting(0);
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        tv_title.setText("语言能力");
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);

        // Only an entry passed in through the intent fills the rows and makes the delete row
        // visible. Add mode keeps the rows blank and gets a fresh Language, so later getters and
        // setters have an object to work on.
        if (language != null) {
            tv_name.setText(language.getName());
            tv_las_type.setText(language.getLas_type() != null ? language.getLas_type().getName() : "");
            tv_raw_type.setText(language.getRaw_type() != null ? language.getRaw_type().getName() : "");

            lly_delete.setVisibility(View.VISIBLE);
        } else {
            //避免空指针
            language = (new ResumeDetail()).new Language();
        }
    }

    /**
     * Fetches both the language list and the proficiency list in one request and caches them in
     * fields. The flag picks what happens after a successful load: 0 does nothing more, 1 opens
     * the name picker, 2 the las-type picker and 3 the raw-type picker.
     */
    private void loadLanguageSetting(final int flag) {
        LanguageSettingRequest.request(context, UserSession.getUserId(context),
                new ResponseCallback<BaseResponse<LanguageSetting>>(context, true) {
                    @Override
                    public void onResponse(BaseResponse<LanguageSetting> response) {
                        super.onResponse(response);
                        switch (response.getStates()) {
                            case 0:
                                // State 0 with missing data, or either list missing, shows an
                                // error and leaves the cached lists unchanged.
                                if (response.getData() == null || response.getData().getLanguage_list() == null
                                        || response.getData().getProficiency() == null) {
                                    ToastUtils.show(context, "服务器错误，请重试！");
                                    return;
                                }
                                // Both lists are replaced on every successful load, whichever flag
                                // triggered it. A picker that already exists keeps the list it was
                                // built with.
                                languageList = response.getData().getLanguage_list();
                                proficiencyList = response.getData().getProficiency();

                                switch (flag) {
                                    case 1:
                                        // Each show method reloads with its own flag whenever its
                                        // list is empty. Without these size checks, an empty list
                                        // from the server would bounce between the show method and
                                        // this callback, sending requests without end.
                                        if (languageList == null || languageList.size() < 1) {
                                            ToastUtils.show(context, "服务器错误，请重试！");
                                            return;
                                        }
                                        showNamePicker();
                                        break;
                                    case 2:
                                        if (proficiencyList == null || proficiencyList.size() < 1) {
                                            ToastUtils.show(context, "服务器错误，请重试！");
                                            return;
                                        }
                                        showLasTypePicker();
                                        break;
                                    case 3:
                                        if (proficiencyList == null || proficiencyList.size() < 1) {
                                            ToastUtils.show(context, "服务器错误，请重试！");
                                            return;
                                        }
                                        showRawTypePicker();
                                        break;
                                }

                                break;
                            // Any nonzero state is treated as a server error, and no picker opens.
                            default:
                                ToastUtils.show(context, "服务器错误，请重试！");
                                break;
                        }
                    }
                });
    }

    /**
     * The first tap may arrive before the preload in onCreate returns. In that case this asks for
     * a load with flag 1, and the callback calls back into this method once the list is present.
     */
    private void showNamePicker() {
        if (languageList == null || languageList.size() < 1) {
            loadLanguageSetting(1);
            return;
        }
        if (namePicker == null) {
            namePicker = new ItemPickerDialog(activity, languageList, lly_name);
            // A selection marks the form as changed and records the chosen item. Only the
            // displayed text is updated here; nothing is sent until save.
            namePicker.setOnItemSelectListener(new ItemPickerDialog.ItemSelectListener() {
                @Override
                public void onItemSelect(Id8Name item) {
                    changed = true;
                    selectedName = item;
                    tv_name.setText(item.getName());
                }
            });
        }
        namePicker.show();
    }

    /**
     * Same flow as the name picker, over the proficiency list with reload flag 2; the chosen item
     * goes to selectedLasType.
     */
    private void showLasTypePicker() {
        if (proficiencyList == null || proficiencyList.size() < 1) {
            loadLanguageSetting(2);
            return;
        }
        if (lasTypePicker == null) {
            lasTypePicker = new ItemPickerDialog(activity, proficiencyList, lly_las_type);
            lasTypePicker.setOnItemSelectListener(new ItemPickerDialog.ItemSelectListener() {
                @Override
                public void onItemSelect(Id8Name item) {
                    changed = true;
                    selectedLasType = item;
                    tv_las_type.setText(item.getName());
                }
            });
        }
        lasTypePicker.show();
    }

    /**
     * Uses the same proficiency list as the las-type picker but its own dialog and selection
     * field, with reload flag 3.
     */
    private void showRawTypePicker() {
        if (proficiencyList == null || proficiencyList.size() < 1) {
            loadLanguageSetting(3);
            return;
        }
        if (rawTypePicker == null) {
            rawTypePicker = new ItemPickerDialog(activity, proficiencyList, lly_raw_type);
            rawTypePicker.setOnItemSelectListener(new ItemPickerDialog.ItemSelectListener() {
                @Override
                public void onItemSelect(Id8Name item) {
                    changed = true;
                    selectedRawType = item;
                    tv_raw_type.setText(item.getName());
                }
            });
        }
        rawTypePicker.show();
    }

    @OnClick({R.id.lly_back, R.id.tv_right, R.id.lly_name, R.id.lly_las_type, R.id.lly_raw_type, R.id.lly_delete})
    public void onClick(View v) {
        // Back and save both finish at once when nothing was picked. So saving with no changes
        // sends no request, and back only asks for confirmation when changes exist.
        switch (v.getId()) {
            case R.id.lly_back:
                if (changed) {
                    showDiscardDialog();
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                if (changed) {
                    saveLanguage();
                } else {
                    finish();
                }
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
                showDeleteDialog();
                break;
        }
    }

    /**
     * Asks for confirmation, then deletes the entry by `language.getId()`. The delete row is only
     * shown when an entry came in through the intent, so that id belongs to the stored entry.
     */
    private void showDeleteDialog() {
        new ConfirmDialog.Builder(this)
                .setMessage("确定要删除此语言能力吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before the request starts; the ResponseCallback is
                        // constructed with `true` either way.
                        dialog.dismiss();

                        DeleteLanguageRequest.request(context, UserSession.getUserId(context),
                                language.getId(),
                                new ResponseCallback<BaseResponse<DeleteLanguageData>>(context, true) {
                                    @Override
                                    public void onResponse(BaseResponse<DeleteLanguageData> response) {
                                        super.onResponse(response);
                                        switch (response.getStates()) {
                                            // On success, four events go out before finish:
                                            // EditLanguageEvent with code 3, EditResumeEvent(6)
                                            // with language_type 3, and two resume-score events
                                            // carrying the new score from the response.
                                            case 0:
                                                //编辑语言
                                                EditLanguageEvent editLanguageEvent = new EditLanguageEvent(3);
                                                editLanguageEvent.setLanguage(language);
                                                RxBus.getInstance().post("EDIT_LANGUAGE_EVENT", editLanguageEvent);

                                                //编辑简历
                                                EditResumeEvent editResumeEvent = new EditResumeEvent(6);
                                                editResumeEvent.setLanguage_type(3);
                                                editResumeEvent.setLanguage(language);
                                                RxBus.getInstance().post("EDIT_RESUME_EVENT", editResumeEvent);

                                                //简历分数
                                                ResumeScoreMRAEvent resumeScoreMRAEvent = new ResumeScoreMRAEvent(1);
                                                resumeScoreMRAEvent.setResume_score(response.getData().getResume_score());
                                                RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", resumeScoreMRAEvent);

                                                //简历分数
                                                ResumeScorePFEvent resumeScorePFEvent = new ResumeScorePFEvent(1);
                                                resumeScorePFEvent.setResume_score(response.getData().getResume_score());
                                                RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", resumeScorePFEvent);

                                                ToastUtils.show(context, "删除成功");

                                                finish();
                                                break;
                                            // Every nonzero state shows a message and keeps the
                                            // screen open, so the user can retry or leave.
                                            case 1:
                                                ToastUtils.show(context, "删除失败");
                                                break;
                                            case 2:
                                                ToastUtils.show(context, "参数错误");
                                                break;
                                            case 3:
                                                ToastUtils.show(context, "该条数据不存在");
                                                break;
                                            case 401:
                                                ToastUtils.show(context, "不属于当前用户项目经验");
                                                break;
                                            default:
                                                ToastUtils.show(context, "删除失败");
                                                break;
                                        }
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Builds the three values to send by preferring fresh picks and falling back to the stored
     * entry. Example: when editing, if the user changes only the las type, selectedName is rebuilt
     * from the entry's foreign_id and name, and selectedRawType comes from the entry, so all three
     * ids are still sent. In add mode the entry is empty, so any field left unpicked fails the
     * checks below.
     */
    private void saveLanguage() {
        if (selectedName == null) {
            Id8Name id8Name = new Id8Name();
            id8Name.setId(language.getForeign_id());
            id8Name.setName(language.getName());

            selectedName = id8Name;
        }
        if (selectedLasType == null) {
            selectedLasType = language.getLas_type();
        }
        if (selectedRawType == null) {
            selectedRawType = language.getRaw_type();
        }

        // After the fallback above selectedName is never null, but its id can still be empty in
        // add mode. The two proficiency values can still be null if the stored entry had none.
        if (StringUtils.isEmpty(selectedName.getId())) {
            ToastUtils.show(context, "请选择语言名称");
            return;
        }
        if (selectedLasType == null || StringUtils.isEmpty(selectedLasType.getId())) {
            ToastUtils.show(context, "请选择听说能力");
            return;
        }
        if (selectedRawType == null || StringUtils.isEmpty(selectedRawType.getId())) {
            ToastUtils.show(context, "请选择读写能力");
            return;
        }

        // Mode 1 adds and mode 2 updates; any other mode value sends nothing, and the screen stays
        // open.
        if (type == 1) {
            AddLanguageRequest.request(context, UserSession.getUserId(context),
                    selectedName.getId(),
                    selectedLasType.getId(),
                    selectedRawType.getId(),
                    new ResponseCallback<BaseResponse<AddLanguageData>>(context, true) {
                        @Override
                        public void onResponse(BaseResponse<AddLanguageData> response) {
                            super.onResponse(response);
                            switch (response.getStates()) {
                                case 0:
                                    // The server-assigned id and the chosen values are copied into
                                    // `language` before the events are posted, so listeners
                                    // receive the complete new entry.
                                    language.setId(response.getData().getLanguage_id());
                                    language.setName(selectedName.getName());
                                    language.setForeign_id(selectedName.getId());
                                    language.setLas_type(selectedLasType);
                                    language.setRaw_type(selectedRawType);

                                    //编辑语言
                                    EditLanguageEvent editLanguageEvent = new EditLanguageEvent(2);
                                    editLanguageEvent.setLanguage(language);
                                    RxBus.getInstance().post("EDIT_LANGUAGE_EVENT", editLanguageEvent);

                                    //编辑简历
                                    EditResumeEvent editResumeEvent = new EditResumeEvent(6);
                                    editResumeEvent.setLanguage_type(1);
                                    editResumeEvent.setLanguage(language);
                                    RxBus.getInstance().post("EDIT_RESUME_EVENT", editResumeEvent);

                                    //简历分数
                                    ResumeScoreMRAEvent resumeScoreMRAEvent = new ResumeScoreMRAEvent(1);
                                    resumeScoreMRAEvent.setResume_score(response.getData().getResume_score());
                                    RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", resumeScoreMRAEvent);

                                    //简历分数
                                    ResumeScorePFEvent resumeScorePFEvent = new ResumeScorePFEvent(1);
                                    resumeScorePFEvent.setResume_score(response.getData().getResume_score());
                                    RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", resumeScorePFEvent);

                                    ToastUtils.show(context, "添加成功");
                                    finish();
                                    break;
                                case 1:
                                    ToastUtils.show(context, "添加失败");
                                    break;
                                case 2:
                                    ToastUtils.show(context, "参数错误");
                                    break;
                                case 418:
                                    ToastUtils.show(context, "参数不是期望的数值");
                                    break;
                                default:
                                    ToastUtils.show(context, "添加失败");

                                    break;
                            }
                        }
                    });
        } else if (type == 2) {
            // The update keeps the entry's existing id and sends the three chosen ids alongside
            // it.
            UpdateLanguageRequest.request(context, UserSession.getUserId(context),
                    language.getId(),
                    selectedName.getId(),
                    selectedLasType.getId(),
                    selectedRawType.getId(),
                    new ResponseCallback<BaseResponse<String>>(context, true) {
                        @Override
                        public void onResponse(BaseResponse<String> response) {
                            super.onResponse(response);
                            switch (response.getStates()) {
                                case 0:
                                    // Fields are changed in place on the same object that was
                                    // passed in, and then sent in the events. Unlike add and
                                    // delete, no resume-score events are posted here.
                                    language.setName(selectedName.getName());
                                    language.setForeign_id(selectedName.getId());
                                    language.setLas_type(selectedLasType);
                                    language.setRaw_type(selectedRawType);

                                    //编辑语言
                                    EditLanguageEvent editLanguageEvent = new EditLanguageEvent(1);
                                    editLanguageEvent.setLanguage(language);
                                    RxBus.getInstance().post("EDIT_LANGUAGE_EVENT", editLanguageEvent);

                                    //编辑简历
                                    EditResumeEvent editResumeEvent = new EditResumeEvent(6);
                                    editResumeEvent.setLanguage_type(2);
                                    editResumeEvent.setLanguage(language);
                                    RxBus.getInstance().post("EDIT_RESUME_EVENT", editResumeEvent);


                                    ToastUtils.show(context, "编辑成功");
                                    finish();
                                    break;
                                case 1:
                                    ToastUtils.show(context, "编辑失败");
                                    break;
                                case 2:
                                    ToastUtils.show(context, "参数错误");
                                    break;
                                case 418:
                                    ToastUtils.show(context, "参数不是期望的数值");
                                    break;
                                default:
                                    ToastUtils.show(context, "编辑失败");

                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Confirming closes the screen without saving; cancelling only closes the dialog, and the
     * picks and the changed flag stay as they were.
     */
    private void showDiscardDialog() {
        new ConfirmDialog.Builder(this)
                .setMessage("您修改的数据还未保存，确定要放弃编辑吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the toolbar back row. With changes it
        // opens the discard dialog and consumes the key; otherwise the default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && changed) {
            showDiscardDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
