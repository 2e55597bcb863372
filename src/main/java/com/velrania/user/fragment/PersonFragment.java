/*
 * Drives the personal-center screen: a single-column list fed by PersonAdapter whose data list
 * holds one entry of type "66" carrying the current DbUser. loadUserCenter rebuilds that entry
 * from the session, fetches the user-center data, and on states 0 stores it through UserSession
 * and redraws. Pull-to-refresh and a login bus event with event_type 1 reload; the login event
 * also gives the adapter the new user id. A resume-score bus event updates the held user and
 * redraws. onResume and a request 111 result with RESULT_OK only redraw.
 */
package com.velrania.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.PersonAdapter;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.UserCenterMain;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbBangDiInfo;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.UserCenterApi;
import com.velrania.user.rx.LoginEvent;
import com.velrania.user.rx.ResumeScorePFEvent;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class PersonFragment extends BaseFragment {
	private DbUser user;
	private PersonAdapter adapter;
	private Observable<LoginEvent> loginObservable;
	private Observable<ResumeScorePFEvent> resumeScoreObservable;
	/**
	 * Filled by ButterKnife.bind in onCreateView. These fields are package-visible because
	 * PersonFragment_ViewBinding assigns them directly.
	 */
	@BindView(R.id.recycler_view)RecyclerView recycler_view;
	@BindView(R.id.ptr_frame)PtrClassicFrameLayout ptr_frame;
	private ArrayList<DbBangDiInfo> bangDiInfos = new ArrayList<>();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View roomView = inflater.inflate(R.layout.fragment_person, null);
		// Binding must come before initRecyclerView, which uses both bound views.
		ButterKnife.bind(this, roomView);
		initRecyclerView();
		subscribeLoginEvent();
		// Only this first load shows a progress indicator; later reloads pass false.
		loadUserCenter(true);
		resumeScoreObservable = RxBus.getDefault().observe("RESUME_SCORE_PF_EVENT");
		resumeScoreObservable.subscribe(new Action1<ResumeScorePFEvent>() {
			@Override
			public void call(ResumeScorePFEvent resumeScorePFEvent) {
				onEvent(resumeScorePFEvent);
			}
			public void onEvent(ResumeScorePFEvent event){
				// Only a non-null event with a numeric score changes the user. It updates the user
				// read in the last loadUserCenter, then redraws.
				if(event != null && StringUtils.isNumeric(event.getResume_score())){
					user.setResume_score(Integer.parseInt(event.getResume_score()));
					adapter.refreshData();
				}
			}
		});
		return roomView;
	}

	private void subscribeLoginEvent() {
		loginObservable = RxBus.getDefault().observe("LOGIN_EVENT");
		loginObservable.subscribe(new Action1<LoginEvent>() {
			@Override
			public void call(LoginEvent loginEvent) {
				onEvent(loginEvent);
			}
			public void onEvent(LoginEvent event) {
				// Only event_type 1 is acted on; every other type is ignored.
				switch (event.getEvent_type()){
					case 1:
						adapter.setUserId(UserSession.getUserId(getContext()));
						reloadData();
						break;
					default:
						break;
				}
			}
		});
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		RxBus.getDefault().remove("LOGIN_EVENT", loginObservable);
		RxBus.getDefault().remove("RESUME_SCORE_PF_EVENT", resumeScoreObservable);
	}
	@Override
	public void onResume() {
		super.onResume();
		// The adapter exists only after onCreateView, so a resume without it skips the redraw.
		if(adapter != null)
			adapter.refreshData();
	}
	private void initRecyclerView(){
		recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
		recycler_view.addOnScrollListener(new OnRcvScrollListener(getContext()));
		adapter = new PersonAdapter(getActivity(), UserSession.getUserId(getContext()), bangDiInfos);
		recycler_view.setAdapter(adapter);
		adapter.hideLoadingFooter();
		PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
		ptr_frame.setHeaderView(header);
		ptr_frame.addPtrUIHandler(header);
		ptr_frame.setPtrHandler(new PtrHandler() {
			@Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull only starts when the list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycler_view, header);
			}
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				reloadData();
			}
		});

	}
	private void reloadData() {
		bangDiInfos.clear();
		loadUserCenter(false);
	}
	private void loadUserCenter(boolean showProgress){
		// The list is rebuilt with exactly one entry, which carries the user read now from the
		// session. Server data is not added to the list; it is saved through UserSession in
		// onSuccess before the redraw.
		bangDiInfos.clear();
		user = UserSession.getCurrentUser(getContext());
		DbBangDiInfo bangDiInfo = new DbBangDiInfo();
		bangDiInfo.setType("66");
		bangDiInfo.setUser(user);
		bangDiInfos.add(bangDiInfo);
		UserCenterApi.getUserCenter(getContext(), UserSession.getUserId(getContext()), "0",
				new ResponseCallback<BaseResponse<UserCenterMain>>(getContext(), showProgress){
					@Override
					public void onSuccess(BaseResponse<UserCenterMain> response) {
						super.onSuccess(response);
						// A non-zero state leaves the stored user-center data as it was. onFinish
						// still ends the pull animation.
						if(response.getStates() == 0){
							UserSession.saveUserCenter(getContext(), response.getData());
							adapter.refreshData();
						}
					}
					@Override
					public void onFinish() {
						super.onFinish();
						ptr_frame.refreshComplete();
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 111 with RESULT_OK redraws; other results are ignored.
		if(requestCode == 111 && resultCode == Activity.RESULT_OK)
			adapter.refreshData();
	}
}
