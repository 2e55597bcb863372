/*
 * Feeds a RecyclerView with blog rows from a caller-supplied DbBlog list, optionally followed by
 * one footer row. getItemCount, getItemViewType and onBindViewHolder share the same footer rule:
 * the footer exists only while footerVisible is set and the list is non-empty, and it always takes
 * the last position. onBindViewHolder fills a BlogViewHolder from a DbBlog and wires click
 * handlers. These open the detail, photo, profile or login screens, or call BlogApi4.praise and
 * update the row and the DbBlog in place when the server answers. The row opened last is
 * remembered in clickPosition.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.DisplayUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.GridViewInScroll;
import com.dorvabex.weight.HeaderLayout;
import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.activity.BlogActivity;
import com.velrania.user.activity.LoginActivity;
import com.velrania.user.activity.PersonActivity;
import com.velrania.user.activity.PersonOtherActivity;
import com.velrania.user.activity.PhotoViewActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.PhotoInfo;
import com.velrania.user.bean.PhotoList;
import com.velrania.user.db.bean.DbBlog;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogApi4;
import com.velrania.user.view.BlogActionMenu;
import com.velrania.user.view.BlogReportDialog;

import java.util.ArrayList;

/**
 * 帮地adapter
 */

public class BlogListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View types returned by getItemViewType and switched on in onCreateViewHolder; any value
	 * other than VIEW_TYPE_FOOTER builds a blog row.
	 */
	static final int VIEW_TYPE_ITEM = 1;
	static final int VIEW_TYPE_FOOTER = 2;
	/**
	 * Set by the row click handler just before BlogActivity starts and read back through
	 * getClickPosition; stays 0 until a row is clicked.
	 */
	int clickPosition;

	Activity activity;
	LayoutInflater inflater;
	/**
	 * Kept as the same reference the caller passed, so the caller can change its contents and then
	 * call a notify method.
	 */
	ArrayList<DbBlog> blogs;
	boolean footerVisible = false;

	int screenWidth;


	public BlogListAdapter(Activity activity, ArrayList<DbBlog> blogs) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.blogs = blogs;
		// Only the first entry of the returned array, the width, is kept.
		int[] size = DisplayUtils.getScreenSize(activity, false);
		screenWidth = size[0];
	}

	@Override
	public int getItemViewType(int position) {
		int itemView = VIEW_TYPE_ITEM;
		// With 5 blogs and the footer on, getItemCount is 6 and position 5 is the footer; with no
		// blogs no footer is counted, so nothing here matches.
		if (footerVisible && blogs.size() > 0) {
			if (getItemCount() - 1 == position)
				itemView = VIEW_TYPE_FOOTER;
		}
		return itemView;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		switch (viewType) {
			case VIEW_TYPE_FOOTER:
				holder = new BlogListFooterHolder(inflater.inflate(R.layout.item_footer, null));
				break;
			default:
				// Each blog row holder gets the activity so its image and comment adapters can be
				// built with it.
				holder = new BlogViewHolder(inflater.inflate(R.layout.item_bangdi_blog, null), activity);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holderBlog, final int position) {
		// 底部加载项不绑定数据
		if (footerVisible && blogs.size() > 0) {
			// Without this return the footer position would be used as an index into blogs, one
			// past its end.
			if (position == getItemCount() - 1) {
				return;
			}
		}
		final DbBlog blog = blogs.get(position);
		// The cast holds because every non-footer position gets VIEW_TYPE_ITEM and
		// onCreateViewHolder builds a BlogViewHolder for it.
		final BlogViewHolder holder = (BlogViewHolder) holderBlog;
		// Only auth values 2 and 5 show the badge; every other value hides it, which also clears
		// it on a recycled view.
		if (blog.getDbUser().getAuth() == 2 || blog.getDbUser().getAuth() == 5) {
			holder.authIcon.setVisibility(View.VISIBLE);
		} else {
			holder.authIcon.setVisibility(View.GONE);
		}
		holder.nickName.setText(blog.getDbUser().getNickname());
		holder.schoolName.setText(blog.getDbUser().getSchool_name());
		holder.timeText.setText(blog.getBlog_time());
		holder.commentCount.setText(String.valueOf(blog.getBlog_comment_count()));
		holder.dingCount.setText(String.valueOf(blog.getBlog_like_count()));
		holder.contentView.setText(StringUtils.formatText(blog.getBlog_body()));
		holder.headerLayout.setUid(blog.getDbUser().getUid());
		holder.headerLayout.setName(blog.getDbUser().getNickname());
		holder.headerLayout.setHeaderUrl(blog.getDbUser().getUser_img_url());
		// The grid adapter is created once per holder in bindViews, and only its image list is
		// swapped here on each bind.
		holder.imageAdapter.setImages(blog.getBlog_imgs());
		// For the signed-in author the icon opens BlogActionMenu, and is shown only when the blog
		// is editable or deletable; other readers always see it, and it opens the report dialog,
		// or the login screen when not signed in.
		if (blog.getDbUser().getUid().equals(UserSession.getUserId(activity))) {
			if (blog.getBlog_can_edit() == 1 || blog.getBlog_can_delete() == 1) {
				holder.reportIcon.setVisibility(View.VISIBLE);
				holder.reportIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						BlogActionMenu blogActionMenu = new BlogActionMenu(activity, v);
						blogActionMenu.show(blog);
					}
				});
			} else {
				holder.reportIcon.setVisibility(View.GONE);
			}
		} else {
			holder.reportIcon.setVisibility(View.VISIBLE);
			holder.reportIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (UserSession.isLogin(activity)) {
						BlogReportDialog blogReportDialog = new BlogReportDialog(activity, v);
						blogReportDialog.show(1, blog.getBlog_id(), blog.getDbUser().getUid());
					} else {
						Intent intent = new Intent(activity, LoginActivity.class);
						intent.putExtra("TYPE", 2);
						activity.startActivity(intent);
					}
				}
			});
		}

		//点赞
		if (blog.getBlog_user_praise() == 1) {
			holder.dingIcon.setImageResource(R.drawable.icon_ding_on);
		} else {
			holder.dingIcon.setImageResource(R.drawable.icon_ding);
		}
		final ImageView priaseIcon = holder.dingIcon;
		final TextView priaseCount = holder.dingCount;
		holder.dingIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserSession.isLogin(activity)) {
					// The requested state is the opposite of the current one: a blog not yet
					// praised (0) sends 1, a praised one sends 0.
					int state = blog.getBlog_user_praise() == 1 ? 0 : 1;
					BlogApi4.praise(activity, UserSession.getUserId(activity), "blog", blog.getBlog_id(), state,
							new ResponseCallback<BaseResponse<String>>(activity, true) {
								@Override
								public void onResult(BaseResponse<String> result) {
									super.onResult(result);
									// Only status 0 changes anything: the local DbBlog and the
									// captured icon and count views are flipped to match, so the
									// row shows the new state without reloading. Example: 7 likes,
									// not praised, becomes praised with 8 likes; a second
									// successful tap returns it to 7. Any other status leaves both
									// unchanged.
									switch (result.getStates()) {
										case 0:
											if (blog.getBlog_user_praise() == 1) {
												blog.setBlog_user_praise(0);
												priaseIcon.setImageResource(R.drawable.icon_ding);
												int count = blog.getBlog_like_count() - 1;
												blog.setBlog_like_count(count);
												priaseCount.setText(String.valueOf(count));
											} else {
												blog.setBlog_user_praise(1);
												priaseIcon.setImageResource(R.drawable.icon_ding_on);
												int count = blog.getBlog_like_count() + 1;
												blog.setBlog_like_count(count);
												priaseCount.setText(String.valueOf(count));
											}
											break;
									}
								}
							});
				} else {
					Intent intent = new Intent(activity, LoginActivity.class);
					intent.putExtra("TYPE", 2);
					activity.startActivity(intent);
				}
			}
		});

		holder.blogLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is the adapter position captured when this row was bound.
				clickPosition = position;
				Intent intent = new Intent(activity, BlogActivity.class);
				intent.putExtra("ID", blog.getBlog_id());
				activity.startActivity(intent);
			}
		});
		holder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, PhotoViewActivity.class);
				PhotoList photoList = new PhotoList();
				ArrayList<PhotoInfo> images = new ArrayList<>();
				// Each image URL string is wrapped in a PhotoInfo so the whole set travels as one
				// PhotoList extra, with IMG_POS telling the viewer which one to show first.
				for (String img : blog.getBlog_imgs()) {
					PhotoInfo photo = new PhotoInfo();
					photo.setUrl(img);
					images.add(photo);
				}
				photoList.setPhotoInfos(images);
				intent.putExtra("DATA", photoList);
				intent.putExtra("IMG_POS", position);
				activity.startActivity(intent);
			}
		});
		holder.nickName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Signed-in users go to their own PersonActivity when the author is themselves,
				// otherwise to PersonOtherActivity with the author's uid; signed-out users go to
				// login.
				if (UserSession.isLogin(activity)) {
					if (UserSession.getUserId(activity).equals(blog.getDbUser().getUid())) {
						Intent intent = new Intent(activity, PersonActivity.class);
						activity.startActivity(intent);
					} else {
						Intent intent = new Intent(activity, PersonOtherActivity.class);
						intent.putExtra("ID", blog.getDbUser().getUid());
						activity.startActivity(intent);
					}
				} else {
					Intent intent = new Intent(activity, LoginActivity.class);
					intent.putExtra("TYPE", 2);
					activity.startActivity(intent);
				}
			}
		});
		// Same routing as the nickname click, so the avatar and the name lead to the same place.
		holder.headerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserSession.isLogin(activity)) {
					if (UserSession.getUserId(activity).equals(blog.getDbUser().getUid())) {
						Intent intent = new Intent(activity, PersonActivity.class);
						activity.startActivity(intent);
					} else {
						Intent intent = new Intent(activity, PersonOtherActivity.class);
						intent.putExtra("ID", blog.getDbUser().getUid());
						activity.startActivity(intent);
					}
				} else {
					Intent intent = new Intent(activity, LoginActivity.class);
					intent.putExtra("TYPE", 2);
					activity.startActivity(intent);
				}
			}
		});

		//可见范围标识
		if ("2".equals(blog.getBlog_visicty())) {
			// Only a visibility value equal to the string "2" reaches here; null or any other
			// value takes the else branch and hides the marker.
			holder.visibilityLayout.setVisibility(View.VISIBLE);
		} else {
			holder.visibilityLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * Looks up its child views once in the constructor so binding only sets values; it also owns a
	 * BlogImageAdapter and a BlogCommentAdapter, each attached to its own list view.
	 */
	class BlogViewHolder extends RecyclerView.ViewHolder {

		Context context;
		LinearLayout blogLayout;
		HeaderLayout headerLayout;
		ImageView authIcon;
		TextView nickName;
		TextView schoolName;
		TextView timeText;
		ImageView reportIcon;
		TextView contentView;

		ImageView dingIcon;
		TextView dingCount;
		ImageView commentIcon;
		TextView commentCount;

		GridViewInScroll imageGrid;
		BlogImageAdapter imageAdapter;
		ListViewInScroll commentList;
		BlogCommentAdapter commentAdapter;
		TextView lookMore;
		LinearLayout visibilityLayout;


		public BlogViewHolder(View itemView, Context context) {
			super(itemView);
			this.context = context;
			bindViews(itemView);
		}

		private void bindViews(View itemView) {
			blogLayout = (LinearLayout) itemView.findViewById(R.id.lly_blog);
			authIcon = (ImageView) itemView.findViewById(R.id.iv_auth_icon);
			headerLayout = (HeaderLayout) itemView.findViewById(R.id.hl);
			dingIcon = (ImageView) itemView.findViewById(R.id.iv_ding);
			commentIcon = (ImageView) itemView.findViewById(R.id.iv_comment);
			nickName = (TextView) itemView.findViewById(R.id.tv_nick);
			schoolName = (TextView) itemView.findViewById(R.id.tv_school);
			timeText = (TextView) itemView.findViewById(R.id.tv_time);
			reportIcon = (ImageView) itemView.findViewById(R.id.iv_report);
			contentView = (TextView) itemView.findViewById(R.id.tv_content);
			dingCount = (TextView) itemView.findViewById(R.id.tv_ding_num);
			commentCount = (TextView) itemView.findViewById(R.id.tv_comment_num);
			imageGrid = (GridViewInScroll) itemView.findViewById(R.id.gvis_img);
			// Starts empty; onBindViewHolder fills it per blog through setImages.
			imageAdapter = new BlogImageAdapter(context, imageGrid, new ArrayList<>());
			imageGrid.setAdapter(imageAdapter);
			commentList = (ListViewInScroll) itemView.findViewById(R.id.lvis_comment);
			commentAdapter = new BlogCommentAdapter(context, commentList, new ArrayList<>());
			commentList.setAdapter(commentAdapter);
			lookMore = (TextView) itemView.findViewById(R.id.tv_look_more);
			visibilityLayout = (LinearLayout) itemView.findViewById(R.id.lly_visicty);
		}

	}

	/**
	 * Holds the inflated item_footer layout with nothing to bind.
	 */
	class BlogListFooterHolder extends RecyclerView.ViewHolder {

		public BlogListFooterHolder(View itemView) {
			super(itemView);
			bindViews(itemView);
		}

		private void bindViews(View itemView) {

		}
	}

	@Override
	public int getItemCount() {
		int count = blogs.size();
		// Adds one slot for the footer only when there is at least one blog before it.
		if (footerVisible && blogs.size() > 0) {
			count += 1;
		}
		return count;
	}

	/**
	 * A full refresh is used because the item count changes by one when the list is non-empty.
	 */
	public void showFooter() {
		footerVisible = true;
		notifyDataSetChanged();
	}

	public void hideFooter() {
		footerVisible = false;
		notifyDataSetChanged();
	}

	/**
	 * Returns the position recorded by the last row click, or 0 if none.
	 */
	public int getClickPosition() {
		return clickPosition;
	}

}
