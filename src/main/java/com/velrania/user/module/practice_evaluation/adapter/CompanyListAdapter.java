/*
 * Binds one company evaluation form per EvaluateCompanyVO: the company name, five star ratings and
 * a three-option hire-state group. A record with a non-zero id is shown read-only, with its rating
 * listeners cleared and its radio buttons disabled. A record with id 0 is editable, and every
 * rating or radio change is written straight back into the same item object, so the list itself
 * holds the user's answers. After either branch the stored values are pushed into the widgets, so
 * a reused view always shows the item now being bound.
 */
package com.velrania.user.module.practice_evaluation.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.weight.MyRatingBar;
import com.velrania.user.R;
import com.velrania.user.common.view.FlowRadioGroup;
import com.velrania.user.module.practice_evaluation.bean.EvaluateCompanyVO;

import java.util.List;

/**
 * @Description 评价企业列表适配器
 */
public class CompanyListAdapter extends CommonAdapter<EvaluateCompanyVO> {

	/**
	 * Each row is inflated from item_evaluation_company by the CommonAdapter base class.
	 */
	public CompanyListAdapter(Context context, List<EvaluateCompanyVO> list) {
		super(context, R.layout.item_evaluation_company, list);
	}

	@Override
	protected void convert(ViewHolder holder, final EvaluateCompanyVO item, int position) {
		holder.setText(R.id.tv_company_name, item.getEnterpriseName());
		final MyRatingBar environmentBar = (MyRatingBar) holder.getView(R.id.rb_environment);    //环境卫生
		final MyRatingBar postBar = (MyRatingBar) holder.getView(R.id.rb_post);                  //岗位相关度
		final MyRatingBar emolumentBar = (MyRatingBar) holder.getView(R.id.rb_emolument);        //报酬多少
		final MyRatingBar exerciseValueBar = (MyRatingBar) holder.getView(R.id.rb_exerciseValue);//锻炼价值
		final MyRatingBar guidanceBar = (MyRatingBar) holder.getView(R.id.rb_guidance);          //指导态度
		final FlowRadioGroup rgBar = (FlowRadioGroup) holder.getView(R.id.rg_bar);
		final RadioButton rb1 = (RadioButton) holder.getView(R.id.rb1);
		final RadioButton rb2 = (RadioButton) holder.getView(R.id.rb2);
		final RadioButton rb3 = (RadioButton) holder.getView(R.id.rb3);
		// A non-zero id is treated as an already saved evaluation, so every input is locked.
		// Removing the group's check listener keeps the setChecked calls below from writing into
		// the item.
		if (item.getId() != 0) {
			environmentBar.clearListeners();
			environmentBar.setClickable(false);
			postBar.clearListeners();
			postBar.setClickable(false);
			emolumentBar.clearListeners();
			emolumentBar.setClickable(false);
			exerciseValueBar.clearListeners();
			exerciseValueBar.setClickable(false);
			guidanceBar.clearListeners();
			guidanceBar.setClickable(false);
			// Disables every child of the group, not only rb1 to rb3.
			for (int i = 0; i < rgBar.getChildCount(); i++) {
				rgBar.getChildAt(i).setEnabled(false);
			}
			rgBar.setOnCheckedChangeListener(null);
		} else {  //添加评分和录用状态的监听
			environmentBar.setClickable(true);
			postBar.setClickable(true);
			emolumentBar.setClickable(true);
			exerciseValueBar.setClickable(true);
			guidanceBar.setClickable(true);
			for (int i = 0; i < rgBar.getChildCount(); i++) {
				rgBar.getChildAt(i).setEnabled(true);
			}
			// Ratings arrive as floats and are truncated when stored, e.g. 3.5 becomes 3.
			environmentBar.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
				@Override
				public void onRatingChanged(float grade) {
					item.setEnvironment((int) grade);
				}
			});
			postBar.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
				@Override
				public void onRatingChanged(float grade) {
					item.setPost((int) grade);
				}
			});
			emolumentBar.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
				@Override
				public void onRatingChanged(float grade) {
					item.setEmolument((int) grade);
				}
			});
			exerciseValueBar.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
				@Override
				public void onRatingChanged(float grade) {
					item.setExerciseValue((int) grade);
				}
			});
			guidanceBar.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
				@Override
				public void onRatingChanged(float grade) {
					item.setGuidance((int) grade);
				}
			});
			// Maps each radio id to the hire-state string stored on the item; any other id leaves
			// the state unchanged.
			rgBar.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(FlowRadioGroup rgBar, int checkedId) {
					switch (checkedId) {
						case R.id.rb1:
							item.setHireState("NO_INTENTION");
							break;
						case R.id.rb2:
							item.setHireState("AGREEMENT");
							break;
						case R.id.rb3:
							item.setHireState("NO_INVITATION");
							break;
					}
				}
			});
		}
		//填充面板的值
		environmentBar.setStar(item.getEnvironment());
		postBar.setStar(item.getPost());
		emolumentBar.setStar(item.getEmolument());
		exerciseValueBar.setStar(item.getExerciseValue());
		guidanceBar.setStar(item.getGuidance());
		// Checks only the button matching the stored hire state; a null or unrecognised state
		// unchecks all three.
		if ("NO_INTENTION".equals(item.getHireState())) {
			rb1.setChecked(true);
			rb2.setChecked(false);
			rb3.setChecked(false);
		} else if ("AGREEMENT".equals(item.getHireState())) {
			rb1.setChecked(false);
			rb2.setChecked(true);
			rb3.setChecked(false);
		} else if ("NO_INVITATION".equals(item.getHireState())) {
			rb1.setChecked(false);
			rb2.setChecked(false);
			rb3.setChecked(true);
		} else {
			rb1.setChecked(false);
			rb2.setChecked(false);
			rb3.setChecked(false);
		}
	}
}
