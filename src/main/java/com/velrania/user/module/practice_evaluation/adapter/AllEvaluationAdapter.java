/*
 * Shows evaluation records in a RecyclerView. Each row has the plan name, start and end dates,
 * module, an evaluated or not-evaluated status label and an optional company-evaluation button.
 * While loading more is switched on, one footer row is added at the end. getItemCount,
 * getItemViewType and onBindViewHolder share one rule: a footer exists only when loadMore is true
 * and the list is non-empty, so that extra last position is built from item_footer and never bound
 * to data. Taps on the row or the button go to the listener set through setListener, if any;
 * showLoadMore and hideLoadMore flip the footer flag and refresh the whole list.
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
 * @Description 所有评价的列表适配器
 */
public class AllEvaluationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View type codes returned by getItemViewType and checked in onCreateViewHolder; any value
	 * other than TYPE_FOOTER produces a normal evaluation row.
	 */
	private static final int TYPE_ITEM = 1;
	private static final int TYPE_FOOTER = 2;
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * The caller's list is held by reference and read on every count and bind, so a caller that
	 * changes it must notify the adapter afterwards.
	 */
	private List<EvaluationVO> items;
	/**
	 * When true and items is non-empty, one footer position is appended after the last item.
	 */
	private boolean loadMore = false;
	private AllEvaluationListener listener;


	/**
	 * The inflater is built from the activity once and reused for every row and footer.
	 */
	public AllEvaluationAdapter(Activity activity, List<EvaluationVO> items) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_FOOTER) {
			// The footer has no data of its own; its holder only wraps the inflated item_footer
			// view.
			return new AllEvaluationFooterHolder(inflater.inflate(R.layout.item_footer, null));
		}
		View labelView = inflater.inflate(R.layout.item_all_evaluation, null);
		return new AllEvaluationHolder(labelView);
	}

	@Override
	public int getItemViewType(int position) {
		// The footer is always the last position, e.g. with 5 items and loadMore on, getItemCount
		// is 6 and position 5 returns TYPE_FOOTER.
		if (loadMore && items.size() > 0 && getItemCount() - 1 == position) {
			return TYPE_FOOTER;
		}
		return TYPE_ITEM;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Returns before items.get for the footer position, whose index equals items.size() and
		// would be out of range.
		if (loadMore && items.size() > 0 && position == getItemCount() - 1) {
			return;
		}
		if (holder instanceof AllEvaluationHolder) {
			AllEvaluationHolder allHolder = (AllEvaluationHolder) holder;
			final EvaluationVO evaluation = items.get(position);
			allHolder.planView.setText(evaluation.getPlanName());
			allHolder.startTimeView.setText(evaluation.getStartDate());
			allHolder.endTimeView.setText(evaluation.getEndDate());
			allHolder.moduleView.setText(evaluation.getModule());
			// The status label shows "evaluated" or "not evaluated", each with its own text color.
			if (evaluation.getEvaluated()) {
				allHolder.statusView.setText("已评价");
				allHolder.statusView.setTextColor(Color.parseColor("#f1a279"));
			} else {
				allHolder.statusView.setText("未评价");
				allHolder.statusView.setTextColor(Color.parseColor("#939393"));
			}
			// The button appears only when the record needs a student evaluation; INVISIBLE rather
			// than GONE keeps its space so the row layout does not shift.
			if (evaluation.getNeedEvaluateStudent()) {
				allHolder.evaluateView.setVisibility(View.VISIBLE);
				// An existing company evaluation turns the button into "view" and routes to
				// onViewEvaluation; otherwise it reads "invite" and routes to onInviteEvaluation.
				// Padding is set after the background in both branches so the drawable's own
				// padding does not take over.
				if (evaluation.getEvaluateStudent()) {
					allHolder.evaluateView.setText("查看企业评价");
					allHolder.evaluateView.setTextColor(Color.parseColor("#ff0000"));
					allHolder.evaluateView.setBackgroundResource(R.drawable.shape_button_evalue_bg);
					allHolder.evaluateView.setPadding(20, 10, 20, 10);
					allHolder.evaluateView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listener != null) {
								// Passes the position and record captured when this row was bound.
								listener.onViewEvaluation(position, evaluation);
							}
						}
					});
				} else {
					allHolder.evaluateView.setText("邀请企业评价");
					allHolder.evaluateView.setTextColor(Color.parseColor("#ffffff"));
					allHolder.evaluateView.setBackgroundResource(R.drawable.shape_button_evalue);
					allHolder.evaluateView.setPadding(20, 10, 20, 10);
					allHolder.evaluateView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listener != null) {
								listener.onInviteEvaluation(position, evaluation);
							}
						}
					});
				}
			} else {
				allHolder.evaluateView.setVisibility(View.INVISIBLE);
			}
			// A tap on the whole row goes to onItemClick; the null checks mean taps do nothing
			// until setListener has been called.
			allHolder.container.setOnClickListener(new View.OnClickListener() {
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
		// The item count plus one footer slot when loadMore is on; an empty list never gets a
		// footer, so 0 items gives 0.
		int size = items.size();
		if (loadMore && size > 0) {
			return size + 1;
		}
		return size;
	}

	/**
	 * One callback for each tap target: the view button, the row itself and the invite button.
	 */
	public interface AllEvaluationListener {
		void onViewEvaluation(int position, EvaluationVO evaluationVO);

		void onItemClick(int position, EvaluationVO evaluationVO);

		void onInviteEvaluation(int position, EvaluationVO evaluationVO);
	}

	/**
	 * notifyDataSetChanged rebinds everything, because both the count and the type of the last
	 * position change.
	 */
	public void showLoadMore() {
		loadMore = true;
		this.notifyDataSetChanged();
	}

	public void hideLoadMore() {
		loadMore = false;
		this.notifyDataSetChanged();
	}

	public void setListener(AllEvaluationListener listener) {
		this.listener = listener;
	}

	/**
	 * Looks up each child view once per holder so that binding only sets values.
	 */
	class AllEvaluationHolder extends RecyclerView.ViewHolder {
		TextView planView;
		TextView startTimeView;
		TextView endTimeView;
		TextView evaluateView;
		TextView statusView;
		TextView moduleView;
		LinearLayout container;


		public AllEvaluationHolder(View itemView) {
			super(itemView);
			initView(itemView);
		}

		private void initView(View itemView) {
			planView = (TextView) itemView.findViewById(R.id.tv_plan);
			startTimeView = (TextView) itemView.findViewById(R.id.tv_starttime);
			endTimeView = (TextView) itemView.findViewById(R.id.tv_endtime);
			evaluateView = (TextView) itemView.findViewById(R.id.tv_evaluation);
			statusView = (TextView) itemView.findViewById(R.id.tv_isevaluation);
			moduleView = (TextView) itemView.findViewById(R.id.module);
			container = (LinearLayout) itemView.findViewById(R.id.lly);
		}
	}

	class AllEvaluationFooterHolder extends RecyclerView.ViewHolder {

		public AllEvaluationFooterHolder(View itemView) {
			super(itemView);
			initView(itemView);
		}

		private void initView(View itemView) {

		}
	}
}
