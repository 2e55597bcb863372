/*
 * Shows the contact home list, all held in contactHomeList, which the adapter reads directly: a
 * first row of type 1 carrying counts, then one type 2 row per friend. onCreateView sets up the
 * list and pull-to-refresh, adds the first row, subscribes to USER_EVENT and loads. reload runs on
 * pull-to-refresh and on every user event; it clears the list back to the first row and loads
 * again. loadContacts writes the counts into the first row and appends the friends.
 */
package com.velrania.user.module.home.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.contact.api.ContactRepository;
import com.velrania.user.module.contact.entity.ContactHomeNetVO;
import com.velrania.user.module.contact.entity.ContactHomeVO;
import com.velrania.user.module.contact.entity.ContactInfoVO;
import com.velrania.user.module.contact.entity.ContactOtherInfoVO;
import com.velrania.user.module.msg.adapter.ChatContactsAdapter;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class InteractionFragment extends BaseFragment implements BaseView {

  Unbinder unbinder;
  @BindView(R.id.tv_contact_num)
  TextView tvContactNum;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  /**
   * Built over contactHomeList itself, so changes to that list appear after notifyDataSetChanged.
   */
  private ChatContactsAdapter adapter;
  private Observable<RxUser> userEventObservable;
  /**
   * 1：有属性 2：通讯录好友
   */
  private ArrayList<ContactHomeVO> contactHomeList = new ArrayList<>();

  public static InteractionFragment newInstance() {
    InteractionFragment fragment = new InteractionFragment();
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_interaction, null);
    unbinder = ButterKnife.bind(this, rootView);
    // addSelfItem must run before loadContacts, because the load callback reads index 0.
    initRecyclerView();
    addSelfItem();
    subscribeUserEvents();
    loadContacts(true);
    return rootView;
  }

  /**
   * Drops the subscription made in subscribeUserEvents, which would otherwise keep calling reload.
   */
  @Override
  public void onDestroyView() {
    // 取消订阅
    RxBus.getInstance().unregister("USER_EVENT", userEventObservable);
    super.onDestroyView();
    unbinder.unbind();
  }

  private void subscribeUserEvents() {
    // 订阅用户事件
    userEventObservable = RxBus.getInstance().register("USER_EVENT");
    userEventObservable.subscribe(new Action1<RxUser>() {
      @Override
      public void call(RxUser rxUser) {
        reload();
      }
    });
  }

  /**
   * The type 1 row starts with an empty ContactOtherInfoVO. loadContacts fills in its counts in
   * place and relies on this row being at index 0.
   */
  private void addSelfItem() {
    ContactHomeVO contactHomeVO = new ContactHomeVO();
    contactHomeVO.setType(1);
    ContactOtherInfoVO contactOtherInfoVO = new ContactOtherInfoVO();
    contactHomeVO.setContactOtherInfoVO(contactOtherInfoVO);
    contactHomeList.add(contactHomeVO);
  }

  private void initRecyclerView() {
    // One span in the vertical direction gives a single-column list.
    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));// 设置recyclerview布局方式为线性布局
    adapter = new ChatContactsAdapter(getActivity(), contactHomeList);
    recyclerView.setAdapter(adapter);// 设置adapter
    // 刷新的header
    RefreshHeader refreshHeader = (RefreshHeader) new GifHeader(getContext()).setAnimRes(R.drawable.refresh_01, R.anim.refresh);
    refreshLayout.setRefreshHeader(refreshHeader);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        reload();
      }
    });
  }

  /**
   * Clears the list and redraws at once, so only the first row shows while the request runs;
   * setNoMoreData(false) resets the load-more state.
   */
  private void reload() {
    contactHomeList.clear();
    addSelfItem();
    adapter.notifyDataSetChanged();
    refreshLayout.setNoMoreData(false);
    loadContacts(false);
  }

  /**
   * The refresh flag goes to the repository unchanged: true on the first load and false on reload.
   */
  private void loadContacts(boolean refresh) {
    ContactRepository.loadContactHome(context, UserSession.getUid(context), this, refresh, new
        HttpCallback<JavaBaseResponse<ContactHomeNetVO>>() {
      @Override
      public void onSuccess(JavaBaseResponse<ContactHomeNetVO> response) {
        if (response != null) {
          switch (response.getCode()) {
          case 200:
            ContactHomeNetVO contactHomeNetVO = response.getData();
            if (contactHomeNetVO != null) {
              // Assumes the list is not empty, which addSelfItem and reload keep true.
              ContactHomeVO contactHomeVO1 = contactHomeList.get(0);
              if (contactHomeVO1 != null && contactHomeVO1.getType() == 1) {
                // The heading shows the friend count; for example, a count of 12 gives
                // "通讯录好友(12位)". It is set only when row 0 is type 1.
                tvContactNum.setText("通讯录好友(" + response.getData().getContactsUsersCount() + "位)");
                // 更新
                ContactOtherInfoVO contactOtherInfoVO = contactHomeVO1.getContactOtherInfoVO();
                contactOtherInfoVO.setClassCount(response.getData().getClassCount());
                contactOtherInfoVO.setContactsUsersCount(response.getData().getContactsUsersCount());
                contactOtherInfoVO.setFansUsersCount(response.getData().getFansUsersCount());
                contactOtherInfoVO.setFollowUsersCount(response.getData().getFollowUsersCount());
                contactOtherInfoVO.setNewFriendCount(response.getData().getNewFriendCount());
                contactOtherInfoVO.setBlackListCount(response.getData().getBlackListCount());
                contactOtherInfoVO.setGroupCount(response.getData().getGroupCount());
              }
              // 添加好友列表
              ArrayList<ContactInfoVO> list = contactHomeNetVO.getContactsUsersList();
              // Items are only appended here. reload clears the list first, so repeated loads do
              // not duplicate friends. The adapter is refreshed even with no friend added, so the
              // type 1 item shows its new counts.
              if (list != null && list.size() > 0) {
                for (ContactInfoVO vo : list) {
                  ContactHomeVO itemAdd = new ContactHomeVO();
                  itemAdd.setType(2);
                  itemAdd.setContactInfoVO(vo);
                  contactHomeList.add(itemAdd);
                }
              }
              adapter.notifyDataSetChanged();
            }
            break;
          default:
            break;
          }
        }
      }

      @Override
      public void onFinish() {
        super.onFinish();
        refreshLayout.finishRefresh();
      }
    });
  }

  /**
   * Redraws the current rows without a new request; adapter is null until onCreateView has run.
   */
  public void refreshAdapter() {
    if (adapter != null) adapter.notifyDataSetChanged();
  }

}
