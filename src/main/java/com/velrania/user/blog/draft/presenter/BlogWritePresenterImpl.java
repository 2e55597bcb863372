/*
 * Drives the blog writing screen. It validates the title, body, visibility choice and date range,
 * merges them into a DbBlogDraftInfoV2VO through fillDraft, and then either stores that object in
 * the local draft table or sends it with BlogSaveApi. The visibility choice and the dates live in
 * presenter fields (selectedPower, startDate, endDate). The popup and setDateRange set them, and
 * fillDraft, confirmExit and SaveDraftClickListener read them later. Image uploads, the default
 * plan and existing blog content arrive asynchronously and are handed to the BlogWriteView, with
 * upload results routed through a Handler. fillDraft must run before any save request, because the
 * request sends the draft object's fields rather than the raw arguments.
 */
package com.velrania.user.blog.draft.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.bean.StringImgTag;
import com.dorvabex.imagepicker.ImagePicker;
import com.dorvabex.oss.ImageUploader;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.FormatUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.CustomDialogNew;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.base.rx.RxPracticeList;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.base.view.list_data_select.IdNamePopup;
import com.velrania.user.blog.api.BlogContentApi;
import com.velrania.user.blog.api.BlogDefaultPlanApi;
import com.velrania.user.blog.api.BlogSaveApi;
import com.velrania.user.blogwrite.view.BlogWritePresenter;
import com.velrania.user.blogwrite.view.BlogWriteView;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog.ui.MyBlogListActivity;
import com.velrania.user.module.blog_write.dao.DbDraftV2Dao;
import com.velrania.user.module.blog_write.entity.BlogDefaultPlanBean;
import com.velrania.user.module.blog_write.entity.BlogEditContentVO;
import com.velrania.user.module.blog_write.entity.BlogPlanDefaultBean;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;
import com.velrania.user.module.blog_write.ui.BlogCalendarActivity;
import com.velrania.user.module.blog_write.ui.BlogWriteSplanV2Activity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BlogWritePresenterImpl implements BlogWritePresenter {
    /**
     * Receives every result and toast; it has package visibility because SaveDraftCallback reaches
     * it through the listener's presenter.
     */
    BlogWriteView view;
    Activity activity;
    /**
     * Created on the first showPowerMenu call and reused after that.
     */
    private IdNamePopup popup;
    /**
     * Three visibility choices with ids "0", "1" and "2". getPowerName searches this list, and
     * fillDraft copies the chosen entry's id and name into the draft.
     */
    private List<Id8NameVO> powerOptions = new ArrayList<>();
    /**
     * Null until the user picks an option. While null, validation falls back to the draft's stored
     * open type, and fillDraft leaves that stored type untouched.
     */
    private Id8NameVO selectedPower;
    /**
     * Set by setDateRange and reset by clearDates. It is package-visible because
     * SaveDraftClickListener reads both dates when the save dialog is confirmed, not when the
     * dialog is built.
     */
    String startDate;
    String endDate;
    /**
     * Upper bound on images, passed to the picker together with the count already in the body.
     */
    private static final int MAX_PIC_COUNT = 9;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * presenter and needs one to exist. Upload callbacks post here, so setPicPath runs on that
     * thread.
     */
    private Handler pictureHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 is the only message the upload callbacks send; its obj is the upload result
            // JSON.
            if (msg.what == 1) {
                String json = (String) msg.obj;
                view.setPicPath(json);
            }


        }
    };

    public BlogWritePresenterImpl(Activity activity, BlogWriteView view) {
        this.activity = activity;
        this.view = view;
        powerOptions.add(new Id8NameVO("0", "全网可见"));
        powerOptions.add(new Id8NameVO("1", "仅老师和好友可见"));
        powerOptions.add(new Id8NameVO("2", "仅老师可见"));
    }

    /**
     * 内容不为空时保存到本地草稿
     */
    @Override
    public void saveDraftSilently(DbDraftV2Dao draftDao, String title, String body, DbBlogDraftInfoV2VO draftInfo) {
        // Nothing is written when the body is blank, so an empty editor never overwrites an
        // existing local draft.
        if (StringUtils.hasText(body)) {
            // The key depends only on trainee and blog type. For example, trainee "42" with type 3
            // gives "42type3", so each pair has a single local slot that saveOrUpdate replaces.
            draftInfo.setId(draftInfo.getTraineeId() + "type" + draftInfo.getBlogType());
            draftInfo.setErrorTime(DateUtils.getCurrentTime());
            // 0 marks this local copy as not yet submitted; SaveDraftCallback sets 1 after a
            // successful server save.
            draftInfo.setIsSubmited(0);
            // Flag "1" stores the entry as a draft.
            fillDraft(title, body, draftInfo, startDate, endDate, "1");
            draftDao.saveOrUpdate(draftInfo);
        }
    }

    /**
     * 完成发布
     */
    public void publish(DbDraftV2Dao draftDao, int plans, String title, String body, DbBlogDraftInfoV2VO draftInfo) {
        // Checks run in a fixed order, and only the first failure is shown; the request is sent
        // only when all of them pass.
        Integer leastWordNum = draftInfo.getLeastWordNum();
        if (StringUtils.isNullOrEmpty(title)) {
            view.toastNew("发布失败!", "请输入标题", 2);
        } else if (StringUtils.isNullOrEmpty(body) && StringUtils.isNullOrEmpty(draftInfo.getBlogBody())) {
            // Reached only when both the editor body and the stored body are empty; either one is
            // enough to continue.
            view.toastNew(R.string.publish_failure_, R.string.the_content_is_complete_before_it_is_published, 2);
        } else if (leastWordNum != null && leastWordNum != 0
                && StringUtils.getPageCount(body) < leastWordNum) {
            // Applies only when the plan sets a non-zero minimum. With a minimum of 300 and a page
            // count of 250, publishing is refused; a null or 0 minimum skips the check.
            view.toastNew(R.string.publish_failure_, R.string.the_number_of_words_that_have_not_reached_the_rule_set, 2);
        } else if (selectedPower == null && StringUtils.isNullOrEmpty(draftInfo.getBlogOpenType())) {
            // A stored open type counts as a choice, so an already saved blog need not pick again.
            view.toastNew("发布失败!", "请选择关联权限", 2);
        } else if (StringUtils.isNullOrEmpty(startDate) && StringUtils.isNullOrEmpty(draftInfo.getStartDate())) {
            // Only the start date is checked; the end date is not required here.
            view.toastNew("发布失败!", "请选择关联日期", 2);
        } else {
            // Flag "0" marks a publish. The request below reads the merged values back from
            // draftInfo, so this call must come first.
            fillDraft(title, body, draftInfo, startDate, endDate, "0");
            BlogSaveApi.requestSaveBlog(activity, view, true, UserSession.getUid(activity), draftInfo.getTraineeId(), draftInfo.getBlogId(),
                    draftInfo.getBlogTitle(), draftInfo.getBlogBody(), draftInfo.getBlogType(),
                    draftInfo.getBlogOpenType(), draftInfo.getStartDate(), draftInfo.getEndDate(), draftInfo.getIsDraft(), draftInfo.getBlogVersion(), new HttpCallback<XybJavaResponseBean<String>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<String> jsonBean) {

                            // Any code other than 200 counts as a failure even though the call
                            // itself returned.
                            if (jsonBean.getCode() != 200) {
                                ResponseErrorHandler.handleErrorWithTitle(activity, activity.getString(R.string.publish_failure_), jsonBean);
                            } else {
                                // setBack(true) precedes finish here and in the confirmExit
                                // dialog; the direct finish without changes skips it.
                                view.setBack(true);
                                view.toastNew(R.string.publish_successfully, R.string.empty, 0);
                                // Two bus events go out under these keys. Then the blog list for
                                // this blog type opens and the editor closes.
                                RxBus.getInstance().post("BLOG_EVENT", new RxBlog(1));
                                RxBus.getInstance().post("PRACTICE_LIST_EVENT", new RxPracticeList(1));
                                MyBlogListActivity.startActivity(activity,draftInfo.getBlogType());
                                activity.finish();
                            }
                        }
                    });
        }
    }

    /**
     * 打开日历
     */
    @Override
    public void openCalendar(DbBlogDraftInfoV2VO draftInfo) {
        // The draft itself travels as the extra under key "DATA".
        Intent intent = new Intent(activity, BlogCalendarActivity.class);
        intent.putExtra("DATA", draftInfo);
        activity.startActivity(intent);
    }

    @Override
    public void showPowerMenu(View v) {
        // Built once: the anchor and listener come from the first call, and later calls reuse that
        // popup even when v differs.
        if (popup == null) {
            popup = new IdNamePopup(activity, powerOptions, v);
            popup.setTitle("权限设置");
            popup.setSelectListener(new IdNamePopup.OnIdNameSelectListener() {
                @Override
                public void onSelected(Id8NameVO item) {
                    // Stored for fillDraft and the validation checks, and mirrored to the view.
                    selectedPower = item;
                    view.setPower(item);
                }
            });
        }
        popup.show();
    }

    @Override
    public void pickImage(View v, String picHtmls) {
        // Existing images are counted from the img tags in the HTML, and a null list counts as
        // zero. For example, four tags pass 9 and 4 to the picker.
        List<StringImgTag> list = FormatUtils.getImgTags(picHtmls);
        int currentCount = list != null ? list.size() : 0;
        ImagePicker.showCameraPopup(activity, v, MAX_PIC_COUNT, currentCount);
    }

    @Override
    public void confirmExit(int type, String title, String body, DbBlogDraftInfoV2VO draft) {
        boolean dialogRequired;
        // Type 1 is compared with empty input: any typed text, or any chosen date or visibility,
        // triggers the warning.
        if (type == 1) {
            dialogRequired = StringUtils.hasText(title) || StringUtils.hasText(body) || startDate != null || endDate != null || selectedPower != null;
        } else {
            // Otherwise only a non-null value that differs from the loaded draft counts as a
            // change. A null title, body, date or visibility never triggers the dialog.
            dialogRequired = (title != null && !title.equals(draft.getBlogTitle())) || (body != null && !body.equals(draft.getBlogBody()))
                    || ((startDate != null && !startDate.equals(draft.getStartDate()))) || (endDate != null && !endDate.equals(draft.getEndDate()))
                    || selectedPower != null && !selectedPower.getId().equals(draft.getBlogOpenType());
        }
        // Confirming discards the edits and finishes after setBack(true); cancelling only closes
        // the dialog.
        if (dialogRequired) {
            new CustomDialogNew.Builder(activity)
                    .setMessage(R.string.the_contents_of_the_log_will_not_be_saved)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            view.setBack(true);
                            dialog.dismiss();
                            activity.finish();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            // Nothing changed, so the screen closes without asking.
            activity.finish();
        }
    }

    /**
     * 保存草稿
     */
    public void saveDraftWithConfirm(DbDraftV2Dao draftDao, String title, String body, DbBlogDraftInfoV2VO draftInfo) {
        // Same order as publish without the word-count rule; only the first failure is shown.
        if (StringUtils.isNullOrEmpty(title)) {
            view.toastNew("保存失败!", "请输入标题", 2);
        } else if (StringUtils.isNullOrEmpty(body) && StringUtils.isNullOrEmpty(draftInfo.getBlogBody())) {
            view.toastNew("保存失败!", "请输入内容", 2);
        } else if (selectedPower == null && StringUtils.isNullOrEmpty(draftInfo.getBlogOpenType())) {
            view.toastNew("保存失败!", "请选择关联权限", 2);
        } else if (StringUtils.isNullOrEmpty(startDate) && StringUtils.isNullOrEmpty(draftInfo.getStartDate())) {
            view.toastNew("保存失败!", "请选择关联日期", 2);
        } else {
            // The listener captures the title, body, draft and dao now, but reads the dates from
            // this presenter when the button is tapped.
            new CustomDialogNew.Builder(activity)
                    .setTitle("保存内容到草稿箱")
                    .setContent("是否保存已填写内容到草稿箱？")
                    .setPositiveButton("存草稿", new SaveDraftClickListener(this, title, body, draftInfo, draftDao))
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    @Override
    public void setDateRange(String startDate, String endDate) {
        // Both values replace the old ones; fillDraft later copies each only if it has text.
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void clearDates() {
        // With both null, fillDraft keeps the draft's stored dates, and validation falls back to
        // the stored start date.
        startDate = null;
        endDate = null;
    }

    /**
     * 上传选中的图片
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Multiple and single selections both upload under the "blogs" folder and route the result
        // JSON through pictureHandler.
        ImagePicker.onActivityResult(activity, requestCode, resultCode, data, new ImagePicker.PickCallback() {
            @Override
            public void onMultipleImagesSelected(List<PhotoInfo> paths) {
                ImageUploader.uploadPhotos(activity, view, UserSession.getUid(activity), "blogs", paths,
                        new ImageUploader.UploadCallback() {
                            @Override
                            public void onSuccess(String json) {
                                // Sent as what 1, the only value handleMessage acts on.
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = json;
                                pictureHandler.sendMessage(msg);
                            }
                        });
            }

            @Override
            public void onSingleImageSelected(String path) {
                ImageUploader.uploadImage(activity, view, UserSession.getUid(activity), "blogs", path,
                        new ImageUploader.UploadCallback() {
                            @Override
                            public void onSuccess(String json) {
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = json;
                                pictureHandler.sendMessage(msg);
                            }
                        });
            }

            @Override
            public void onCameraCaptured(String imagePath) {
            }
        });
    }

    /**
     * 根据权限id获取权限名称
     */
    public String getPowerName(String id) {
        // Linear lookup over the options. A null or unknown id yields null, while "2" returns the
        // third option's name.
        if (id != null) {
            for (Id8NameVO id8NameVO : powerOptions) {
                if (id.equals(id8NameVO.getId())) {
                    return id8NameVO.getName();
                }
            }
        }
        return null;
    }

    @Override
    public void loadDefaultPlan(boolean isPb, String traineeId) {
        BlogDefaultPlanApi.requestDefaultPlan(activity, view, isPb, String.valueOf(traineeId), new HttpCallback<XybJavaResponseBean<BlogDefaultPlanBean>>() {

            @Override
            public void onSuccess(XybJavaResponseBean<BlogDefaultPlanBean> jsonBean) {
                // On 200, a "normal" plan type sets a default plan, and any other type or missing
                // data calls setNoDefaultPlan. On 404, a null default plan is set. Other codes go
                // to the shared error handler.
                switch (jsonBean.getCode()) {
                    case 200: {
                        BlogDefaultPlanBean resultBean = jsonBean.getData();
                        if (resultBean != null) {
                            if ("normal".equals(resultBean.getPlanType())) {
                                // May be null when the response carries no planVo, and
                                // setDefaultPlan then receives null.
                                DbBlogDraftInfoV2VO defaultPlanInfo = toDraftInfo(resultBean);
                                view.setDefaultPlan(defaultPlanInfo);
                            } else {
                                view.setNoDefaultPlan(resultBean);
                            }
                        } else {
                            // resultBean is null on this branch, so the view receives null.
                            view.setNoDefaultPlan(resultBean);
                        }
                        break;
                    }
                    case 404:
                        view.setDefaultPlan(null);
                        break;
                    default:
                        ResponseErrorHandler.handleError(activity, jsonBean);
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }
        });
    }

    /**
     * 转换为草稿对象
     */
    private DbBlogDraftInfoV2VO toDraftInfo(BlogDefaultPlanBean resultBean) {
        // Copies only plan metadata, leaving blog id, title, body, type and dates unset; a missing
        // planVo returns null.
        BlogPlanDefaultBean planBean = resultBean.getPlanVo();
        DbBlogDraftInfoV2VO defaultPlanInfo = null;
        if (planBean != null) {
            defaultPlanInfo = new DbBlogDraftInfoV2VO();
            defaultPlanInfo.setTraineeId(planBean.getTraineeId());
            defaultPlanInfo.setPlanName(planBean.getPlanName());
            defaultPlanInfo.setProjectName(planBean.getProjectName());
            defaultPlanInfo.setModuleName(planBean.getModuleName());
            defaultPlanInfo.setProjectStartDate(planBean.getProjectStartDate());
            defaultPlanInfo.setProjectEndDate(planBean.getProjectEndDate());
            defaultPlanInfo.setBlogDescription(planBean.getBlogDescription());
            defaultPlanInfo.setLeastWordNum(planBean.getLeastWordNum());
            defaultPlanInfo.setCycle(planBean.getCycle());
            defaultPlanInfo.setCycleCount(planBean.getCycleCount());
            defaultPlanInfo.setBlogsCount(planBean.getBlogsCount());
            defaultPlanInfo.setCatchUp(planBean.isCatchUp());
            defaultPlanInfo.setTotalPiece(planBean.getTotalPiece());
            defaultPlanInfo.setDateName(planBean.getDateName());
        }
        return defaultPlanInfo;
    }

    /**
     * 加载日志详情
     */
    @Override
    public void loadEditContent(final boolean isPb, DbBlogDraftInfoV2VO draftInfo) {
        // A null draft sends no request.
        if (draftInfo != null) {
            BlogContentApi.requestBlogContent(activity, view, isPb, UserSession.getUid(activity), draftInfo.getBlogId(), new HttpCallback<XybJavaResponseBean<BlogEditContentVO>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<BlogEditContentVO> jsonBean) {
                    if (jsonBean.getCode() != 200) {
                        ResponseErrorHandler.handleError(activity, jsonBean);
                    } else {
                        // Only code 200 passes the content to the view.
                        view.setEditContent(jsonBean.getData());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                }
            });
        }
    }

    /**
     * 打开规划编辑页面
     */
    @Override
    public void openPlanEditor(DbBlogDraftInfoV2VO tempInfo) {
        Intent intent;
        intent = new Intent(activity, BlogWriteSplanV2Activity.class);
        // The plan editor receives only the trainee id and blog type, under keys "ID" and
        // "BLOG_TYPE".
        intent.putExtra("ID", tempInfo.getTraineeId());
        intent.putExtra("BLOG_TYPE", tempInfo.getBlogType());
        activity.startActivity(intent);
    }

    /**
     * 填充草稿对象
     */
    final void fillDraft(String title, String body, DbBlogDraftInfoV2VO draftInfo, String sd, String ed, String draft) {
        // The title is always replaced, even with null; an empty body keeps the stored one.
        draftInfo.setBlogTitle(title);
        if (!StringUtils.isNullOrEmpty(body)) {
            draftInfo.setBlogBody(body);
        }
        // Visibility is overwritten only when the user picked one through the popup; otherwise the
        // stored open type and name stay.
        if (selectedPower != null) {
            draftInfo.setBlogOpenType(selectedPower.getId());
            draftInfo.setBlogOpenTypeName(selectedPower.getName());
        }
        // Dates are copied only when they have text, so cleared dates keep whatever the draft
        // already holds.
        if (StringUtils.hasText(sd)) {
            draftInfo.setStartDate(sd);
        }
        if (StringUtils.hasText(ed)) {
            draftInfo.setEndDate(ed);
        }
        // Callers pass "1" for a draft save and "0" for a publish.
        draftInfo.setIsDraft(draft);
    }
}
