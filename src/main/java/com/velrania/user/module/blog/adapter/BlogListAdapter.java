/*
 * Binds each BlogDetailVO to a card row in a RecyclerView list: author header, text, image grid,
 * label chips, visibility block, and browse, like and comment counts. convert runs on every bind
 * and sets each view's state in both branches, because rows are recycled and would otherwise keep
 * an earlier blog's state. Taps open the user page, a photo viewer, or BlogActivity with the blog
 * id. A like goes through PraiseHelper, whose callback writes the new state back into the row's
 * model and onto the RxBus. The index of the last opened row is kept in a field that callers read
 * through getPosition.
 */
package com.velrania.user.module.blog.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.FlowLayout;
import com.dorvabex.weight.GridViewInScroll;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.base.rx.RxDynamic;
import com.velrania.user.module.blog.entity.BlogDetailVO;
import com.velrania.user.module.blog.ui.BlogActivity;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.home.adapter.BangdiImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：日周月志
 */
public class BlogListAdapter extends CommonAdapter<BlogDetailVO> {

    /**
     * Index of the row whose body was last tapped. It stays 0 until the first tap and is set
     * before BlogActivity starts, so a caller can read it through getPosition afterwards.
     */
    private int position;
    /**
     * Handed to PraiseHelper.praise on every like tap; the adapter uses it nowhere else.
     */
    private com.velrania.user.base.BaseView baseCallback;

    public BlogListAdapter(Context context, List<BlogDetailVO> datas, com.velrania.user.base.BaseView callback) {
        super(context, R.layout.item_bangdi_blog_new, datas);
        this.baseCallback = callback;
    }

    @Override
    protected void convert(com.dorvabex.adapter.recycleview.ViewHolder viewHolder, final BlogDetailVO blog, final int position) {
        // Only these two getAuth values show the icon. Any other value hides it with INVISIBLE, so
        // the row keeps the icon's space.
        if(blog.getAuth() == 2 || blog.getAuth() == 5) {
            viewHolder.setVisibility(R.id.iv_auth_icon, View.VISIBLE);
        } else {
            viewHolder.setVisibility(R.id.iv_auth_icon, View.INVISIBLE);
        }
        final TextView tvNick = (TextView) viewHolder.getView(R.id.tv_nick);
        tvNick.setText(blog.getBlogUsername());
        tvNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PraiseHelper.openUserPage(mContext, blog.getBlogUid());
            }
        });

        HeaderLayout hl = (HeaderLayout) viewHolder.getView(R.id.hl);//拿布局中得id可以在adapter中调用自定义控件得属性
        hl.setUid(blog.getBlogUid());
        hl.setName(blog.getBlogUsername());
        hl.setHeaderUrl(blog.getBlogUserImgUrl());
        hl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PraiseHelper.openUserPage(mContext, blog.getBlogUid());
            }
        });

        viewHolder.setText(R.id.tv_school, blog.getBlogUniName());

        // Time and report views are hidden for every row in this list.
        viewHolder.setVisibility(R.id.tv_time, View.INVISIBLE);
        viewHolder.setVisibility(R.id.iv_report, View.INVISIBLE);

        viewHolder.setText(R.id.tv_content, StringUtils.getDisplayText(blog.getBlogBody()).toString());

        //图片
        GridViewInScroll gvisImg = (GridViewInScroll) viewHolder.getView(R.id.gvis_img);
        // A new image adapter with an empty list is built on every bind and then filled by
        // updateImages, so a recycled row never shows the previous blog's pictures.
        BangdiImageAdapter adapter = new BangdiImageAdapter(mContext, gvisImg, new ArrayList<String>());
        gvisImg.setAdapter(adapter);

        adapter.updateImages(blog.getBlogImgs());

        gvisImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the tapped image's index in the grid and shadows the row
                // position. The viewer gets every image URL of the blog in order plus this index;
                // tapping the third image sends IMG_POS 2.
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                PhotoList photolist = new PhotoList();
                ArrayList<PhotoInfo> photos = new ArrayList<PhotoInfo>();
                for (String item : blog.getBlogImgs()) {
                    PhotoInfo photo = new PhotoInfo();
                    photo.setUrl(item);
                    photos.add(photo);
                }
                photolist.setPhotoInfos(photos);
                intent.putExtra("IMG_DATA",photolist);
                intent.putExtra("IMG_POS",position);
                mContext.startActivity(intent);
            }
        });
        //标签
        FlowLayout fly = (FlowLayout) viewHolder.getView(R.id.flow_labs);
        // Old label chips are removed first, because without this a recycled row would pile up the
        // tags of earlier blogs.
        fly.removeAllViews();
        List<Id8NameVO> labels = blog.getLabels();
        if (labels != null && labels.size() > 0) {
            for (Id8NameVO item : labels) {
                View tag = View.inflate(mContext, R.layout.item_blog_lab,null);
                TextView tvName = (TextView) tag.findViewById(R.id.tv_name);
                tvName.setText(item.getName());
                fly.addView(tag);
            }
        }
        //分享可见性

        if ("2".equals(blog.getBlogVisit())) {
            // The block shows only when the visit value is exactly the string "2"; null or any
            // other value hides it with GONE.
            viewHolder.setVisibility(R.id.lly_visicty, View.VISIBLE);
        } else {
            viewHolder.setVisibility(R.id.lly_visicty, View.GONE);
        }
        //浏览
        viewHolder.setText(R.id.tv_browse_num, String.valueOf(blog.getBlogBrowseCount()));
        //点赞
        final ImageView ding = (ImageView) viewHolder.getView(R.id.iv_ding);
        final TextView tvDingNum = (TextView) viewHolder.getView(R.id.tv_ding_num);
        tvDingNum.setText(String.valueOf(blog.getBlogLikeCount()));
        // The icon follows the stored praise flag: 1 shows the on icon, and any other value shows
        // the plain one.
        if (blog.getBlogUserPraise() == 1) {
            ding.setImageResource(R.drawable.icon_ding_on);
        } else {
            ding.setImageResource(R.drawable.icon_ding);
        }
        ding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PraiseHelper receives the current flag and count plus both views. The callback
                // stores the returned state in the model so later binds and taps start from it,
                // then posts it on DYNAMIC_EVENT with the flag turned into a boolean.
                PraiseHelper.praise(mContext, baseCallback, blog.getBlogId(), "blog", blog.getBlogUserPraise(), blog.getBlogLikeCount(), ding, tvDingNum, new PraiseHelper.PraiseCallback() {
                    @Override
                    public void onPraiseChanged(int userPraise, int count) {
                        blog.setBlogUserPraise(userPraise);
                        blog.setBlogLikeCount(count);
                        RxBus.getInstance().post("DYNAMIC_EVENT", new RxDynamic(2, blog.getBlogId(),
                                userPraise == 1 ? true : false, count));
                    }
                });
            }
        });
        //评论
        viewHolder.setText(R.id.tv_comment_num, String.valueOf(blog.getBlogCommentCount()));
        viewHolder.setOnClickListener(R.id.lly_blog, new View.OnClickListener() {//日记详情
            @Override
            public void onClick(View v) {
                // Records the row index, bumps the browse count in the model and rebinds the row,
                // so a count of 5 shows 6 when BlogActivity opens. The id is passed as a string
                // extra.
                BlogListAdapter.this.position = position;
                blog.setBlogBrowseCount(blog.getBlogBrowseCount() + 1);
                notifyItemChanged(position);
                Intent intent = new Intent(mContext, BlogActivity.class);
                intent.putExtra("ID", String.valueOf(blog.getBlogId()));
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 获取当前点击的position
     */
    public int getPosition() {
        return position;
    }
}
