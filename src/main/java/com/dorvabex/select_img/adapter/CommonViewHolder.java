/*
 * Inflates a row layout once, stores itself as the row view's tag, and caches child views by id so
 * list adapters can rebind recycled rows without repeated lookups. obtain either builds a new
 * holder or takes the existing one from a recycled view's tag and updates its position. The
 * chainable setters resolve children through findView and fill them, loading URLs and resource ids
 * through Glide with a stub and an error image.
 */
package com.dorvabex.select_img.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvabex.R;
import com.dorvabex.autolayout.helper.AutoLayoutUtils;

public class CommonViewHolder {

	/**
	 * Child views already looked up, keyed by view id and filled lazily by findView.
	 */
	private final SparseArray<View> views;
	private Context context;
	private View convertView;
	private int position;

	/**
	 * attachToRoot is false, so the parent only supplies layout params; the tag set here is what
	 * obtain later reads back.
	 */
	protected CommonViewHolder(Context context, ViewGroup parent, int layoutRes, int position) {
		this.position = position;
		this.views = new SparseArray<>();
		this.context = context;
		convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
		convertView.setTag(this);
		AutoLayoutUtils.applyAllDimensions(convertView);
	}

	public static CommonViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutRes, int position) {
		CommonViewHolder holder;
		// A null convertView means no recycled row is offered; otherwise the view must have been
		// created here, because its tag is cast back to the holder.
		if (convertView == null) {
			holder = new CommonViewHolder(context, parent, layoutRes, position);
		} else {
			holder = (CommonViewHolder) convertView.getTag();
			// The recycled holder keeps its cached children but takes the new position, since
			// binding code and click handlers read getPosition.
			holder.position = position;
		}
		return holder;
	}

	public CommonViewHolder setText2(int viewId, String text) {
		TextView view = findView(viewId);
		view.setText(text);
		return this;
	}

	public CommonViewHolder setImageResource2(int viewId, int imageRes) {
		ImageView view = findView(viewId);
		view.setImageResource(imageRes);
		return this;
	}

	public View getConvertView() {
		return convertView;
	}

	public <T extends View> T findView(int id) {
		View view = views.get(id);
		// A miss queries the row's hierarchy once, and the result is stored even when it is null.
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return (T) view;
	}

	public int getPosition() {
		return position;
	}

	public CommonViewHolder setImageBitmap2(int viewId, Bitmap bitmap) {
		ImageView view = findView(viewId);
		view.setImageBitmap(bitmap);
		return this;
	}

	public CommonViewHolder setImageUrl(int viewId, String url) {
		ImageView view = findView(viewId);
		// Glide shows img_stub while loading and img_error if the load fails.
		Glide.with(context).load(url)
						.placeholder(R.drawable.img_stub).error(R.drawable.img_error).into(view);
		return this;
	}

	public CommonViewHolder setImageResId(int viewId, int resId) {
		ImageView view = findView(viewId);
		Glide.with(context).load(resId)
						.placeholder(R.drawable.img_stub).error(R.drawable.img_error).into(view);
		return this;
	}


	// The names the row adapters of com.dorvabex.weight call.

	public <T extends View> T getView(int id) {
		return findView(id);
	}

	public CommonViewHolder setText(int viewId, CharSequence text) {
		TextView view = findView(viewId);
		view.setText(text);
		return this;
	}

	public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
		findView(viewId).setOnClickListener(listener);
		return this;
	}

}
