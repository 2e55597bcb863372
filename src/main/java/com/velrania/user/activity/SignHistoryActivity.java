/*
 * Lists the sign-in records of one plan for one month, paging through the server 20 rows at a
 * time. The plan id comes from the intent, and the month starts as the current yyyy-MM. The fields
 * page, loading and historyList are shared by the first load, scroll-triggered load-more,
 * pull-to-refresh and month selection. Each reset clears the list and sets page back to 1 before
 * loading again. Each non-empty response appends rows, advances page and decides from the row
 * count whether more can be requested.
 */
package com.velrania.user.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.DateUtils;
import com.dorvabex.weight.DatePicker;
import com.velrania.user.R;
import com.velrania.user.adapter.SignHistoryListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.SignHistoryInfo;
import com.velrania.user.bean.SignHistoryList;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.SignHistoryRequest;
import com.velrania.user.view.DatePickerDialog2;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 签到历史列表
 */
public class SignHistoryActivity extends BaseActivity implements View.OnClickListener {
  PtrClassicFrameLayout refreshLayout;
  RecyclerView recyclerView;
  LinearLayout emptyLayout;

  SignHistoryListAdapter historyAdapter;
  DatePickerDialog2 calendarDialog;
  /**
   * Read once from the "ID" extra and sent unchanged with every history request.
   */
  String planId;

  /**
   * Kept in yyyy-MM form; both the request and the label above the list use this exact string.
   */
  String month;
  TextView  timeView , countView;
  /**
   * page starts at 1 and is the page sent with the next request; it is still 1 while nothing has
   * loaded for the current month.
   */
  int page = 1;
  /**
   * Blocks onLoadMore while true. It is set before every request and cleared only by a response
   * carrying 20 or more rows. A short page, an empty page or any other state keeps load-more off
   * until a later full page arrives.
   */
  boolean loading = false;
  ArrayList<SignHistoryInfo> historyList = new ArrayList<SignHistoryInfo>();


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_history);
    planId = getIntent().getStringExtra("ID");
    month = DateUtils.format(new Date(), "yyyy-MM");
    initViews();
    // The initial load passes true for showProgress, unlike the refresh and load-more paths.
    loadHistory(true);
  }

  private void initViews() {
    initToolbar();
    initRecyclerView();
    initCalendar();
  }

  /**
   * 初始化日历控件
   */
  private void initCalendar() {
    timeView = (TextView) findViewById(R.id.tv_time);
    countView = (TextView) findViewById(R.id.tv_count);
    timeView.setText(month);
    findViewById(R.id.iv_calendar).setOnClickListener(this);
    calendarDialog = new DatePickerDialog2(this, timeView);

    Calendar minCalendar = Calendar.getInstance();
    // Calendar months are zero-based, so 0 here is January and this is the earliest pickable day.
    // The current moment is the latest, so no future month can be chosen.
    minCalendar.set(1930, 0, 1);
    calendarDialog.getDatePicker().setMinCalendar(minCalendar);

    Calendar currentCalendar = Calendar.getInstance();
    calendarDialog.getDatePicker().setMaxCalendar(currentCalendar);
    calendarDialog.getDatePicker().init(currentCalendar, DatePicker.Type.YEAR_MONTH);
    calendarDialog.setOnDateSelectListener(new DatePickerDialog2.DateSelectListener() {
      @Override
      public void onDateSelected(Date date) {
        month = getTime(date, "yyyy-MM");
        timeView.setText(month);
        // The reset order matters. page returns to 1 so the request asks for the first page of the
        // new month. The list is cleared and the adapter notified before the load, so rows from
        // the previous month never mix with the new ones.
        emptyLayout.setVisibility(View.GONE);
        page = 1;
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        loadHistory(true);
      }
    });
  }

  public static String getTime(Date date, String pattern) {
    // Builds a new formatter on each call, using the default locale and time zone.
    return new SimpleDateFormat(pattern).format(date);
  }

  /**
   * 初始化历史列表
   */
  private void initRecyclerView() {
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    // A staggered grid with one span lays the rows out as a plain vertical list.
    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(
        1, StaggeredGridLayoutManager.VERTICAL));
    historyAdapter = new SignHistoryListAdapter(this, historyList);
    recyclerView.setAdapter(historyAdapter);
    recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
      @Override
      public void onLoadMore() {
        super.onLoadMore();
        // onLoadMore can fire repeatedly while scrolling near the end. The loading flag keeps a
        // second request from starting while one is in flight or after the last page.
        if (!loading) {
          loadHistory(false);
        }
      }
    });

    emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
    refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
    PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
    refreshLayout.setHeaderView(header);
    refreshLayout.addPtrUIHandler(header);
    refreshLayout.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests recyclerView rather than the passed content view, so a pull starts a refresh only
        // when the list is already at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        emptyLayout.setVisibility(View.GONE);
        page = 1;
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        // Passes false here; the pull header is the indicator, and onFinish collapses it.
        loadHistory(false);
      }
    });
  }

  private void loadHistory(boolean showProgress) {
    loading = true;
    SignHistoryRequest.request(context, UserSession.getToken(context), planId, month, page,
        new ResponseCallback<BaseResponse<SignHistoryList>>(context, showProgress) {
          @Override
          public void onResponse(BaseResponse<SignHistoryList> response) {
            super.onResponse(response);
            switch (response.getStates()) {
              case 0:
                // Example with 45 records: page 1 returns 20 rows, page becomes 2 and loading
                // clears. Page 2 returns 20 and page becomes 3. Page 3 returns 5, page becomes 4,
                // the footer is hidden and loading stays true, so scrolling asks for nothing more.
                if (response.getData().getHistory() != null && response.getData().getHistory().size() > 0) {
                  // The totals are only refreshed by a non-empty page; an empty result leaves the
                  // previous text in place.
                  countView.setText("总共签到" + response.getData().getPunch_in_total_count() +
                      "次  本月签到" + response.getData().getPunch_in_month_count() + "次");
                  historyList.addAll(response.getData().getHistory());
                  historyAdapter.notifyDataSetChanged();
                  page += 1;
                  if (response.getData().getHistory().size() < 20) {
                    historyAdapter.disableFooter();
                    loading = true;
                  } else {
                    historyAdapter.enableFooter();
                    loading = false;
                  }
                } else {
                  // An empty page in state 0 only stops paging. In this screen the empty layout
                  // appears only for state 1 on the first page.
                  historyAdapter.disableFooter();
                  loading = true;
                }
                break;
              case 1:
                // page is still 1 only when nothing has loaded since the last reset, so a state 1
                // after rows have arrived leaves them visible.
                if(page == 1){
                  emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
              default:
                break;
            }
          }

          @Override
          public void onFinish() {
            super.onFinish();
            // This sits in onFinish rather than in a state branch of onResponse, so it does not
            // depend on which state came back.
            refreshLayout.refreshComplete();
          }
        });
  }

  private void initToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    ((TextView) findViewById(R.id.tv_title)).setText("签到记录");
    findViewById(R.id.lly_back).setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_calendar:
        showCalendar();
        break;
      case R.id.lly_back:
        goBack();
        break;
      default:
        break;
    }
  }

  /**
   * 显示年月选择
   */
  private void showCalendar() {
    if (calendarDialog != null) {
      calendarDialog.show();
    }
  }

  private void goBack() {
    finish();
  }

}
