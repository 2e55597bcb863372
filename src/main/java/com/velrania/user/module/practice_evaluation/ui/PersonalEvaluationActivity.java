/*
 * Runs a four-step personal evaluation in a ViewPager with process, teacher, platform and company
 * pages. Each page is a fragment that receives the same EvaluationVO. onCreate reads "DATA", and
 * only when it is present creates PartPagerPresenterImpl, an empty PersonalEvaluationSubmitVO and
 * the pages. Tab taps and back are passed to the presenter, which is given this activity as its
 * view (setCurrentPage, updatePartUi, isFinish). The setProcessData, setTeacherData and setXybData
 * methods fill the shared submit entity, which getSubmitEntity exposes.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.weight.CanScrollViewPager;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.evaluation.contract.PartPagerPresenter;
import com.velrania.user.evaluation.contract.PersonalEvaluationPartView;
import com.velrania.user.evaluation.presenter.PartPagerPresenterImpl;
import com.velrania.user.module.common.adapter.SimpleFragmentPagerAdapter;
import com.velrania.user.module.practice_evaluation.bean.EvaluateAdviserVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;
import com.velrania.user.module.practice_evaluation.bean.PersonalEvaluationSubmitVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人实践评价
 */
public class PersonalEvaluationActivity extends XybActivity implements PersonalEvaluationPartView {

	@BindView(R.id.lly_process)
	LinearLayout llyProcess;
	@BindView(R.id.lly_teacher)
	LinearLayout llyTeacher;
	@BindView(R.id.lly_xyb)
	LinearLayout llyXyb;
	@BindView(R.id.lly_company)
	LinearLayout llyCompany;

	@BindView(R.id.tv_process_name)
	TextView tvProcessName;
	@BindView(R.id.tv_teacher_name)
	TextView tvTeacherName;
	@BindView(R.id.tv_xyb_name)
	TextView tvXybName;
	@BindView(R.id.tv_company_name)
	TextView tvCompanyName;
	@BindView(R.id.tv_process_num)
	TextView tvProcessNum;
	@BindView(R.id.tv_teacher_num)
	TextView tvTeacherNum;
	@BindView(R.id.tv_xyb_num)
	TextView tvXybNum;
	@BindView(R.id.tv_company_num)
	TextView tvCompanyNum;

	@BindView(R.id.tv_title)
	TextView tvTitle;

	@BindView(R.id.vp)
	CanScrollViewPager vp;

	/**
	 * Kept so page changes and isFinish can call the fragments directly; all stay null when no
	 * evaluation arrived.
	 */
	private ProcessFragment processFragment;
	private TeacherPartFragment teacherFragment;
	private XiaoYouBangFragment xybFragment;
	private CompanyFragment companyFragment;

	private PartPagerPresenter presenter;
	private EvaluationVO evaluation;
	/**
	 * Insertion order fixes the page indexes 0 to 3 used by every switch in this class.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	/**
	 * Exists only when an evaluation was passed; the data setters do nothing while it is null.
	 */
	private PersonalEvaluationSubmitVO submitEntity;
	private SimpleFragmentPagerAdapter pagerAdapter;

	private void initView() {
		tvTitle.setText("个人评价");

		// One Bundle is shared as the arguments of all four fragments.
		Bundle bundle = new Bundle();
		bundle.putSerializable("DATA", evaluation);
		processFragment = new ProcessFragment();
		processFragment.setArguments(bundle);
		teacherFragment = new TeacherPartFragment();
		teacherFragment.setArguments(bundle);
		xybFragment = new XiaoYouBangFragment();
		xybFragment.setArguments(bundle);
		companyFragment = new CompanyFragment();
		companyFragment.setArguments(bundle);

		fragments.add(processFragment);
		fragments.add(teacherFragment);
		fragments.add(xybFragment);
		fragments.add(companyFragment);

		// An empty title list is passed, so the pages carry no titles from here.
		pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, new ArrayList());
		// A limit of 3 on each side of the current page covers all four pages, so none is
		// destroyed while switching and entered input survives.
		vp.setOffscreenPageLimit(3);
		vp.setAdapter(pagerAdapter);
		// The flag follows getEvaluated(); tab and presenter moves still go through setCurrentItem
		// either way.
		if(evaluation.getEvaluated()){
			vp.setScanScroll(true);
		}else{
			vp.setScanScroll(false);
		}
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// The presenter is told first, then the selected page refreshes itself: pages 0
				// and 1 through loadData, page 2 through loadEvaluate and page 3 through
				// refreshCourseViews.
				presenter.onPageSelected(position);
				switch (position){
					case 0:
						if(processFragment != null){
							processFragment.loadData();
						}
						break;
					case 1:
						if(teacherFragment != null){
							teacherFragment.loadData();
						}
						break;
					case 2:
						if(xybFragment != null){
							xybFragment.loadEvaluate();
						}
						break;
					case 3:
						if(companyFragment != null){
							companyFragment.refreshCourseViews();
						}
						break;
				}
			}
		});
	}

	/**
	 * Returns null when the activity was opened without an evaluation.
	 */
	public PersonalEvaluationSubmitVO getSubmitEntity() {
		return submitEntity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_evaluation);
		ButterKnife.bind(this);
		// With no evaluation there is no presenter and no pages, and back and the back row simply
		// finish.
		evaluation = (EvaluationVO) getIntent().getSerializableExtra("DATA");
		if (evaluation != null) {
			presenter = new PartPagerPresenterImpl(this, this, evaluation);
			submitEntity = new PersonalEvaluationSubmitVO();
			initView();
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && presenter != null) {
			// Back is consumed and passed to confirmExit() instead of finishing the activity
			// directly. Without an evaluation there is no presenter, and back leaves as usual.
			presenter.confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean isFinish(int index) {
		switch (index) {
			case 0:
				if (processFragment != null) {
					return processFragment.isInputValid();
				}
				break;
			case 1:
				if (teacherFragment != null) {
					return teacherFragment.isInputValid();
				}
				break;
			case 2:
				if (xybFragment != null) {
					return xybFragment.submitEvaluate();
				}
				break;
			case 3:
				if (companyFragment != null) {
					return companyFragment.isSubmittable();
				}
				break;
		}
		return false;
	}

	@OnClick({R.id.lly_back, R.id.lly_process, R.id.lly_teacher, R.id.lly_xyb, R.id.lly_company})
	public void onViewClicked(View view) {
		// Without an evaluation there is no presenter: the back row leaves, the tabs do nothing.
		if (presenter == null) {
			if (view.getId() == R.id.lly_back) {
				finish();
			}
			return;
		}
		switch (view.getId()) {
			case R.id.lly_back:
				presenter.confirmExit();
				break;
			case R.id.lly_process:
				presenter.gotoPage(0);
				break;
			case R.id.lly_teacher:
				presenter.gotoPage(1);
				break;
			case R.id.lly_xyb:
				presenter.gotoPage(2);
				break;
			case R.id.lly_company:
				presenter.gotoPage(3);
				break;
		}
	}

	/**
	 * Needs presenter, so callers may use it only when an evaluation was passed.
	 */
	public void gotoPart(int index) {
		presenter.gotoPage(index);
	}

	@Override
	public void setCurrentPage(int index) {
		if (vp != null) {
			// Scrolls smoothly to the page; the null check covers calls before binding.
			vp.setCurrentItem(index, true);
		}
	}

	/**
	 * @param adaptTimeLength      适应时长
	 * @param practiceTimelength   实践时长
	 * @param jobPlumpness         岗位丰满
	 * @param postCompetency       岗位胜任
	 * @param practiceSatisfaction 实践满意
	 * @param suggestion           意见建议
	 */
	public void setProcessData(String adaptTimeLength, String practiceTimelength, float jobPlumpness, float postCompetency, float practiceSatisfaction, String suggestion) {
		// The ratings are stored as text, for example 4.5f becomes "4.5" and 4f becomes "4.0".
		if (submitEntity != null) {
			submitEntity.setAdaptTimeLength(adaptTimeLength);
			submitEntity.setPracticeTimelength(practiceTimelength);
			submitEntity.setJobPlumpness(String.valueOf(jobPlumpness));
			submitEntity.setPostCompetency(String.valueOf(postCompetency));
			submitEntity.setPracticeSatisfaction(String.valueOf(practiceSatisfaction));
			submitEntity.setSuggestion(suggestion);
		}
	}

	public void setTeacherData(List<EvaluateAdviserVO> list) {
		if (submitEntity != null) {
			submitEntity.setEvaluateAdvisers(list);
		}
	}

	/**
	 * 收集平台评价数据
	 *
	 * @param solvingChannel 解决渠道
	 * @param solvingSpeed   解决速度
	 * @param usability      流程可用性
	 * @param postValue      岗位价值
	 * @param hasPostValue   是否有岗位价值
	 */
	public void setXybData(Integer solvingChannel, Float solvingSpeed, Float usability, Float postValue, Boolean hasPostValue) {
		if (submitEntity != null) {
			// These go through String.valueOf(Object), so a null argument is stored as the
			// four-letter string "null" rather than null; hasPostValue is passed on unchanged.
			submitEntity.setSolvingChannel(String.valueOf(solvingChannel));
			submitEntity.setSolvingSpeed(String.valueOf(solvingSpeed));
			submitEntity.setUsability(String.valueOf(usability));
			submitEntity.setPostValue(String.valueOf(postValue));
			submitEntity.setHasPostValue(hasPostValue);
		}
	}

	@Override
	public void updatePartUi(int index, int nextIndex) {
		// Every tab is reset to the normal background with #666666 text, then the tab at index is
		// highlighted, so an index outside 0 to 3 leaves none selected.
		llyProcess.setBackgroundResource(R.drawable.bg_personal_evaluation_normal);
		llyTeacher.setBackgroundResource(R.drawable.bg_personal_evaluation_normal);
		llyXyb.setBackgroundResource(R.drawable.bg_personal_evaluation_normal);
		llyCompany.setBackgroundResource(R.drawable.bg_personal_evaluation_normal);
		tvProcessName.setTextColor(Color.parseColor("#666666"));
		tvTeacherName.setTextColor(Color.parseColor("#666666"));
		tvXybName.setTextColor(Color.parseColor("#666666"));
		tvCompanyName.setTextColor(Color.parseColor("#666666"));
		tvProcessNum.setTextColor(Color.parseColor("#666666"));
		tvTeacherNum.setTextColor(Color.parseColor("#666666"));
		tvXybNum.setTextColor(Color.parseColor("#666666"));
		tvCompanyNum.setTextColor(Color.parseColor("#666666"));
		switch (index) {
			case 0:
				llyProcess.setBackgroundResource(R.drawable.bg_personal_evaluation_selected);
				tvProcessName.setTextColor(Color.WHITE);
				tvProcessNum.setTextColor(Color.WHITE);
				break;
			case 1:
				llyTeacher.setBackgroundResource(R.drawable.bg_personal_evaluation_selected);
				tvTeacherName.setTextColor(Color.WHITE);
				tvTeacherNum.setTextColor(Color.WHITE);
				break;
			case 2:
				llyXyb.setBackgroundResource(R.drawable.bg_personal_evaluation_selected);
				tvXybName.setTextColor(Color.WHITE);
				tvXybNum.setTextColor(Color.WHITE);
				break;
			case 3:
				llyCompany.setBackgroundResource(R.drawable.bg_personal_evaluation_selected);
				tvCompanyName.setTextColor(Color.WHITE);
				tvCompanyNum.setTextColor(Color.WHITE);
				break;
		}
	}
}
