/*
 * Binds the type-1 row of a multi-type list of BlogVO items. It shares that list with
 * CommentAdapter, which takes type 2. convert works on the BlogDetailVO held by the item: praise
 * taps write the new state back into that object and post an RxBlog on the "BLOG_EVENT" bus. The
 * fold-input listener is optional and set after construction. The review label depends on the
 * isMarking flag given at construction, the reviewer flag and whether the session uid matches the
 * author.
 */
package com.velrania.user.module.blog.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.GridViewInScroll;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog.entity.BlogDetailReviewedInfoVO;
import com.velrania.user.module.blog.entity.BlogDetailVO;
import com.velrania.user.module.blog.entity.BlogVO;
import com.velrania.user.module.home.adapter.BangdiImageAdapter;

import java.util.ArrayList;

/**
 * The blog row (type 1) at the top of a blog's detail page: the author, the plan, the text and
 * pictures, praise and comment counts, and the review state when the page is opened for marking
 * or by the author. Tapping the text or the comment count asks the page to fold its input.
 */
public class BlogContentAdapter implements ItemViewDelegate<BlogVO> {

    /**
     * Used to start the photo viewer and user pages and to read the session; starting screens from
     * an Activity needs no new-task flag.
     */
    private Activity activity;
    /**
     * When true, the review label shows whenever review info exists, whoever is viewing.
     */
    private boolean isMarking;
    /**
     * Passed on to PraiseHelper.praise with each praise request.
     */
    private BaseView view;
    private OnInputHideListener inputHideListener;

    /**
     * The callback this row uses to ask its page to fold the input; it is null until
     * setOnInputHideListener is called.
     */
    public interface OnInputHideListener {
        void onInputHide();
    }

    public BlogContentAdapter(Activity activity, boolean isMarking, BaseView view) {
        this.activity = activity;
        this.isMarking = isMarking;
        this.view = view;
    }

    public void setOnInputHideListener(OnInputHideListener listener) {
        this.inputHideListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_bangdi_blog;
    }

    @Override
    public boolean isForViewType(BlogVO item, int position) {
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, BlogVO item, int position) {
        // The row keeps a reference to the item's own BlogDetailVO, so changes made in the praise
        // callback remain for the next bind of this row.
        final BlogDetailVO blog = item.getBlog();
        HeaderLayout hl = holder.getView(R.id.hl);
        hl.setUid(blog.getBlogUid());
        hl.setName(blog.getBlogUsername());
        hl.setHeaderUrl(blog.getBlogUserImgUrl());
        // One listener serves both the avatar and the nickname, and both open the author's page.
        View.OnClickListener openUser = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PraiseHelper.openUserPage(activity, blog.getBlogUid());
            }
        };
        hl.setOnClickListener(openUser);
        holder.setText(R.id.tv_nick, blog.getBlogUsername());
        holder.getView(R.id.tv_nick).setOnClickListener(openUser);
        // The badge shows only for auth values 2 and 5; any other value, 0 included, hides it.
        holder.setVisibility(R.id.iv_auth_icon, blog.getAuth() == 2 || blog.getAuth() == 5 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_school, blog.getBlogUniName());
        holder.setText(R.id.tv_time, blog.getBlogTime());
        holder.setText(R.id.tv_title, blog.getBlogTitle());
        // The report icon, web view and inline comment list belong to the shared item_bangdi_blog
        // layout and are always hidden on this page.
        holder.setVisibility(R.id.iv_report, View.GONE);
        holder.setVisibility(R.id.webview, View.GONE);
        holder.setVisibility(R.id.lvis_comment, View.GONE);
        holder.setText(R.id.tv_content, StringUtils.getDisplayText(blog.getBlogBody()));
        holder.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputHideListener != null) {
                    inputHideListener.onInputHide();
                }
            }
        });

        GridViewInScroll gvisImg = holder.getView(R.id.gvis_img);
        // Each bind creates a new image adapter that starts empty and is then filled with the
        // blog's images, replacing the grid's previous adapter.
        BangdiImageAdapter imageAdapter = new BangdiImageAdapter(activity, gvisImg, new ArrayList<String>());
        gvisImg.setAdapter(imageAdapter);
        imageAdapter.updateImages(blog.getBlogImgs());
        gvisImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                // The photo list is rebuilt from getBlogImgs on every tap; the tapped cell index
                // goes out as IMG_POS, so tapping the third thumbnail sends 2.
                ArrayList<PhotoInfo> photos = new ArrayList<>();
                for (String url : blog.getBlogImgs()) {
                    PhotoInfo photo = new PhotoInfo();
                    photo.setUrl(url);
                    photos.add(photo);
                }
                PhotoList photoList = new PhotoList();
                photoList.setPhotoInfos(photos);
                Intent intent = new Intent(activity, PhotoViewActivity.class);
                intent.putExtra("IMG_DATA", photoList);
                intent.putExtra("IMG_POS", pos);
                activity.startActivity(intent);
            }
        });

        // Declared final so the click listener can hand both views to PraiseHelper, which receives
        // them for updating.
        final ImageView ivDing = holder.getView(R.id.iv_ding);
        final TextView tvDingNum = holder.getView(R.id.tv_ding_num);
        // A userPraise of 1 shows the filled icon; any other value shows the plain one.
        ivDing.setImageResource(blog.getBlogUserPraise() == 1 ? R.drawable.icon_ding_on : R.drawable.icon_ding);
        tvDingNum.setText(String.valueOf(blog.getBlogLikeCount()));
        holder.getView(R.id.lly_ding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and no praise request is made.
                if (!UserSession.isLoggedIn(activity)) {
                    PraiseHelper.toLogin(activity);
                    return;
                }
                // The current praise flag and count go in; the callback receives the new pair.
                PraiseHelper.praise(activity, view, blog.getBlogId(), "blog", blog.getBlogUserPraise(),
                        blog.getBlogLikeCount(), ivDing, tvDingNum, new PraiseHelper.PraiseCallback() {
                            @Override
                            public void onPraiseChanged(int userPraise, int count) {
                                // Writing back into blog keeps later binds of this row in step
                                // with what PraiseHelper showed; the event (2, id, praised flag,
                                // count) goes to any BLOG_EVENT subscriber.
                                blog.setBlogUserPraise(userPraise);
                                blog.setBlogLikeCount(count);
                                RxBus.getInstance().post("BLOG_EVENT", new RxBlog(2, blog.getBlogId(), userPraise == 1, count));
                            }
                        });
            }
        });
        // The comment count is set once per bind; nothing in this row changes it.
        holder.setText(R.id.tv_comment_num, String.valueOf(blog.getBlogCommentCount()));
        // The comment icon only asks for the input to fold and opens nothing itself.
        holder.getView(R.id.iv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputHideListener != null) {
                    inputHideListener.onInputHide();
                }
            }
        });

        // The review state is shown when marking, to the reviewer, and to the author.
        TextView tvMarkingState = holder.getView(R.id.tv_blog_marking_state);
        BlogDetailReviewedInfoVO reviewed = blog.getReviewedInfo();
        // With no review info the label stays hidden whatever the other flags say. With review
        // info, a viewer who is not marking, not the reviewer and not the author also sees
        // nothing.
        boolean showReview = reviewed != null && (isMarking || reviewed.getIsReviewers() == 1
                || UserSession.getUid(activity).equals(blog.getBlogUid()));
        if (showReview) {
            tvMarkingState.setVisibility(View.VISIBLE);
            // Status 1 shows the reviewed label and 3 the returned label; any other value, such as
            // 0 or 2, shows the not-reviewed label.
            switch (reviewed.getReviewedStatus()) {
                case 1:
                    tvMarkingState.setText("已批阅");
                    break;
                case 3:
                    tvMarkingState.setText("已退回");
                    break;
                default:
                    tvMarkingState.setText("未批阅");
                    break;
            }
        } else {
            tvMarkingState.setVisibility(View.GONE);
        }
        // The marking list in the layout is always hidden in this row.
        holder.setVisibility(R.id.lvis_blog_marking, View.GONE);
    }
}
