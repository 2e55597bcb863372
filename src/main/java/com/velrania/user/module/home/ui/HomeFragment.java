/*
 * Shows a two-tab home screen that swaps a Bangdi list or a Topic list into the content frame,
 * with a separate filter for each tab, and polls the server for new records. Tapping the inactive
 * tab switches lists. Tapping the active tab opens that tab's filter popup, and a selection
 * relabels the tab and pushes the filter into the current list. startPolling stamps the current
 * date and starts a Timer that posts to uiHandler every three minutes; uiHandler then calls
 * NewRecordCheckApi and shows the tv_has_news badge when there is a hit. startPolling reads
 * currentFragment, so a tab must be shown before it is called.
 */
package com.velrania.user.module.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.RxBus;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.home.api.NewRecordCheckApi;
import com.velrania.user.module.home.weight.BlogPopupWindow;
import com.velrania.user.module.home.weight.TopicPopupWindow;
import com.velrania.user.module.login.ui.CaptureActivity;
import com.velrania.user.module.login.ui.LoginActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.functions.Action1;

public class HomeFragment extends BaseFragment implements BaseView {

  /**
   * Message code the polling timer posts to uiHandler; it is the only code handleMessage reacts
   * to.
   */
  private static final int MSG_REFRESH_NEWS = 3;
  // 轮询间隔时间3分钟检查一次
  private static final int REFRESH_INTERVAL_MS = 3 * 60 * 1000;
  /**
   * Tab ids held in currentTab; the same values are sent to checkNewRecords as the list type.
   */
  private static final int TAB_BANGDI = 1;
  private static final int TAB_TOPIC = 2;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.iv_bangdi)
  ImageView ivBangdi;
  @BindView(R.id.lly_bangdi)
  LinearLayout llyBangdi;
  @BindView(R.id.fly_content)
  FrameLayout flyContent;
  @BindView(R.id.iv_topic)
  ImageView ivTopic;
  @BindView(R.id.lly_topic)
  LinearLayout llyTopic;
  /**
   * Set in onCreateView and used in onDestroyView, where unbinding sets the bound view fields back
   * to null.
   */
  Unbinder unbinder;
  @BindView(R.id.tv_bangdi)
  TextView tvBangdi;
  @BindView(R.id.tv_topic)
  TextView tvTopic;
  @BindView(R.id.tv_saoma)
  TextView tvSaoma;
  @BindView(R.id.tv_has_news)
  TextView tvHasNews;
  private FragmentManager childFragmentManager;
  private Fragment currentFragment;
  private Observable<RxUser> userEventObservable;
  /**
   * Filter for each list, starting with id "-1" and the tab's default name. Each time a tab is
   * shown its list is rebuilt from this filter, so a selection survives switching tabs.
   */
  private Id8NameVO bangdiFilter;
  private Id8NameVO topicFilter;
  /**
   * Popups are built on first open and then reused, so their listeners are set only once.
   */
  private BlogPopupWindow bangdiPopup;
  private TopicPopupWindow topicPopup;
  /**
   * onViewClicked uses this to decide whether a tab tap switches lists or opens the popup.
   */
  private int currentTab = TAB_BANGDI;
  /**
   * The date string last passed to startPolling. Every check sends it, so the server is asked
   * about records since polling last restarted.
   */
  private String queryText;
  /**
   * A cancelled java.util.Timer cannot schedule again, so startPolling always replaces this with a
   * new one.
   */
  private Timer refreshTimer;
  /**
   * The timer thread only posts a message; the network call and the badge update run on the thread
   * of the Looper this handler was created on.
   */
  private Handler uiHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
      case MSG_REFRESH_NEWS: {
        // 获取当前列表类型
        int tabType = currentFragment instanceof TopicListFragment ? TAB_TOPIC : TAB_BANGDI;
        NewRecordCheckApi.checkNewRecords(getContext(), HomeFragment.this, false, tabType, queryText,
            new HttpCallback<XybJavaResponseBean<Boolean>>() {
              @Override
              public void onSuccess(XybJavaResponseBean<Boolean> response) {
                // Only code 200 acts. Any other code leaves the badge hidden and the timer
                // running, so the next tick checks again.
                switch (response.getCode()) {
                case 200:
                  // 显示有新的可用
                  if (response.getData() && tvHasNews != null) {
                    tvHasNews.setVisibility(View.VISIBLE);
                    // 取消定时器
                    cancelTimer();
                  }
                  break;
                default:
                  break;
                }
              }
            });
        break;
      }
      }
    }
  };

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_home, null);
    unbinder = ButterKnife.bind(this, rootView);
    childFragmentManager = getChildFragmentManager();
    // Default filters whose names match the ones startPolling accepts, so polling runs for the
    // first list.
    bangdiFilter = new Id8NameVO();
    bangdiFilter.setId("-1");
    bangdiFilter.setName("邦地");
    topicFilter = new Id8NameVO();
    topicFilter.setId("-1");
    topicFilter.setName("问答");
    // showBangdiTab must run first because it sets currentFragment, which startPolling needs to
    // decide whether to poll.
    showBangdiTab();
    startPolling(DateUtils.formatDate(new Date()));
    // 订阅用户事件
    userEventObservable = RxBus.getInstance().register("USER_EVENT");
    userEventObservable.subscribe(new Action1<RxUser>() {
      @Override
      public void call(RxUser rxUser) {
        if (bangdiPopup != null) {
          bangdiPopup.refresh();
        }
        if (topicPopup != null) {
          topicPopup.refresh();
        }
        // Fresh objects replace the filters instead of being edited in place, because a filter may
        // be the same object a popup passed to onItemSelected.
        bangdiFilter = new Id8NameVO();
        bangdiFilter.setId("-1");
        bangdiFilter.setName("邦地");
        topicFilter = new Id8NameVO();
        topicFilter.setId("-1");
        topicFilter.setName("问答");
        tvTopic.setText("问答");
        tvBangdi.setText("邦地");

        // Only event types 6 and 7 push the reset filter into the current list, passing false
        // where popup selections pass true. Other events reset the labels and filters, but the
        // list keeps its old query until the next tab switch or selection.
        switch (rxUser.getEventType()) {
        case 6:
        case 7:
          if (currentFragment instanceof TopicListFragment) {
            ((TopicListFragment) currentFragment).updateCategory(topicFilter, false);
          } else if (currentFragment instanceof BangdiListFragment) {
            ((BangdiListFragment) currentFragment).setQuery(bangdiFilter, false);
          }
          break;
        }
      }
    });
    return rootView;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
  }

  /**
   * Builds a new list from topicFilter and replaces whatever is in fly_content, then styles the
   * Topic tab as selected and the Bangdi tab as normal.
   */
  private void showTopicTab() {
    currentTab = TAB_TOPIC;
    currentFragment = TopicListFragment.newInstance(topicFilter);
    FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
    fragmentTransaction.replace(R.id.fly_content, currentFragment, "topic");
    fragmentTransaction.commit();
    llyBangdi.setBackgroundResource(R.drawable.shape_tab_home_left_normal);
    tvBangdi.setTextColor(Color.parseColor("#ffffff"));
    ivBangdi.setVisibility(View.GONE);
    llyTopic.setBackgroundResource(R.drawable.shape_tab_home_right_checked);
    tvTopic.setTextColor(Color.parseColor("#ce3d3a"));
    ivTopic.setVisibility(View.VISIBLE);
  }

  /**
   * Mirror of showTopicTab for the Bangdi list; onCreateView also uses it for the first screen.
   */
  private void showBangdiTab() {
    currentTab = TAB_BANGDI;
    currentFragment = BangdiListFragment.newInstance(bangdiFilter);
    FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
    fragmentTransaction.replace(R.id.fly_content, currentFragment, "bangdi");
    fragmentTransaction.commit();
    llyBangdi.setBackgroundResource(R.drawable.shape_tab_home_left_checked);
    tvBangdi.setTextColor(Color.parseColor("#ce3d3a"));
    ivBangdi.setVisibility(View.VISIBLE);
    llyTopic.setBackgroundResource(R.drawable.shape_tab_home_right_normal);
    tvTopic.setTextColor(Color.parseColor("#ffffff"));
    ivTopic.setVisibility(View.GONE);
  }

  /**
   * Cancels the timer and drops the bus subscription along with the view, so the timer stops
   * firing once the view is gone.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    cancelTimer();
    // 取消订阅
    RxBus.getInstance().unregister("USER_EVENT", userEventObservable);
  }

  @OnClick({R.id.lly_bangdi, R.id.lly_topic, R.id.tv_saoma, R.id.tv_has_news})
  public void onViewClicked(View view) {
    switch (view.getId()) {
    case R.id.tv_has_news: // 有新消息
      // Restarts polling with a new timestamp, which also hides the badge, then reloads the
      // visible list.
      startPolling(DateUtils.formatDate(new Date()));
      if (currentFragment instanceof BangdiListFragment) {
        ((BangdiListFragment) currentFragment).refresh(true);
      } else if (currentFragment instanceof TopicListFragment) {
        ((TopicListFragment) currentFragment).reload(true);
      }
      break;
    case R.id.lly_bangdi:
      // A tap on the inactive tab switches lists and restarts polling for the new one; a tap on
      // the active tab opens its filter popup.
      if (currentTab == TAB_TOPIC) {
        showBangdiTab();
        startPolling(DateUtils.formatDate(new Date()));
      } else {
        showBangdiPopup(view);
      }
      break;
    case R.id.lly_topic:
      if (currentTab == TAB_BANGDI) {
        showTopicTab();
        startPolling(DateUtils.formatDate(new Date()));
      } else {
        showTopicPopup(view);
      }
      break;
    case R.id.tv_saoma:
      // The scan screen opens only for a logged-in user with a stored user record; otherwise the
      // login screen opens with TYPE 2.
      if (UserSession.isLoggedIn(getContext()) && UserSession.getCurrentUser(getContext()) != null) {
        startActivity(new Intent(getContext(), CaptureActivity.class));
      } else {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra("TYPE", 2);
        startActivity(intent);
      }
      break;
    }
  }

  /**
   * The anchor view is passed only when the popup is first built; every open shows it at the
   * toolbar with zero offset.
   */
  private void showBangdiPopup(View view) {
    if (bangdiPopup == null) {
      bangdiPopup = new BlogPopupWindow(getActivity(), view, this);
      bangdiPopup.setListener(new BlogPopupWindow.BlogPopupListener() {
        @Override
        public void onItemSelected(Id8NameVO data) {
          bangdiFilter = data;
          // Under the parent "行业分类", a name longer than four characters shows the parent label
          // instead. For example, a six-character name shows "行业分类", while a three-character name
          // shows itself.
          if ("行业分类".equals(data.getParentName())) {
            if (data.getName().length() > 4) {
              tvBangdi.setText("行业分类");
            } else {
              tvBangdi.setText(bangdiFilter.getName());
            }
          } else {
            tvBangdi.setText(bangdiFilter.getName());
          }
          if (currentFragment instanceof BangdiListFragment) {
            ((BangdiListFragment) currentFragment).setQuery(bangdiFilter, true);
          }
          bangdiPopup.dismiss();
        }

        @Override
        public void onDismiss() {
          // The dim overlay is shown and hidden through HomeActivity only when that activity is
          // the host; the Topic popup does the same.
          if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).hideZheZhao();
          }
        }

        @Override
        public void onShow() {
          if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showZheZhao();
          }
        }
      });
    }
    bangdiPopup.show(toolbar, 0, 0);
  }

  private void showTopicPopup(View view) {
    if (topicPopup == null) {
      topicPopup = new TopicPopupWindow(getActivity(), view, this);
      topicPopup.setListener(new TopicPopupWindow.TopicPopupListener() {
        @Override
        public void onItemSelected(Id8NameVO data) {
          topicFilter = data;
          // The Topic label always shows the full name, unlike the Bangdi label.
          tvTopic.setText(topicFilter.getName());
          if (currentFragment instanceof TopicListFragment) {
            ((TopicListFragment) currentFragment).updateCategory(topicFilter, true);
          }
          topicPopup.dismiss();
        }

        @Override
        public void onDismiss() {
          if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).hideZheZhao();
          }
        }

        @Override
        public void onShow() {
          if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showZheZhao();
          }
        }
      });
    }
    topicPopup.show(toolbar, 0, 0);
  }

  /**
   * Polls only while the current list's filter name is "全部" or the tab's default name. In every
   * case it hides the badge and replaces the timer, so a call made while another filter is
   * selected leaves polling stopped. For example, the Topic list with filter "问答" schedules
   * checks, while any other name only clears the timer.
   */
  public void startPolling(String query) {
    queryText = query;
    // 全部、邦地或者问答才轮询
    boolean polling = false;
    if (currentFragment instanceof BangdiListFragment) {
      if ("全部".equals(bangdiFilter.getName()) || "邦地".equals(bangdiFilter.getName())) {
        polling = true;
      }
    } else if (currentFragment instanceof TopicListFragment) {
      if ("全部".equals(topicFilter.getName()) || "问答".equals(topicFilter.getName())) {
        polling = true;
      }
    }
    tvHasNews.setVisibility(View.GONE);
    // The old timer is cancelled before being replaced, so two timers never post at the same time.
    if (refreshTimer == null) {
      refreshTimer = new Timer();
    } else {
      refreshTimer.cancel();
      refreshTimer = new Timer();
    }
    if (polling) {
      // Ticks first after REFRESH_INTERVAL_MS and then every REFRESH_INTERVAL_MS until cancelled.
      refreshTimer.schedule(new TimerTask() {
        @Override
        public void run() {
          uiHandler.sendEmptyMessage(MSG_REFRESH_NEWS);
        }
      }, REFRESH_INTERVAL_MS, REFRESH_INTERVAL_MS);
    }
  }

  /**
   * Leaves the cancelled timer in the field; startPolling replaces it on its next call.
   */
  private void cancelTimer() {
    if (refreshTimer != null) {
      refreshTimer.cancel();
    }
  }
}
