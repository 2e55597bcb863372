/*
 * Lets the user pick a blog period on a calendar page shown in a WebView, with the draft's blog
 * type choosing the page: "0" day, "1" week, "2" month. For types "1" and "2" the selectable years
 * are fetched first, and the page is loaded only after a 200 reply, so the cached list is set by
 * the time onPageFinished reads it. When loading finishes, the draft settings plus a clamped year
 * and month are pushed into the page's getParmasV2. The page calls back through the "android"
 * bridge: getTimeDay to fetch period data, returned through getTimeDate, and sureDate to post the
 * chosen period on the RxBus "BLOG_EVENT" channel and close.
 */
package com.velrania.user.module.blog_write.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velrania.user.R;
import com.velrania.user.api.WebViewConfigurer;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.blog.api.BlogDailyListApi;
import com.velrania.user.blog.api.BlogMonthListApi;
import com.velrania.user.blog.api.BlogWeekListApi;
import com.velrania.user.blog.api.BlogWeekYearListApi;
import com.velrania.user.blog.api.TraineeIdNameListApi;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog_write.entity.BlogDateDailyVO;
import com.velrania.user.module.blog_write.entity.BlogDateMonthVO;
import com.velrania.user.module.blog_write.entity.BlogDateWeekVO;
import com.velrania.user.module.blog_write.entity.BlogDateWeekYearVO;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;

import java.util.Date;
import java.util.List;

/**
 * 日志周期选择
 */
public class BlogCalendarActivity extends XybActivity implements BaseView {

    @BindView(R.id.tv_title)
    TextView                 tvTitle;
    @BindView(R.id.tv_right)
    TextView                 tvRight;
    @BindView(R.id.webview)
    WebView                  webview;

    /**
     * Draft passed in by the caller; its blog type decides which page, which API and which
     * getParmasV2 argument list are used.
     */
    private DbBlogDraftInfoV2VO dbBlogDraftInfoV2VO;
    /**
     * Years for the week page, each with its own month list; set only in the type "1" fetch
     * callback and read in onPageFinished.
     */
    private List<BlogDateWeekYearVO> weekYearVOS;
    /**
     * Years for the month page; set only in the type "2" fetch callback.
     */
    private List<Id8NameVO> monthYearVOS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_calendar);
        ButterKnife.bind(this);
        // Must be assigned before initView, which reads it at once and again in every callback.
        dbBlogDraftInfoV2VO = (DbBlogDraftInfoV2VO) getIntent().getSerializableExtra("DATA");
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.selection_cycle);
        tvRight.setText(R.string.ok);
        tvRight.setVisibility(View.VISIBLE);

        // The second call exposes this activity's @JavascriptInterface methods to page script
        // under the name "android", so the page can call sureDate, getTimeDay and alert.
        WebViewConfigurer.configureWebView(activity, webview, true);
        webview.addJavascriptInterface(this, "android");
        // Installed before any loadUrl, so onPageFinished fires for whichever calendar page is
        // loaded below.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The day page gets eight arguments, with no year or month.
                if ("0".equals(dbBlogDraftInfoV2VO.getBlogType())){
                    String urlTemp = "javascript:getParmasV2('" + dbBlogDraftInfoV2VO.getProjectStartDate() + "','" + dbBlogDraftInfoV2VO.getProjectEndDate() + "','" +
                            dbBlogDraftInfoV2VO.getCycle() + "','" + dbBlogDraftInfoV2VO.getCycleCount() + "','" + dbBlogDraftInfoV2VO.getBlogsCount() + "','" + dbBlogDraftInfoV2VO.getTotalPiece() + "','" +
                            dbBlogDraftInfoV2VO.getLeastWordNum() + "','" + dbBlogDraftInfoV2VO.getCatchUp() + "')";
                    // A javascript: URL runs the script inside the already loaded page rather than
                    // navigating away.
                    webview.loadUrl(urlTemp);
                }else if ("1".equals(dbBlogDraftInfoV2VO.getBlogType())){
                    // The week page gets ten arguments: the same as the day page, with year and
                    // month inserted after the cycle count.
                    Date date = new Date();
                    int year = DateUtils.getYear(date);
                    int month = DateUtils.getMonth(date);
                    String projectStartDate = dbBlogDraftInfoV2VO.getProjectStartDate();
                    // Any failure here, such as weekYearVOS still null, an empty list, a
                    // non-numeric id or an unparsable start date, falls back to today's year and
                    // month and leaves projectStartDate as stored.
                    try {
                        // The first entry is treated as the lowest year and the last as the
                        // highest; entries in between are only searched.
                        BlogDateWeekYearVO firstYear = weekYearVOS.get(0);
                        BlogDateWeekYearVO lastYear = weekYearVOS.get(weekYearVOS.size()-1);
                        int firstYearId = Integer.parseInt(firstYear.getId());
                        int lastYearId = Integer.parseInt(lastYear.getId());
                        // 将当前年月限定在可选范围内
                        BlogDateWeekYearVO dateYear;
                        // With years 2021 to 2023 and today in 2025, year becomes 2023 and that
                        // last entry supplies the month range.
                        if (year < firstYearId){
                            dateYear = firstYear;
                            year = firstYearId;
                        }else if (year > lastYearId){
                            dateYear = lastYear;
                            year = lastYearId;
                        }else{
                            // A year inside the range that is not listed leaves dateYear null,
                            // which later resets year and month to today.
                            dateYear = null;
                            for (BlogDateWeekYearVO bdwyv : weekYearVOS){
                                int bdwyvId = Integer.parseInt(bdwyv.getId());
                                if (year == bdwyvId){
                                    dateYear = bdwyv;
                                    break;
                                }
                            }
                        }
                        if (dateYear != null){
                            List<Id8NameVO> months = dateYear.getMonths();
                            Id8NameVO firstMonth = months.get(0);
                            Id8NameVO lastMonth = months.get(months.size()-1);
                            int firstMonthId = Integer.parseInt(firstMonth.getId());
                            int lastMonthId = Integer.parseInt(lastMonth.getId());
                            // The month is clamped to the chosen year's first and last month ids;
                            // if that year lists 3 to 9 and month is 11, month becomes 9.
                            if (month < firstMonthId){
                                month = firstMonthId;
                            }else if (month > lastMonthId){
                                month = lastMonthId;
                            }
                            // The stored start date must be in "yyyy.MM.dd" form for this parse.
                            Date projectStartDateD = DateUtils.parseDate(projectStartDate,"yyyy.MM.dd");
                            int psdYear = DateUtils.getYear(projectStartDateD);
                            int psdMonth = DateUtils.getMonth(projectStartDateD);
                            // The start moves back to the first day of the first year's own
                            // first month only when that month is earlier; otherwise it is sent
                            // as stored, day included. Start "2023.05.10" with the first year 2022
                            // listing month 3 first gives "2022.03.01".
                            int firstYearMonthId = Integer.parseInt(firstYear.getMonths().get(0).getId());
                            if (firstYearId < psdYear || firstYearId == psdYear && firstYearMonthId < psdMonth)
                                projectStartDate = String.format("%d.%02d.01", firstYearId, firstYearMonthId);
                        }else{
                            // No matching year entry, so the values sent are today's year and
                            // month.
                            year = DateUtils.getYear(date);
                            month = DateUtils.getMonth(date);
                        }
                    }catch (Exception e){
                        year = DateUtils.getYear(date);
                        month = DateUtils.getMonth(date);
                    }
                    Logger.logDebugIfEnabled("test", "选择的年月："+year + "-" + month);
                    // Argument order matters to the page: start, end, cycle, cycle count, year,
                    // month, blog count, total pieces, least word count, catch-up.
                    String urlTemp = "javascript:getParmasV2('" + projectStartDate + "','" + dbBlogDraftInfoV2VO.getProjectEndDate() + "','" +
                            dbBlogDraftInfoV2VO.getCycle() + "','" + dbBlogDraftInfoV2VO.getCycleCount() + "','" + year + "','" + month + "','" + dbBlogDraftInfoV2VO.getBlogsCount() + "','" + dbBlogDraftInfoV2VO.getTotalPiece() + "','" +
                            dbBlogDraftInfoV2VO.getLeastWordNum() + "','" + dbBlogDraftInfoV2VO.getCatchUp() + "')";
                    webview.loadUrl(urlTemp);
                }else if ("2".equals(dbBlogDraftInfoV2VO.getBlogType())){
                    // The month page gets nine arguments: only a year, clamped to the year list,
                    // is inserted after the cycle count.
                    Date date = new Date();
                    int year = DateUtils.getYear(date);
                    try {
                        Id8NameVO firstYear = monthYearVOS.get(0);
                        Id8NameVO lastYear = monthYearVOS.get(monthYearVOS.size()-1);
                        int firstYearId = Integer.parseInt(firstYear.getId());
                        int lastYearId = Integer.parseInt(lastYear.getId());
                        // With years 2020 to 2022 and today in 2024, year becomes 2022; a null or
                        // empty list or a non-numeric id falls back to the current year.
                        if (year < firstYearId){
                            year = firstYearId;
                        }else if (year > lastYearId){
                            year = lastYearId;
                        }
                    }catch (Exception e){
                        year = DateUtils.getYear(date);
                    }
                    Logger.logDebugIfEnabled("test", "选择的年："+year);
                    String urlTemp = "javascript:getParmasV2('" + dbBlogDraftInfoV2VO.getProjectStartDate() + "','" + dbBlogDraftInfoV2VO.getProjectEndDate() + "','" +
                            dbBlogDraftInfoV2VO.getCycle() + "','" + dbBlogDraftInfoV2VO.getCycleCount() + "','" + year + "','" + dbBlogDraftInfoV2VO.getBlogsCount() + "','" + dbBlogDraftInfoV2VO.getTotalPiece() + "','" +
                            dbBlogDraftInfoV2VO.getLeastWordNum() + "','" + dbBlogDraftInfoV2VO.getCatchUp() + "')";
                    webview.loadUrl(urlTemp);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses to load any page whose certificate check fails.
                handler.cancel();
            }
        });
        // The day page needs no prefetch, so it loads at once.
        if ("0".equals(dbBlogDraftInfoV2VO.getBlogType())){
            String timeUrl = "https://app.calendar.example/dateui/dayDate.html";
            webview.loadUrl(timeUrl);
        }else if ("1".equals(dbBlogDraftInfoV2VO.getBlogType())){
            // On a non-200 reply the error handler runs and the week page is never loaded, so
            // onPageFinished never sees a null weekYearVOS through this path.
            BlogWeekYearListApi.requestWeekYearList(context, this, true, UserSession.getUid(context), dbBlogDraftInfoV2VO.getTraineeId(), new HttpCallback<XybJavaResponseBean<List<BlogDateWeekYearVO>>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<List<BlogDateWeekYearVO>> bean) {
                    if (bean.getCode() != 200) {
                        ResponseErrorHandler.handleResponseError(context, bean);
                        return;
                    }
                    weekYearVOS = bean.getData();
                    String timeUrl = "https://app.calendar.example/dateui/weekDate.html";
                    webview.loadUrl(timeUrl);
                }
            });
        }else if ("2".equals(dbBlogDraftInfoV2VO.getBlogType())){
            // Same order as the week branch: the year list is stored first, then the month page is
            // loaded.
            TraineeIdNameListApi.requestTraineeIdNameList(context, this, true, UserSession.getUid(context), dbBlogDraftInfoV2VO.getTraineeId(), new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> bean) {
                    if (bean.getCode() != 200) {
                        ResponseErrorHandler.handleResponseError(context, bean);
                        return;
                    }
                    monthYearVOS = bean.getData();
                    String timeUrl = "https://app.calendar.example/dateui/monthDateNew.html";
                    webview.loadUrl(timeUrl);
                }
            });
        }
    }

    /**
     * Wired through the generated view binding, which debounces both clicks.
     */
    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_right:
                confirmDate();
                break;
        }
    }

    private void confirmDate() {
        // Asks the page for its current selection; the page answers by calling one of the sureDate
        // bridge methods.
        webview.loadUrl("javascript:sureDate()");
    }

    @JavascriptInterface
    public void alert(String msg){
        toast(msg);
    }

    @JavascriptInterface
    public void getTimeDay(String timeStr, String startOrEnd){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("0".equals(dbBlogDraftInfoV2VO.getBlogType())){
                    BlogDailyListApi.requestDailyList(context, BlogCalendarActivity.this, true, UserSession.getUid(context), dbBlogDraftInfoV2VO.getBlogId(), dbBlogDraftInfoV2VO.getTraineeId(), timeStr, startOrEnd, new HttpCallback<XybJavaResponseBean<List<BlogDateDailyVO>>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<List<BlogDateDailyVO>> bean) {
                            // A 200 reply sends the list as JSON to getTimeDate; a 404 sends an
                            // empty array so the page still gets an answer; any other code goes to
                            // the error handler and the page is not updated.
                            switch (bean.getCode()) {
                                case 200:
                                    List<BlogDateDailyVO> dailyVOS = bean.getData();
                                    // serializeNulls keeps null fields as explicit null keys in
                                    // the JSON handed to the page.
                                    Gson mGson= new GsonBuilder().serializeNulls().create();
                                    String timeUrl = "javascript:getTimeDate('"+mGson.toJson(dailyVOS)+"')";
                                    webview.loadUrl(timeUrl);
                                    break;
                                case 404:
                                    timeUrl = "javascript:getTimeDate('[]')";
                                    webview.loadUrl(timeUrl);
                                    break;
                                default:
                                    ResponseErrorHandler.handleResponseError(context, bean);
                                    break;
                            }
                        }
                    });
                }else if ("1".equals(dbBlogDraftInfoV2VO.getBlogType())){
                    BlogWeekListApi.requestWeekList(context, BlogCalendarActivity.this, true, UserSession.getUid(context), dbBlogDraftInfoV2VO.getBlogId(), dbBlogDraftInfoV2VO.getTraineeId(), timeStr, startOrEnd, new HttpCallback<XybJavaResponseBean<List<BlogDateWeekVO>>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<List<BlogDateWeekVO>> bean) {
                            // Same reply handling as the day branch, with week entries as the
                            // payload.
                            switch (bean.getCode()) {
                                case 200:
                                    List<BlogDateWeekVO> dailyVOS = bean.getData();
                                    Gson mGson= new GsonBuilder().serializeNulls().create();
                                    String timeUrl = "javascript:getTimeDate('"+mGson.toJson(dailyVOS)+"')";
                                    webview.loadUrl(timeUrl);
                                    break;
                                case 404:
                                    timeUrl = "javascript:getTimeDate('[]')";
                                    webview.loadUrl(timeUrl);
                                    break;
                                default:
                                    ResponseErrorHandler.handleResponseError(context, bean);
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    @JavascriptInterface
    public void getTimeDay(String entTime){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("2".equals(dbBlogDraftInfoV2VO.getBlogType())){
                    BlogMonthListApi.requestMonthList(context, BlogCalendarActivity.this, true, UserSession.getUid(context), dbBlogDraftInfoV2VO.getBlogId(), dbBlogDraftInfoV2VO.getTraineeId(), new HttpCallback<XybJavaResponseBean<List<BlogDateMonthVO>>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<List<BlogDateMonthVO>> bean) {
                            // Same reply handling as the other branches, with month entries as the
                            // payload.
                            switch (bean.getCode()) {
                                case 200:
                                    List<BlogDateMonthVO> dailyVOS = bean.getData();
                                    Gson mGson= new GsonBuilder().serializeNulls().create();
                                    String timeUrl = "javascript:getTimeDate('"+mGson.toJson(dailyVOS)+"')";
                                    webview.loadUrl(timeUrl);
                                    break;
                                case 404:
                                    timeUrl = "javascript:getTimeDate('[]')";
                                    webview.loadUrl(timeUrl);
                                    break;
                                default:
                                    ResponseErrorHandler.handleResponseError(context, bean);
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    @JavascriptInterface
    public void sureDate(String mTime) {
        // A null or empty selection shows a prompt and keeps the screen open; otherwise an RxBlog
        // with code 7 and the chosen time, with no link, is posted before the activity closes.
        if (StringUtils.hasText(mTime)) {
            RxBus.getInstance().post("BLOG_EVENT", new RxBlog(7, mTime, null));
            finish();
        } else {
            toast(R.string.please_select_the_cycle);
        }
    }

    @JavascriptInterface
    public void sureDate(String mTime, String link) {
        if (StringUtils.hasText(mTime)) {
            RxBus.getInstance().post("BLOG_EVENT", new RxBlog(7, mTime, link));
            finish();
        } else {
            toast(R.string.please_select_the_cycle);
        }
    }
}
