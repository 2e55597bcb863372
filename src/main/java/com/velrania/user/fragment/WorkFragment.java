/*
 * Builds the work tab: a banner carousel filled from a network request, and a three-column menu
 * grid chosen by the signed-in user's role type. For each role, addMenuItems combines its title,
 * icon and target-activity arrays by index into WorkBean entries for WorkAdapter. onCreateView
 * binds the views and then starts loadBanners. The banner response sets the pages, the page
 * indicator, click handling and auto-turning.
 */
package com.velrania.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.DisplayUtils;
import com.dorvabex.weight.ad.ConvenientBanner;
import com.dorvabex.weight.ad.holder.CBViewHolderCreator;
import com.dorvabex.weight.ad.listener.OnItemClickListener;
import com.velrania.user.R;
import com.velrania.user.activity.AdDetailActivity;
import com.velrania.user.activity.AuthActivity;
import com.velrania.user.activity.BlogListActivity;
import com.velrania.user.activity.BlogMarkingListActivity;
import com.velrania.user.activity.ChatContactsActivity;
import com.velrania.user.activity.ChatMyClassActivity;
import com.velrania.user.activity.ChatTraineeActivity;
import com.velrania.user.activity.DraftListActivity;
import com.velrania.user.activity.JobRecommendActivity;
import com.velrania.user.activity.NearbyActivity;
import com.velrania.user.activity.QuestionListActivity;
import com.velrania.user.activity.SignList2Activity;
import com.velrania.user.adapter.WorkAdapter;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BannerList;
import com.velrania.user.bean.WorkBean;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BannerListRequest;
import com.velrania.user.common.view.BannerImageHolder;
import com.velrania.user.view.DividerGridItemDecoration;

import java.util.ArrayList;

public class WorkFragment extends BaseFragment {
	RecyclerView recyclerView;
	ConvenientBanner banner;
	/**
	 * Each role's titles, icons and targets are parallel arrays of equal length in the same order;
	 * addMenuItems reads icons and targets at each title index, so a shorter icon or target array
	 * would throw.
	 */
	private String [] role1Titles = {"志同道合","话题","通讯录","认证"};
	private int [] role1Icons = {R.drawable.work_menu_ambition_icon,
			R.drawable.work_menu_topic_icon,
			R.drawable.work_menu_contect_book_icon,
			R.drawable.work_menu_certifiction_icon
	};
	private Class[] role1Targets = {NearbyActivity.class,
			QuestionListActivity.class,
			ChatContactsActivity.class,
			AuthActivity.class
	};

	private String [] role2Titles = {"志同道合","话题","通讯录","认证","我的班级"};
	private int [] role2Icons = {R.drawable.work_menu_ambition_icon,
			R.drawable.work_menu_topic_icon,
			R.drawable.work_menu_contect_book_icon,
			R.drawable.work_menu_certifiction_icon,
			R.drawable.work_menu_myclass_icon
	};
	private Class[] role2Targets = {NearbyActivity.class,
			QuestionListActivity.class,
			ChatContactsActivity.class,
			AuthActivity.class,
			ChatMyClassActivity.class
	};

	/**
	 * Role 3 gets the largest menu, adding weekly log, sign-in, drafts and job recommendation to
	 * role 2's items.
	 */
	private String [] role3Titles = {"志同道合","话题","通讯录","认证","我的班级","周日志","签到","草稿箱","岗位推荐"};
	private int [] role3Icons = {R.drawable.work_menu_ambition_icon,
			R.drawable.work_menu_topic_icon,
			R.drawable.work_menu_contect_book_icon,
			R.drawable.work_menu_certifiction_icon,
			R.drawable.work_menu_myclass_icon,
			R.drawable.work_menu_diary_icon,
			R.drawable.work_menu_signmap_icon,
			R.drawable.work_menu_draft_icon,
			R.drawable.work_menu_job
	};
	private Class[] role3Targets = {NearbyActivity.class,
			QuestionListActivity.class,
			ChatContactsActivity.class,
			AuthActivity.class,
			ChatMyClassActivity.class,
			BlogListActivity.class,
			SignList2Activity.class,
			DraftListActivity.class,
			JobRecommendActivity.class
	};

	/**
	 * Role 4 shares role 3's first five items, then adds weekly-log marking and the trainee list.
	 */
	private String [] role4Titles = {"志同道合","话题","通讯录","认证","我的班级","周日志批阅","我的实习生"};
	private int [] role4Icons = {R.drawable.work_menu_ambition_icon,
			R.drawable.work_menu_topic_icon,
			R.drawable.work_menu_contect_book_icon,
			R.drawable.work_menu_certifiction_icon,
			R.drawable.work_menu_myclass_icon,
			R.drawable.work_menu_diary_icon,
			R.drawable.work_menu_student_icon
	};
	private Class[] role4Targets = {NearbyActivity.class,
			QuestionListActivity.class,
			ChatContactsActivity.class,
			AuthActivity.class,
			ChatMyClassActivity.class,
			BlogMarkingListActivity.class,
			ChatTraineeActivity.class
	};

	/**
	 * Shared with WorkAdapter, which displays this list.
	 */
	ArrayList<WorkBean> workBeans = new ArrayList<>();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_work, null);
		initViews(view);
		loadBanners();
		return view;
	}

	private void initViews(View view) {
		initTitle(view);
		initBanner(view);
		initRecycler(view);
	}

	private void initRecycler(View view) {
		// Cleared first so that building the view again does not duplicate menu items.
		workBeans.clear();
		if (UserSession.getUser(getContext()) != null) {
			// Role types 1 to 4 select their menus, and any other role type leaves the grid empty.
			// With no user in the session, the role 1 menu is used.
			switch (UserSession.getUser(getContext()).getRole_type()){
				case 1:
					addMenuItems(role1Titles, role1Icons, role1Targets);
					break;
				case 2:
					addMenuItems(role2Titles, role2Icons, role2Targets);
					break;
				case 3:
					addMenuItems(role3Titles, role3Icons, role3Targets);
					break;
				case 4:
					addMenuItems(role4Titles, role4Icons, role4Targets);
					break;
			}
		}else{
			addMenuItems(role1Titles, role1Icons, role1Targets);
		}
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		// 设置成瀑布流
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
		recyclerView.addOnScrollListener(new OnRcvScrollListener(getContext()));
		recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
		final WorkAdapter adapter = new WorkAdapter(getContext(), workBeans);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Creates one WorkBean per title, taking its icon and target class from the same index.
	 */
	private void addMenuItems(String[] title, int[] icon, Class[] targets) {
		for (int i = 0; i < title.length; i++) {
			WorkBean bean = new WorkBean();
			bean.setImgRes(icon[i]);
			bean.setName(title[i]);
			bean.setClazz(targets[i]);
			workBeans.add(bean);
		}
	}

	private void initBanner(View view) {
		banner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
		int[] widthAll = DisplayUtils.getScreenSize(getContext(), true);
		banner.getLayoutParams().width = widthAll[0];
		// The banner is kept at a 2:5 height-to-width ratio using integer division: 1080 gives
		// 1080/5 = 216, then 216*2 = 432.
		banner.getLayoutParams().height = widthAll[0] / 5 * 2;
	}

	private void initTitle(View view) {
		((TextView)view.findViewById(R.id.tv_title)).setText("工作实习");
		((LinearLayout)view.findViewById(R.id.lly_back)).setVisibility(View.INVISIBLE);
	}

	public void loadBanners() {
		// The true second argument is passed straight to ResponseCallback.
		BannerListRequest.request(getContext(), new ResponseCallback<BaseResponse<BannerList>>(getContext(), true) {
			@Override
			public void onResponse(final BaseResponse<BannerList> baseResponse) {
				super.onResponse(baseResponse);
				// Only state 0 is handled; any other state leaves the banner unchanged.
				switch (baseResponse.getStates()) {
					case 0:
						final ArrayList<String> adImgList = new ArrayList<>();
						for (BannerList.BannerInfo banner : baseResponse.getData().getBanner_list()) {
							adImgList.add(banner.getBanner_img_url());
						}
						banner.setPages(new CBViewHolderCreator() {
							@Override
							public Object createHolder() {
								return newHolder();
							}
							public BannerImageHolder newHolder() {
								return new BannerImageHolder();
							}
						}, adImgList)
								.setPageIndicator(new int[]{R.drawable.lg_carousel_withe, R.drawable.lg_carousel_blue})
								.setOnItemClickListener(new OnItemClickListener() {
									@Override
									public void onItemClick(int position) {
										// Looks the banner up by position in the same response
										// list that built adImgList in the same order, so the
										// positions match. Banners of type 3 open nothing.
										BannerList.BannerInfo banner = baseResponse.getData().getBanner_list().get(position);
										if (banner.getBanner_type() != 3) {
											Intent intent = new Intent(WorkFragment.this.getContext(), AdDetailActivity.class);
											intent.putExtra("DATA", banner);
											WorkFragment.this.startActivity(intent);
										}
									}
								});
						// A single image does not auto-turn; zero or several images rotate every
						// 3000 ms.
						if (adImgList.size() == 1) {
							//只有一个广告图片的时候不需要自动翻页
							banner.stopTurning();
						} else {
							banner.startTurning(3000L);
						}
						break;
				}
			}
		});
	}

}
