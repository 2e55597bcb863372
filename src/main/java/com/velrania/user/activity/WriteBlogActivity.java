/*
 * Builds a blog post from a title, content, an optional image, a chosen plan, a type and a
 * visibility level. Each of the three pickers sends a RadioList to RadioListActivity and reads the
 * edited list back in onActivityResult. The image selector's listener replaces imagePaths and
 * attachmentUrls and refreshes the grid. submit validates the form, uploads the first image
 * through UploadHelper when there is one, and then sends everything through WriteBlogRequest,
 * finishing with result code 117. Leaving through the toolbar or the back key asks for
 * confirmation whenever the title or content is non-empty.
 */
package com.velrania.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorvabex.selector.image.ImageSelector;
import com.dorvabex.utils.StringUtil;
import com.dorvabex.utils.ToastUtil;
import com.dorvabex.weight.GridViewInScroll;
import com.velrania.user.R;
import com.velrania.user.adapter.ImageGridAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.RadioInfo;
import com.velrania.user.bean.RadioList;
import com.velrania.user.common.UploadHelper;
import com.velrania.user.db.store.UserStore;
import com.velrania.user.net.RequestCallback;
import com.velrania.user.net.WriteBlogRequest;
import com.velrania.user.view.ImagePickHelper;
import com.dorvabex.weight.LoadingDialog;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

public class WriteBlogActivity extends BaseActivity implements View.OnClickListener {
    TextView whoReadText;
    TextView planText;
    TextView blogTypeText;
    EditText titleEdit;
    EditText contentEdit;

    /**
     * Receives every activity result before this activity's own switch in onActivityResult.
     */
    ImageSelector imagePicker;
    ImagePickHelper editHelper;
    ImageGridAdapter imageAdapter;

    /**
     * Visibility starts at index 1 in initData. The type list gets its entries there but no
     * selected index. planList stays null until the plan picker returns, and submit refuses to
     * post without it.
     */
    RadioList whoReadList;
    RadioList blogTypeList;
    RadioList planList;
    LoadingDialog loadingDialog;

    /**
     * Both references are replaced wholesale by the image listener. On upload, attachmentUrls is
     * cleared and refilled with a single entry.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    ArrayList<String> attachmentUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_write_blog);
        initViews();
        initData();
    }

    private void initData() {
        whoReadList = new RadioList();
        // selectPos indexes the entries added below, so index 1 preselects the second visibility
        // option.
        whoReadList.setSelectPos(1);
        ArrayList<RadioInfo> infos = new ArrayList<>();
        infos.add(new RadioInfo("全网可见", "0"));
        infos.add(new RadioInfo("仅老师和好友可见", "1"));
        infos.add(new RadioInfo("仅老师可见", "2"));
        whoReadList.setRadioInfos(infos);

        blogTypeList = new RadioList();
        infos = new ArrayList<>();
        infos.add(new RadioInfo("日志", "0"));
        infos.add(new RadioInfo("周志", "1"));
        infos.add(new RadioInfo("月志", "2"));
        blogTypeList.setRadioInfos(infos);
    }

    private void initViews() {
        initToolbar();
        ((RelativeLayout) findViewById(R.id.rly_plan)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rly_blog_type)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rly_who_read)).setOnClickListener(this);

        blogTypeText = (TextView) findViewById(R.id.tv_blog_type_state);
        whoReadText = (TextView) findViewById(R.id.tv_who_read_state);
        planText = (TextView) findViewById(R.id.tv_plan_state);

        titleEdit = (EditText) findViewById(R.id.et_title);//标题内容
        contentEdit = (EditText) findViewById(R.id.et_content);//文本内容

        //照片相关
        imagePicker = new ImageSelector(this);
        editHelper = new ImagePickHelper(this, titleEdit, imagePicker);

        // The listener swaps in the selector's lists and hands the new path list to the grid
        // adapter. It only fires on later image changes, after imageAdapter below exists.
        imagePicker.setOnImageChangeListener(new ImageSelector.OnImageChangeListener() {
            public void onAddImagePathChange(ArrayList<String> imagePaths, ArrayList<String> attachmentUrls) {
                WriteBlogActivity.this.imagePaths = imagePaths;
                WriteBlogActivity.this.attachmentUrls = attachmentUrls;
                imageAdapter.setImagePaths(WriteBlogActivity.this.imagePaths);
            }

            public void onAddAudioPathChange(String audioPath, int duration) {
            }
        });
        GridViewInScroll gvis = (GridViewInScroll) findViewById(R.id.gvis);
        // The adapter starts with the initial empty path list and shares editHelper with the
        // selector.
        imageAdapter = new ImageGridAdapter(this.context, this.imagePaths, this.editHelper);
        gvis.setAdapter(this.imageAdapter);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("写日志");

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.lly_back);
        backLayout.setOnClickListener(this);

        TextView submitText = (TextView) findViewById(R.id.tv_right);
        submitText.setText("提交");
        submitText.setVisibility(View.VISIBLE);
        submitText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_plan:
                openPlanPicker();
                break;
            case R.id.rly_blog_type:
                openBlogTypePicker();
                break;
            case R.id.rly_who_read:
                openWhoReadPicker();
                break;
            case R.id.lly_back://返回
                goBack();
                break;
            case R.id.tv_right://发表
                submit();
                break;
        }
    }

    private void openPlanPicker() {
        Intent intent = new Intent(this, RadioListActivity.class);
        // The plan picker uses TYPE 3 and the other two pickers use TYPE 2. planList can still be
        // null on the first open, in which case DATA carries null. Request codes 102, 103 and 104
        // match the cases in onActivityResult.
        intent.putExtra("TYPE", 3);
        intent.putExtra("DATA", planList);
        intent.putExtra("TITLE", "实习计划");
        startActivityForResult(intent, 104);
    }

    private void openWhoReadPicker() {
        Intent intent = new Intent(this, RadioListActivity.class);
        intent.putExtra("TYPE", 2);
        intent.putExtra("DATA", whoReadList);
        intent.putExtra("TITLE", "谁可以看");
        startActivityForResult(intent, 102);
    }

    private void openBlogTypePicker() {
        Intent intent = new Intent(this, RadioListActivity.class);
        intent.putExtra("TYPE", 2);
        intent.putExtra("DATA", blogTypeList);
        intent.putExtra("TITLE", "日志类型");
        startActivityForResult(intent, 103);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The image selector sees every result, including those for codes 102 to 104, before the
        // switch below handles the picker results.
        if (this.imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 102:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        whoReadList = (RadioList) data.getSerializableExtra("DATA");
                        // Shows the getKey() of the entry at the returned selectPos, so the
                        // returned list must carry an in-range index.
                        whoReadText.setText(whoReadList.getRadioInfos().get(whoReadList.getSelectPos()).getKey());
                    }
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        blogTypeList = (RadioList) data.getSerializableExtra("DATA");
                        blogTypeText.setText(blogTypeList.getRadioInfos().get(blogTypeList.getSelectPos()).getKey());
                    }
                }
                break;
            case 104:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        planList = (RadioList) data.getSerializableExtra("DATA");
                        // A negative selectPos from the plan picker means no plan, shown as the
                        // "不选择" text; submit then rejects a selectPos of -1.
                        if (planList.getSelectPos() >= 0) {
                            planText.setText(planList.getRadioInfos().get(planList.getSelectPos()).getKey());
                        } else {
                            planText.setText("不选择");
                        }
                    }
                }
                break;
        }
    }

    private void goBack() {//返回
        // confirmDiscard returns true when it has shown its dialog, and the finish then comes from
        // that dialog's positive button.
        if (!confirmDiscard()) {//无需确认时直接退出
            this.finish();
        }
    }

    final void submit() {//提交(发表)
        // A user who is not logged in is sent to LoginActivity with TYPE 2, before any validation
        // runs.
        if (UserStore.isLoggedIn(WriteBlogActivity.this)) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            // The loading dialog is shown before validation, so each failed check below dismisses
            // it itself.
            loadingDialog.show();

            // Both fields are trimmed, so input of only whitespace counts as empty.
            final String tv = titleEdit.getText().toString().trim();
            final String content = contentEdit.getText().toString().trim();
            if (StringUtil.isEmpty(tv)) {//标题字数
                loadingDialog.dismiss();
                showToast("标题字数少了点吧。");

            } else if (StringUtil.isEmpty(content)) {//内容字数
                loadingDialog.dismiss();
                showToast("至少说点什么吧。");

            } else if (planList == null || planList.getSelectPos() == -1) {//未选择实习计划
                loadingDialog.dismiss();
                showToast("请选择实习计划。");

            } else {
                // Only the first image path is uploaded, under a name of the form img_<current
                // millis>.png.
                if(imagePaths.size() > 0) {
                    final String userId = UserStore.getUserId(this.context);
                    String outFile = "img_" + System.currentTimeMillis() + ".png";
                    File file = new File(imagePaths.get(0));
                    UploadHelper.getInstance().upload(userId, "Blogs", outFile, file, new UploadHelper.UploadCallback() {
                        public void complete(String url) {
                            // The list is reduced to one hand-built JSON string, and Gson then
                            // serialises the list of strings. An upload URL u becomes ["{\"desp\":
                            // \"\", \"path\": \"u\", \"type\": 1}"], an array holding JSON text.
                            attachmentUrls.clear();
                            attachmentUrls.add("{\"desp\": \"\", \"path\": \"" + url + "\", \"type\": 1}");
                            String attachmentsJson = new Gson().toJson(attachmentUrls);
                            // Sends the getValue() of the selected plan, type and visibility
                            // entries, so blogTypeList must hold a valid selectPos by now.
                            WriteBlogRequest.write(context, userId, tv, content,
                                    planList.getRadioInfos().get(planList.getSelectPos()).getValue(),
                                    blogTypeList.getRadioInfos().get(blogTypeList.getSelectPos()).getValue(),
                                    whoReadList.getRadioInfos().get(whoReadList.getSelectPos()).getValue(),
                                    attachmentsJson, new RequestCallback(context, false) {
                                @Override
                                protected void beforeFinish(int code) {
                                    loadingDialog.dismiss();
                                }

                                @Override
                                protected void onSuccess(int code, JSONObject bizData) {
                                    ToastUtil.show(context, "写日志成功！");
                                    // Finishes with result code 117 rather than RESULT_OK.
                                    setResult(117);
                                    finish();
                                }

                                @Override
                                protected void onFail(int code, JSONObject bizData) {
                                    ToastUtil.show(context, getMessage());
                                }
                            });
                        }
                    });
                } else {// 无照片
                    // Without images, attachmentUrls is sent as it stands: whatever the image
                    // listener last supplied, or "[]" if it never fired.
                    String attachmentsJson = new Gson().toJson(attachmentUrls);
                    WriteBlogRequest.write(this, UserStore.getUserId(this),
                            tv, content, ((RadioInfo) planList.getRadioInfos().get(planList.getSelectPos())).getValue(),
                            ((RadioInfo) blogTypeList.getRadioInfos().get(blogTypeList.getSelectPos())).getValue(),
                            ((RadioInfo) whoReadList.getRadioInfos().get(whoReadList.getSelectPos())).getValue(),
                            attachmentsJson,
                            new RequestCallback(this.context, false) {
                                protected void beforeFinish(int code) {
                                    loadingDialog.dismiss();
                                }

                                protected void onSuccess(int code, JSONObject bizData) {
                                    ToastUtil.show(context, "写日志成功！");
                                    setResult(117);
                                    WriteBlogActivity.this.finish();
                                }

                                protected void onFail(int code, JSONObject bizData) {
                                    ToastUtil.show(context, getMessage());
                                }
                            });
                }
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//按返回键时确认是否放弃编辑
        // The back key is consumed only while the discard dialog is shown; otherwise the default
        // handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && confirmDiscard()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 确认是否放弃编辑
     *
     * @return true: 是否放弃编辑未执行   false: 直接返回
     */
    private boolean confirmDiscard() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        // Either a non-empty title or non-empty content triggers the dialog; selected images alone
        // do not. Cancel leaves the editor open.
        if (!StringUtil.isEmpty(content) ||
                !StringUtil.isEmpty(title)) {
            new com.velrania.user.view.dialog.ConfirmDialogBuilder(this)
                    .setMessage("确定退出编辑吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {//确定
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {//取消
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .create()
                    .show();
            return true;
        }
        return false;
    }
}
