/*
 * Shows the evaluation list in a RecyclerView. Each row has the plan name, start and end dates,
 * module and, when the record needs a student evaluation, a button to view or invite a company
 * evaluation. A single footer row, built from item_footer, follows the last item only while
 * loadMore is on and the list is non-empty. getItemCount, getItemViewType and onBindViewHolder
 * apply that same rule, so the footer position is never bound to data. Taps are forwarded to the
 * EvaluationListener set through setListener, if any.
 */
package com.velrania.user.module.practice_evaluation.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;

import java.util.List;

/**
 * @Description 评价的列表适配器
 */
public class EvaluationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Any view type other than TYPE_FOOTER yields a normal evaluation row.
	 */
	private static final int TYPE_ITEM = 1;
	private static final int TYPE_FOOTER = 2;
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * The caller's list is held by reference and read on every count and bind; after changing it
	 * the caller must notify the adapter.
	 */
	private List<EvaluationVO> items;
	/**
	 * Adds one trailing footer position when true and items is non-empty.
	 */
	private boolean loadMore = false;
	private EvaluationListener listener;

	/**
	 * Builds the inflater from the activity once for all rows.
	 */
	public EvaluationAdapter(Activity activity, List<EvaluationVO> items) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_FOOTER) {
			// The footer holder only wraps the inflated view; nothing is bound to it.
			return new EvaluationFooterHolder(inflater.inflate(R.layout.item_footer, null));
		}
		View labelView = inflater.inflate(R.layout.item_evaluation, null);
		return new EvaluationHolder(labelView);
	}

	@Override
	public int getItemViewType(int position) {
		// The last position is the footer only under the same condition getItemCount uses, e.g.
		// with 3 items and loadMore on the count is 4 and position 3 is the footer.
		if (loadMore && items.size() > 0 && getItemCount() - 1 == position) {
			return TYPE_FOOTER;
		}
		return TYPE_ITEM;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Stops before items.get at the footer position, where the index equals items.size().
		if (loadMore && items.size() > 0 && position == getItemCount() - 1) {
			return;
		}
		if (holder instanceof EvaluationHolder) {
			EvaluationHolder evaluationHolder = (EvaluationHolder) holder;
			final EvaluationVO evaluation = items.get(position);
			evaluationHolder.planView.setText(evaluation.getPlanName());
			evaluationHolder.startTimeView.setText(evaluation.getStartDate());
			evaluationHolder.endTimeView.setText(evaluation.getEndDate());
			evaluationHolder.moduleView.setText(evaluation.getModule());
			// Without a needed student evaluation the button is made INVISIBLE, which keeps its
			// space in the row.
			if (evaluation.getNeedEvaluateStudent()) {
				evaluationHolder.evaluateView.setVisibility(View.VISIBLE);
				// An existing company evaluation makes the button a "view" action calling
				// onViewEvaluation; otherwise it is an "invite" action calling onInviteEvaluation.
				// Padding is set after each background so the drawable's padding does not replace
				// it.
				if (evaluation.getEvaluateStudent()) {
					evaluationHolder.evaluateView.setText("查看企业评价");
					evaluationHolder.evaluateView.setTextColor(Color.parseColor("#ff0000"));
					evaluationHolder.evaluateView.setBackgroundResource(R.drawable.shape_button_evalue_bg);
					evaluationHolder.evaluateView.setPadding(20, 10, 20, 10);
					evaluationHolder.evaluateView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listener != null) {
								// Hands back the position and record captured when this row was
								// bound.
								listener.onViewEvaluation(position, evaluation);
							}
						}
					});
				} else {
					evaluationHolder.evaluateView.setText("邀请企业评价");
					evaluationHolder.evaluateView.setTextColor(Color.parseColor("#ffffff"));
					evaluationHolder.evaluateView.setBackgroundResource(R.drawable.shape_button_evalue);
					evaluationHolder.evaluateView.setPadding(20, 10, 20, 10);
					evaluationHolder.evaluateView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listener != null) {
								listener.onInviteEvaluation(position, evaluation);
							}
						}
					});
				}
			} else {
				evaluationHolder.evaluateView.setVisibility(View.INVISIBLE);
			}
			// A row tap goes to onItemClick; with no listener set, taps are ignored.
			evaluationHolder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClick(position, evaluation);
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// With loadMore on and 5 items this returns 6; with 0 items it returns 0 whatever loadMore
		// is.
		int size = items.size();
		if (loadMore && size > 0) {
			return size + 1;
		}
		return size;
	}

	/**
	 * One callback each for the view button, the row and the invite button.
	 */
	public interface EvaluationListener {
		void onViewEvaluation(int position, EvaluationVO evaluationVO);

		void onItemClick(int position, EvaluationVO evaluationVO);

		void onInviteEvaluation(int position, EvaluationVO evaluationVO);
	}

	/**
	 * Refreshes the whole list, since both the count and the type of the last position change.
	 */
	public void showLoadMore() {
		loadMore = true;
		this.notifyDataSetChanged();
	}

	public void hideLoadMore() {
		loadMore = false;
		this.notifyDataSetChanged();
	}

	public void setListener(EvaluationListener listener) {
		this.listener = listener;
	}

	/**
	 * Keeps references to the row's child views so binding does not search for them again.
	 */
	class EvaluationHolder extends RecyclerView.ViewHolder {
		TextView planView;
		TextView startTimeView;
		TextView endTimeView;
		TextView evaluateView;
		TextView moduleView;
		LinearLayout container;

		public EvaluationHolder(View itemView) {
			super(itemView);
			initView(itemView);
		}

		private void initView(View itemView) {
			container = (LinearLayout) itemView.findViewById(R.id.lly);
			planView = (TextView) itemView.findViewById(R.id.tv_plan);
			startTimeView = (TextView) itemView.findViewById(R.id.tv_starttime);
			endTimeView = (TextView) itemView.findViewById(R.id.tv_endtime);
			evaluateView = (TextView) itemView.findViewById(R.id.tv_evaluation);
			moduleView = (TextView) itemView.findViewById(R.id.module);
		}
	}

	class EvaluationFooterHolder extends RecyclerView.ViewHolder {

		public EvaluationFooterHolder(View itemView) {
			super(itemView);
			initView(itemView);
		}

		private void initView(View itemView) {

		}
	}
}
