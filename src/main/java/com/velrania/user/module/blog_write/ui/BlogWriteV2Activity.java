/*
 * Runs the screen where a student writes, edits or restores a day, week or month blog entry
 * against an internship plan. Static launchers put a DbBlogDraftInfoV2VO in the intent under DATA,
 * with a BLOG_TYPE string and an optional TYPE mode. onCreate reads these back, and initMode then
 * asks the presenter for a default plan or for server content, or binds the passed draft directly.
 * The activity implements BlogWriteView, so presenter results return through the set* and show*
 * methods, while the RxBus BLOG_EVENT subscription applies plan and date picks. The draft field is
 * shared state: bindDraftToViews renders it, lifecycle callbacks save it, and DraftRecoverTask
 * with its dialog listeners can replace it.
 */
package com.velrania.user.module.blog_write.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.executor.BackgroundExecutor;
import com.dorvabex.utils.KeyboardHeightHelper;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.SoftInputUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.DorvabexEmptyView;
import com.velrania.user.R;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.common.view.ImageEditText;
import com.velrania.user.blogwrite.view.BlogWritePresenter;
import com.velrania.user.blogwrite.view.BlogWriteView;
import com.velrania.user.blog.draft.presenter.BlogWritePresenterImpl;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.blog_write.adapter.NoBlogPlanListAdapter;
import com.velrania.user.module.blog_write.dao.DbDraftV2Dao;
import com.velrania.user.module.blog_write.entity.BlogDefaultPlanBean;
import com.velrania.user.module.blog_write.entity.BlogEditContentVO;
import com.velrania.user.module.blog_write.entity.BlogPlanDefaultBean;
import com.velrania.user.module.blog_write.entity.BlogSplanDateV2VO;
import com.velrania.user.module.blog_write.entity.BlogSplanV2VO;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;
import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class BlogWriteV2Activity extends XybActivity implements BlogWriteView {
    /****************************** view *****************************/
    @BindView(R.id.nsv_empty)
    NestedScrollView nsvEmpty;
    @BindView(R.id.lly)
    LinearLayout lly;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_page_count)
    TextView tvPageCount;
    @BindView(R.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_date)
    TextView tvProjectDate;
    @BindView(R.id.et_title)
    EditText etTitle;
    /**
     * An ImageEditText rather than a plain EditText, because the body is loaded with
     * setImgContent, extended with insertImage and released with clearBitmaps in onDestroy.
     */
    @BindView(R.id.et_blog_content)
    ImageEditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_power_pro)
    TextView tvPowerPro;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_blog_content_format)
    TextView tvBlogContentFormat;
    @BindView(R.id.iv_plan_go)
    ImageView ivPlanGo;
    /**
     * The word-count row; its visibility is driven only by the keyboard listener in initView.
     */
    @BindView(R.id.lly_num)
    LinearLayout llyNum;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;
    /**
     * Filled only in the cantWrite branch of setNoDefaultPlan, with zero to two plan entries.
     */
    @BindView(R.id.rv_plan_empty)
    RecyclerView rvPlanEmpty;
    @BindView(R.id.lly_content)
    LinearLayout llyContent;
    /****************************** param *****************************/
    private int mode;
    /**
     * Kept so onDestroy can unregister the same observable that was registered.
     */
    private Observable<RxBlog> blogEvent;
    private BlogWritePresenter presenter;
    /**
     * Package-private so DraftRecoverTask and RecoverClickListener can read and replace it. It is
     * null until a draft is passed in or setDefaultPlan supplies one, and every save path checks
     * it for null first.
     */
    DbBlogDraftInfoV2VO draft;
    /**
     * "0", "1" and "2" select day, week and month wording; any other value leaves the title and
     * the empty messages unset.
     */
    String blogType;
    /**
     * Created in onCreate and also used from a background thread by DraftRecoverTask.
     */
    DbDraftV2Dao draftDao;
    /**
     * Set by the presenter through setBack and read only in onDestroy.
     */
    private boolean back;

    /**
     * 直接编辑blog
     *
     * @param ctx
     * @param blogId
     */
    public static void editBlog(Activity ctx, String blogId,String type) {
        // Only the blog id and type are known here. Mode 2 makes initMode call loadEditContent
        // with this bare draft, and setEditContent fills in the remaining fields.
        DbBlogDraftInfoV2VO draft = new DbBlogDraftInfoV2VO();
        draft.setBlogId(blogId);
        draft.setBlogType(type);
        Intent intent = new Intent(ctx, BlogWriteV2Activity.class);
        intent.putExtra("DATA", draft);
        intent.putExtra("BLOG_TYPE", String.valueOf(type));
        intent.putExtra("TYPE", 2);
        ctx.startActivity(intent);
        // Pairs with finish(), which plays popup_exit when the screen closes.
        ctx.overridePendingTransition(R.anim.popup_enter, R.anim.act_no_do);
    }

    private void initView() {
        ivBack.setImageResource(R.drawable.icon_close);
        tvRight.setText(R.string.save_draft);
        tvRight.setVisibility(View.VISIBLE);
        // LengthFilter caps the title at 20 characters; typed or pasted text is cut to what fits.
        etTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The body is trimmed before counting, so leading and trailing whitespace never
                // adds to the count shown in tvNum.
                int size = StringUtils.wordCount(s.toString().trim());
                // The counter turns darker once at least one word is counted and falls back to the
                // lighter grey at zero.
                if (size > 0) {
                    tvNum.setTextColor(Color.parseColor("#333333"));
                } else {
                    tvNum.setTextColor(Color.parseColor("#999999"));
                }
                tvNum.setText(String.valueOf(size));
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // While the keyboard is up, the counter shows only if the body has focus, so typing the
        // title hides it. Once the keyboard is down, it stays visible only if the body has text.
        // INVISIBLE keeps the row's space reserved.
        addEventListener(new KeyboardHeightHelper.KeyboardListener() {

            @Override
            public void onKeyboardVisibilityChanged(boolean isVisible) {
                if (isVisible) {
                    if (etContent.hasFocus()) {
                        llyNum.setVisibility(View.VISIBLE);
                    } else {
                        llyNum.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (etContent.getText().length() > 0) {
                        llyNum.setVisibility(View.VISIBLE);
                    } else {
                        llyNum.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * DraftRecoverTask reads draft.getId(), so the caller must already have a non-null draft whose
     * id was set by bindDraftToViews. The loading indicator shown here is closed by
     * DismissLoadingTask when the lookup ends.
     */
    private void checkRecoverableDraft() {
        showLoading();
        BackgroundExecutor.getInstance().execute(new DraftRecoverTask(this));
    }

    /**
     * Runs after onCreate has read mode, blogType and draft from the intent; any mode other than
     * 1, 2 or 3 does nothing.
     */
    private void initMode() {
        switch (mode) {
            case 1: // 新写
                ivPlanGo.setVisibility(View.VISIBLE);
                if ("0".equals(blogType)) {
                    tvTitle.setText(R.string.write_blog_day);
                } else if ("1".equals(blogType)) {
                    tvTitle.setText(R.string.write_blog_week);
                } else if ("2".equals(blogType)) {
                    tvTitle.setText(R.string.write_blog_month);
                }
                // With no draft in the intent, as from writeBlog(Activity, String), the presenter
                // looks up the default plan; setDefaultPlan and setNoDefaultPlan handle the
                // outcomes.
                if (draft == null) {
                    presenter.loadDefaultPlan(true, blogType);
                } else {
                    // Binding comes first because it sets the draft id that the recovery lookup
                    // queries by.
                    bindDraftToViews();
                    // A stored draft (the home page's "continue") is already what the lookup
                    // would offer.
                    if (draft.getErrorTime() == null) {
                        checkRecoverableDraft();
                    }
                }
                break;
            case 2: // 编辑
                ivPlanGo.setVisibility(View.GONE);
                if ("0".equals(blogType)) {
                    tvTitle.setText(R.string.edit_blog_day);
                } else if ("1".equals(blogType)) {
                    tvTitle.setText(R.string.edit_blog_week);
                } else if ("2".equals(blogType)) {
                    tvTitle.setText(R.string.edit_blog_month);
                }
                // In edit mode the save-draft button is hidden, so changes leave through publish
                // or the exit prompt.
                tvRight.setVisibility(View.GONE);
                // The draft here carries only the blog id and type; setEditContent merges the
                // loaded fields into it.
                presenter.loadEditContent(true, draft);
                break;
            case 3://恢复草稿
                tvTitle.setText(R.string.edit_draft);
                // A restored draft is also passed to loadEditContent, and setEditContent
                // overwrites its fields with what comes back.
                presenter.loadEditContent(true, draft);
                break;
        }
    }

    /**
     * 根据类型进行编辑
     *    @param ctx
     *    @param blogType
     */
    public static void writeBlog(Context ctx, String blogType, BlogSplanDateV2VO blogSplanDateV2VO, BlogSplanV2VO blogSplanV2VO){
        // Combines date-range fields from the first VO with the rule fields (pieces, word minimum,
        // cycle, plan name) from the second. No TYPE extra is set, so the mode defaults to 1.
        // Because ctx is only a Context, no transition is overridden here.
        DbBlogDraftInfoV2VO draftInfoV2VO = new DbBlogDraftInfoV2VO();
        draftInfoV2VO.setBlogType(blogType);
        draftInfoV2VO.setTraineeId(blogSplanDateV2VO.getTraineeId());
        draftInfoV2VO.setProjectStartDate(blogSplanDateV2VO.getProjectStartDate());
        draftInfoV2VO.setProjectEndDate(blogSplanDateV2VO.getProjectEndDate());
        draftInfoV2VO.setProjectName(blogSplanDateV2VO.getProjectName());
        draftInfoV2VO.setModuleName(blogSplanDateV2VO.getModuleName());
        draftInfoV2VO.setBlogsCount(blogSplanDateV2VO.getBlogsCount());

        draftInfoV2VO.setTotalPiece(blogSplanV2VO.getTotalPiece());
        draftInfoV2VO.setLeastWordNum(blogSplanV2VO.getLeastWordNum());
        draftInfoV2VO.setCycle(blogSplanV2VO.getCycle());
        draftInfoV2VO.setCycleCount(blogSplanV2VO.getCycleCount());
        draftInfoV2VO.setPlanName(blogSplanV2VO.getPlanName());
        Intent intent = new Intent(ctx, BlogWriteV2Activity.class);
        intent.putExtra("BLOG_TYPE", blogType);
        intent.putExtra("DATA", draftInfoV2VO);
        ctx.startActivity(intent);
    }

    /**
     * 接受日历选的时间
     */
    private void subscribeBlogEvent() {
        // RxBus hands back an observable for the "BLOG_EVENT" key; it is stored in blogEvent so
        // onDestroy can unregister it.
        blogEvent = RxBus.getInstance().register("BLOG_EVENT");
        blogEvent.subscribe(new Action1<RxBlog>() {
            @Override
            public void call(final RxBlog blog) {
                // The callback switches to the main thread because it touches views, and the
                // isAlive check drops events that arrive after the screen has gone.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAlive()) return;
                        switch (blog.getEventType()) {
                            case 9://多实习的选中
                                // Event 9 switches to another internship; both VOs and an existing
                                // draft are required, otherwise the event is ignored.
                                final BlogSplanV2VO blogSplanV2VO = blog.getBlogSplanV2VO();
                                BlogSplanDateV2VO blogSplanDateV2VO = blog.getBlogSplanDateV2VO();
                                if(blogSplanV2VO == null || blogSplanDateV2VO == null || draft == null){
                                    break;
                                }
                                // Trainee, project dates, project name, date name and blog count
                                // come from the date VO. Word minimum, cycle, plan, module,
                                // description and total pieces come from the plan VO.
                                draft.setTraineeId(blogSplanDateV2VO.getTraineeId());
                                draft.setProjectStartDate(blogSplanDateV2VO.getProjectStartDate());
                                draft.setProjectEndDate(blogSplanDateV2VO.getProjectEndDate());
                                draft.setBlogsCount(blogSplanDateV2VO.getBlogsCount());

                                draft.setLeastWordNum(blogSplanV2VO.getLeastWordNum());
                                draft.setCycle(blogSplanV2VO.getCycle());
                                draft.setCycleCount(blogSplanV2VO.getCycleCount());
                                draft.setPlanName(blogSplanV2VO.getPlanName());
                                draft.setProjectName(blogSplanDateV2VO.getProjectName());
                                draft.setModuleName(blogSplanV2VO.getModuleName());
                                draft.setBlogDescription(blogSplanV2VO.getBlogDescription());
                                draft.setTotalPiece(blogSplanV2VO.getTotalPiece());
                                draft.setDateName(blogSplanDateV2VO.getDateName());
                                // The picked range is cleared in three places (the label, the
                                // draft and the presenter) so a range chosen for the previous
                                // internship is not carried over.
                                tvDate.setText("");
                                draft.setStartDate(null);
                                draft.setEndDate(null);
                                presenter.clearDates();
                                // bindDraftToViews rebuilds the id from the new trainee id, so the
                                // recovery check that follows searches the newly chosen
                                // internship's drafts. For example, with blog type "0", trainee
                                // "42" becomes "57" and the id changes from "42type0" to
                                // "57type0".
                                bindDraftToViews();
                                //还原写作模式
                                checkRecoverableDraft();
                                break;

                            // Event 7 carries a picked range. A start A and end B display as
                            // "A~B"; an empty end date displays A alone.
                            case 7://日期的选中
                                String startDate = blog.getStartDate();
                                String endDate = blog.getEndDate();
                                if (StringUtils.isNotEmpty(endDate)) {
                                    String time = startDate + "~" + endDate;
                                    tvDate.setText(time);
                                } else {
                                    tvDate.setText(startDate);
                                }
                                // The presenter gets the raw start and end strings, including an
                                // empty or null end date.
                                presenter.setDateRange(startDate, endDate);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Does nothing when draft is null. Otherwise it writes every plan, project and draft field the
     * form shows and switches from the empty view to the form.
     */
    private void bindDraftToViews() {
        if (draft != null) {
            // The type and id are overwritten on every call. The id is traineeId + "type" +
            // blogType, so "42" and "1" give "42type1", and a null trainee id gives "nulltype1".
            // This id keys the recovery query and the saved preference.
            draft.setBlogType(blogType);
            draft.setId(draft.getTraineeId() + "type" + blogType);
            tvPlanName.setText(draft.getPlanName());
            String projectName = draft.getProjectName();
            String dateName = draft.getDateName();
            // A non-empty date name is appended in parentheses: project "P" with date name "D"
            // shows "P(D)".
            if (StringUtils.isNotEmpty(dateName)) {
                projectName = projectName + "(" + dateName + ")";
            }
            tvProjectName.setText(projectName);
            tvProjectDate.setText(draft.getProjectStartDate() + " ~ " + draft.getProjectEndDate());
            // Null counts are treated as 0 so the unboxing below cannot fail.
            int blogsCount = draft.getBlogsCount() != null?draft.getBlogsCount():0;
            int totalPiece = draft.getTotalPiece() != null?draft.getTotalPiece():0;
            // A total of 0 uses submit_count_ with only the submitted count. Otherwise page_count_
            // gets both numbers, so blogsCount 3 and totalPiece 10 format as 3 and 10. Both
            // strings pass through fromHtml, so they may carry markup.
            if(totalPiece == 0){
                tvPageCount.setText(StringUtils.fromHtml(String.format(getString(R.string.submit_count_), blogsCount)));
            }else{
                tvPageCount.setText(StringUtils.fromHtml(String.format(getString(R.string.page_count_), blogsCount, totalPiece)));
            }
            String blogTitle = draft.getBlogTitle();
            // Only a non-empty title or body replaces the field text, so binding a draft without
            // them keeps what is already typed.
            if (StringUtils.isNotEmpty(blogTitle)) {
                etTitle.setText(blogTitle);
            }
            String blogBody = draft.getBlogBody();
            if (StringUtils.isNotEmpty(blogBody)) {
                etContent.setImgContent(blogBody);
            }
            // A date range is shown only when a start date exists; with no start date the label
            // keeps its current text.
            String startDate = draft.getStartDate();
            if (StringUtils.isNotEmpty(startDate)) {
                String endDate = draft.getEndDate();
                if (StringUtils.isNotEmpty(endDate)) {
                    tvDate.setText(startDate + "~" + endDate);
                } else {
                    tvDate.setText(startDate);
                }
            }
            String blogOpenTypeName = draft.getBlogOpenTypeName();
            if (StringUtils.isNotEmpty(blogOpenTypeName)) {
                tvPower.setText(blogOpenTypeName);
            }
            // The format hint is shown only when the plan carries a description, and is hidden
            // otherwise.
            String blogDescription = draft.getBlogDescription();
            if (StringUtils.isNotEmpty(blogDescription)) {
                tvBlogContentFormat.setText(blogDescription);
                tvBlogContentFormat.setVisibility(View.VISIBLE);
            } else {
                tvBlogContentFormat.setVisibility(View.GONE);
            }
            Integer leastWordNum = draft.getLeastWordNum();
            // A null or 0 minimum shows no_requirement; a minimum of 300 formats at_lease_XX_word
            // with 300.
            if (leastWordNum != null && leastWordNum != 0) {
                tvTotal.setText(String.format(getString(R.string.at_lease_XX_word), leastWordNum));
            } else {
                tvTotal.setText(R.string.no_requirement);
            }
            llyContent.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // The exit animation is applied on every finish, whether the screen closes by back, save
        // or publish.
        super.finish();
        overridePendingTransition(0, R.anim.popup_exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unchanged to the presenter.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Order matters here. The extras and the presenter must be set before initView, the event
     * subscription and initMode, because all of them read those values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden when the screen opens, and adjustResize shrinks the window
        // when the keyboard appears.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_blog_write_v2);
        ButterKnife.bind(this);
        // A missing TYPE extra means mode 1, which every writeBlog launcher relies on.
        mode = getIntent().getIntExtra("TYPE", 1);
        blogType = getIntent().getStringExtra("BLOG_TYPE");
        // This may be null, for example from writeBlog(Activity, String), which sends no DATA
        // extra.
        draft = (DbBlogDraftInfoV2VO) getIntent().getSerializableExtra("DATA");
        presenter = new BlogWritePresenterImpl(this, this);
        draftDao = new DbDraftV2Dao(context);
        initView();
        subscribeBlogEvent();
        initMode();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching this screen, and
        // clearBitmaps releases the editor's images.
        RxBus.getInstance().unregister("BLOG_EVENT", blogEvent);
        etContent.clearBitmaps();
        // When the presenter has set back, a non-null draft is flagged isSubmited 1 and saved
        // through the DAO as the screen is destroyed.
        if (back) {
            if (draft != null) {
                draft.setIsSubmited(1);
                draftDao.saveOrUpdate(draft);
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (true) so the activity does not finish by itself; confirmExit
        // receives the trimmed title and body and decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.confirmExit(mode, etTitle.getText().toString().trim(), etContent.getText().toString().trim(), draft);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This matches onStop: the draft id is stored under WRITE_BLOG_BREAK_PLAN_ID and the
        // trimmed title and body are saved silently, so a backgrounded screen keeps its work.
        super.onSaveInstanceState(outState);
        if (draft != null) {
            SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.WRITE_BLOG_BREAK_PLAN_ID, draft.getId());
            presenter.saveDraftSilently(draftDao, etTitle.getText().toString().trim(), etContent.getText().toString().trim(), draft);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Skipped while draft is null, for example while the default plan is still loading or
        // after the empty view was shown.
        if (draft != null) {
            SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, PrefKeys.WRITE_BLOG_BREAK_PLAN_ID, draft.getId());
            presenter.saveDraftSilently(draftDao, etTitle.getText().toString().trim(), etContent.getText().toString().trim(), draft);
        }
    }

    @OnClick({R.id.tv_submit, R.id.lly_plan, R.id.tv_right, R.id.lly_upload, R.id.lly_power, R.id.lly_date, R.id.lly_back, R.id.tv_blog_content_format})
    public void onViewClicked(View view) {
        // Each case hands the current form text and the draft to the presenter; only the format
        // hint and the plan row act locally or conditionally.
        switch (view.getId()) {
            case R.id.lly_upload:
                // The full, untrimmed body text is passed along with the clicked view.
                presenter.pickImage(view, etContent.getText().toString());
                break;
            case R.id.lly_power:
                // The keyboard is hidden before the visibility menu is shown; the choice returns
                // through setPower.
                hideSoftInput();
                presenter.showPowerMenu(view);
                break;
            case R.id.lly_date:
                presenter.openCalendar(draft);
                break;
            case R.id.tv_blog_content_format://格式提醒
                // Tapping the format hint moves focus to the body and opens the keyboard there.
                etContent.requestFocus();
                SoftInputUtils.showSoftInput(this.activity, etContent);
                break;
            case R.id.lly_back:
                // The back row behaves exactly like the hardware back key in onKeyDown.
                presenter.confirmExit(mode, etTitle.getText().toString().trim(), etContent.getText().toString().trim(), draft);
                break;
            case R.id.lly_plan:
                if (mode != 2) {//当编辑时，不能跳转
                    presenter.openPlanEditor(draft);
                }
                break;
            case R.id.tv_right:
                // Unlike confirmExit and saveDraftSilently, this passes the title and body
                // untrimmed.
                presenter.saveDraftWithConfirm(draftDao, etTitle.getText().toString(), etContent.getText().toString(), draft);
                break;
            case R.id.tv_submit:
                // Publish receives the mode together with the untrimmed title and body and the
                // draft DAO.
                presenter.publish(draftDao, mode, etTitle.getText().toString(), etContent.getText().toString(), draft);
                break;
        }
    }

    /****************************** API *****************************/
    @Override
    public void setBack(boolean back) {
        // Only records the flag; the save it triggers happens later in onDestroy.
        this.back = back;
    }

    @Override
    public void setDefaultPlan(DbBlogDraftInfoV2VO defaultPlanBean) {
        // A non-null plan replaces the draft entirely and is bound before the recovery check,
        // which needs its id. A null plan shows the bare empty view with no message.
        if (defaultPlanBean != null) {
            draft = defaultPlanBean;
            bindDraftToViews();
            checkRecoverableDraft();
        } else {
            llyContent.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 从后台取得的数据
     */
    @Override
    public void setEditContent(BlogEditContentVO editContentVO) {
        // Both a draft and server content are required. The listed fields are copied over the
        // draft (the server's getBlogCount feeds setBlogsCount) before rebinding; if either is
        // missing, the network error view is shown instead.
        if (draft != null && editContentVO != null) {
            draft.setTraineeId(editContentVO.getTraineeId());
            draft.setPlanName(editContentVO.getPlanName());
            draft.setProjectName(editContentVO.getProjectName());
            draft.setModuleName(editContentVO.getModuleName());
            draft.setLeastWordNum(editContentVO.getLeastWordNum());
            draft.setStartDate(editContentVO.getStartDate());
            draft.setEndDate(editContentVO.getEndDate());
            draft.setBlogTitle(editContentVO.getBlogTitle());
            draft.setBlogBody(editContentVO.getBlogBody());
            draft.setBlogVersion(editContentVO.getBlogVersion());
            draft.setCycle(editContentVO.getCycle());
            draft.setCycleCount(editContentVO.getCycleCount());
            draft.setProjectStartDate(editContentVO.getProjectStartDate());
            draft.setProjectEndDate(editContentVO.getProjectEndDate());
            draft.setTotalPiece(editContentVO.getTotalPiece());
            draft.setBlogsCount(editContentVO.getBlogCount());
            String blogVisicty = editContentVO.getBlogVisicty();
            // Visibility is changed only when the server sends a non-empty value, and its display
            // name is resolved through presenter.getPowerName.
            if (StringUtils.isNotEmpty(blogVisicty)) {
                draft.setBlogOpenType(blogVisicty);
                draft.setBlogOpenTypeName(presenter.getPowerName(blogVisicty));
            }
            bindDraftToViews();
        } else {
            showNetError();
        }
    }

    @Override
    public void setNoDefaultPlan(BlogDefaultPlanBean bean) {
        if (bean != null) {
            String planType = bean.getPlanType();
            // notNeedBlog means no entry of this type is required; the message depends on
            // blogType, and no plan list is built.
            if ("notNeedBlog".equals(planType)) {
                if ("0".equals(blogType)) {
                    showEmptyMessage("你不需要写日志哦", "你所参与的实习,老师设置为不需要写日志");
                } else if ("1".equals(blogType)) {
                    showEmptyMessage("你不需要写周志哦", "你所参与的实习,老师设置为不需要写周志");
                } else if ("2".equals(blogType)) {
                    showEmptyMessage("你不需要写月志哦", "你所参与的实习,老师设置为不需要写月志");
                }
            } else if("cantWrite".equals(planType)){
                //在实习外
                BlogPlanDefaultBean unStartVo = bean.getUnStartVo();
                BlogPlanDefaultBean endVo = bean.getEndVo();
                // When neither VO is present, the network error is shown and the code below still
                // runs, binding an empty list.
                if(unStartVo == null && endVo == null){
                    showNetError();
                }
                List<BlogPlanDefaultBean> unEnrollList =  new ArrayList<>();
                // With both VOs, the list holds the not-started entry first and the ended entry
                // second, each labelled before it is added.
                if(unStartVo != null && endVo != null){
                    if ("0".equals(blogType)) {
                        showEmptyMessage("今天不需要写日志哦", "你的实习还未开始或已经结束且老师不允许补交");
                    } else if ("1".equals(blogType)) {
                        showEmptyMessage("今天不需要写周志哦", "你的实习还未开始或已经结束且老师不允许补交");
                    } else if ("2".equals(blogType)) {
                        showEmptyMessage("今天不需要写月志哦", "你的实习还未开始或已经结束且老师不允许补交");
                    }
                    unStartVo.setNoPlanTypeLab("即将开始");
                    endVo.setNoPlanTypeLab("已结束");
                    unEnrollList.add(unStartVo);
                    unEnrollList.add(endVo);
                }else if(unStartVo != null){
                    if ("0".equals(blogType)) {
                        showEmptyMessage("今天不需要写日志哦", "你的实习还未开始");
                    } else if ("1".equals(blogType)) {
                        showEmptyMessage("今天不需要写周志哦", "你的实习还未开始");
                    } else if ("2".equals(blogType)) {
                        showEmptyMessage("今天不需要写月志哦", "你的实习还未开始");
                    }
                    unStartVo.setNoPlanTypeLab("即将开始");
                    unEnrollList.add(unStartVo);
                }else if(endVo != null){
                    if ("0".equals(blogType)) {
                        showEmptyMessage("今天不需要写日志哦", "你的实习已经结束且老师不允许补交");
                    } else if ("1".equals(blogType)) {
                        showEmptyMessage("今天不需要写周志哦", "你的实习已经结束且老师不允许补交");
                    } else if ("2".equals(blogType)) {
                        showEmptyMessage("今天不需要写月志哦", "你的实习已经结束且老师不允许补交");
                    }
                    endVo.setNoPlanTypeLab("已结束");
                    unEnrollList.add(endVo);
                }
                // The adapter gets the zero to two labelled entries. Nested scrolling is turned
                // off for the list inside nsvEmpty.
                NoBlogPlanListAdapter adapter = new NoBlogPlanListAdapter(context, unEnrollList);
                rvPlanEmpty.setNestedScrollingEnabled(false);
                rvPlanEmpty.setLayoutManager(new LinearLayoutManager(context));
                rvPlanEmpty.setAdapter(adapter);
            }else{
                // Any other plan type, like a null bean, shows the not-enrolled message with empty
                // body text.
                showEmptyMessage("你还未报名或报名还未通过任何实习哦", "");
            }
        } else {
            showEmptyMessage("你还未报名或报名还未通过任何实习哦", "");
        }
    }

    @Override
    public void setPicPath(String path) {
        // The image is inserted only while the editor exists and the activity is still alive.
        if (etContent != null && isAlive()) {
            etContent.insertImage(path);
        }
    }

    @Override
    public void setPower(Id8NameVO vo) {
        // tvPowerPro, the extra note, is shown only when the chosen name equals 全网可见; any other
        // choice hides it.
        String name = vo.getName();
        tvPower.setText(vo.getName());
        if ("全网可见".equals(name)) {
            tvPowerPro.setVisibility(View.VISIBLE);
        } else {
            tvPowerPro.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError() {
        // Retry hides the empty view and reloads the default plan with the current blogType,
        // whatever the mode.
        llyContent.setVisibility(View.GONE);
        nsvEmpty.setVisibility(View.VISIBLE);
        empty.showNetError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empty.setVisibility(View.GONE);
                presenter.loadDefaultPlan(true, blogType);

            }
        });
    }

    /**
     * Hides the form and shows the empty view with the given texts. Its single button opens the
     * enrolment list page at UrlConfig.studentUrl + "enrolllist" in WebActivity.
     */
    private void showEmptyMessage(String title, String content) {
        llyContent.setVisibility(View.GONE);
        nsvEmpty.setVisibility(View.VISIBLE);
        empty.showContent(getResources().getDrawable(R.drawable.empty_default),
                title,
                content,
                "查看我的实习",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.startActivity(context, UrlConfig.studentUrl + "enrolllist", false);
                    }
                },
                null,
                null);
    }

    /**
     * 直接编辑blog
     *
     * @param ctx
     * @param draft
     */
    public static void editBlog(Activity ctx, DbBlogDraftInfoV2VO draft) {
        // Mode 3 restores a stored draft; BLOG_TYPE is taken from the draft itself.
        Intent intent = new Intent(ctx, BlogWriteV2Activity.class);
        intent.putExtra("DATA", draft);
        intent.putExtra("BLOG_TYPE", String.valueOf(draft.getBlogType()));
        intent.putExtra("TYPE", 3);
        ctx.startActivity(intent);
        ctx.overridePendingTransition(R.anim.popup_enter, R.anim.act_no_do);
    }

    /**
     * 根据选中的实习，依据计划类型进行写作
     *
     * @param ctx
     * @param type
     */
    public static void writeBlog(Activity ctx, String type, PlanDefaultVO planVo, BlogSplanV2VO splanVo) {
        // Plan, module, project, trainee and project dates come from planVo; word minimum, cycle,
        // total pieces and blog count come from splanVo. No TYPE extra is set, so the mode is 1.
        DbBlogDraftInfoV2VO draftInfoV2VO = new DbBlogDraftInfoV2VO();
        draftInfoV2VO.setPlanName(planVo.getPlanName());
        draftInfoV2VO.setModuleName(planVo.getModuleName());
        draftInfoV2VO.setProjectName(planVo.getProjectName());
        draftInfoV2VO.setBlogType(type);
        draftInfoV2VO.setTraineeId(planVo.getTraineeId());
        draftInfoV2VO.setProjectStartDate(planVo.getStartDate());
        draftInfoV2VO.setProjectEndDate(planVo.getEndDate());
        draftInfoV2VO.setLeastWordNum(splanVo.getLeastWordNum());
        draftInfoV2VO.setCycle(splanVo.getCycle());
        draftInfoV2VO.setCycleCount(splanVo.getCycleCount());
        draftInfoV2VO.setTotalPiece(splanVo.getTotalPiece());
        draftInfoV2VO.setBlogsCount(splanVo.getBlogCount());
        Intent intent = new Intent(ctx, BlogWriteV2Activity.class);
        intent.putExtra("BLOG_TYPE", type);
        intent.putExtra("DATA", draftInfoV2VO);

        ctx.startActivity(intent);
        ctx.overridePendingTransition(R.anim.popup_enter, R.anim.act_no_do);
    }

    public static void writeBlog(Activity ctx, DbBlogDraftInfoV2VO draft) {
        // Passes a stored draft in mode 1; initMode binds it and runs the recovery check only when
        // the draft has no error time.
        Intent intent = new Intent(ctx, BlogWriteV2Activity.class);
        intent.putExtra("BLOG_TYPE", draft.getBlogType());
        intent.putExtra("DATA", draft);
        ctx.startActivity(intent);
        ctx.overridePendingTransition(R.anim.popup_enter, R.anim.act_no_do);
    }


    public static void writeBlog(Activity ctx, String type) {
        // No DATA extra is sent, so draft is null and initMode loads the default plan.
        Intent intent = new Intent(ctx, BlogWriteV2Activity.class);
        intent.putExtra("BLOG_TYPE", type);
        ctx.startActivity(intent);
        ctx.overridePendingTransition(R.anim.popup_enter, R.anim.act_no_do);
    }
}
