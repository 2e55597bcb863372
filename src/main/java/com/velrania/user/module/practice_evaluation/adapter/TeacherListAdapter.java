/*
 * Binds one teacher rating row per EvaluateAdviserVO: a satisfaction star bar and a suggestion
 * text box. A record with a non-zero id is locked, with its listeners removed and the text box
 * hidden and emptied. A record with id 0 is editable, and the rating and every text edit are
 * copied into the same item. The active TextWatcher is kept in the EditText's tag so that the next
 * bind of a reused view can detach it first.
 */
package com.velrania.user.module.practice_evaluation.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.weight.MyRatingBar;
import com.velrania.user.R;
import com.velrania.user.module.practice_evaluation.bean.EvaluateAdviserVO;

import java.util.List;

/**
 * @Description 评价老师列表适配器
 */
public class TeacherListAdapter extends CommonAdapter<EvaluateAdviserVO> {

	public TeacherListAdapter(Context context, List<EvaluateAdviserVO> list) {
		super(context, R.layout.item_evaluation_teacher, list);
	}

	@Override
	protected void convert(ViewHolder holder, final EvaluateAdviserVO item, int position) {
		// Puts the adviser name into the _teacher string resource format.
		holder.setText(R.id.tv_teacher_name, String.format(context.getString(R.string._teacher), item.getAdviserName()));
		final MyRatingBar regsatisfactionBar = (MyRatingBar) holder.getView(R.id.rb_satisfaction);
		final EditText suggestEd = (EditText) holder.getView(R.id.et_suggest);
		// A non-zero id means the evaluation is already saved. The old watcher is removed before
		// setText("") so that clearing the box does not write empty content into the previously
		// bound item.
		if (item.getId() != 0) {
			regsatisfactionBar.clearListeners();
			regsatisfactionBar.setClickable(false);
			suggestEd.setVisibility(View.GONE);
			suggestEd.setEnabled(false);
			if (suggestEd.getTag() != null) {
				suggestEd.removeTextChangedListener((TextWatcher) suggestEd.getTag());
			}
			suggestEd.setText("");
		} else {  //添加编辑框的监听
			regsatisfactionBar.setClickable(true);
			regsatisfactionBar.setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
				@Override
				public void onRatingChanged(float grade) {
					item.setSatisfaction((int) grade);
				}
			});
			suggestEd.setVisibility(View.VISIBLE);
			// 复用的视图上可能还挂着上一项的监听
			if (suggestEd.getTag() != null) {
				suggestEd.removeTextChangedListener((TextWatcher) suggestEd.getTag());
			}
			// This runs after the old watcher is removed and before the new one is added, so
			// loading this item's text fires neither watcher.
			suggestEd.setText(item.getContent());
			suggestEd.setEnabled(true);
			TextWatcher watcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Each edit replaces the item's content with the full current text.
					item.setContent(s.toString());
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			};
			suggestEd.addTextChangedListener(watcher);
			// Stored so that the next bind of this view can remove this watcher.
			suggestEd.setTag(watcher);
		}
		//填充面板的值
		regsatisfactionBar.setStar(item.getSatisfaction());
	}
}
