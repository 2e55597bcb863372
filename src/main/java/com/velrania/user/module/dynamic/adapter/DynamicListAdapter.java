/*
 * Feeds a RecyclerView with a list of posts, one row per MyDynamicVO, plus an optional footer row
 * at the end. getItemCount, getItemViewType and onBindViewHolder all test the same condition
 * (footer flag on and list non-empty), so the footer row is never looked up in the list. Each post
 * row is filled from its item and given click handlers that open the image viewer, the post page
 * or a user profile, and that toggle a like through PraiseHelper. showFooter and hideFooter flip
 * the flag and redraw the whole list, because both the row count and the last row's type change.
 */
package com.velrania.user.module.dynamic.adapter;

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

import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.weight.FlowLayout;
import com.dorvabex.weight.GridViewInScroll;
import com.dorvabex.weight.HeaderLayout;
import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.base.BaseView;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.module.dynamic.entity.MyDynamicVO;
import com.velrania.user.module.dynamic.ui.DynamicActivity;
import com.velrania.user.module.home.adapter.CommentListAdapter;
import com.velrania.user.module.home.adapter.BangdiImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class DynamicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating label views, starting activities and as the context for PraiseHelper
     * calls.
     */
    private Activity activity;
    /**
     * Kept by reference and not copied, so changes the caller makes to this list show up after a
     * notify call.
     */
    private List<MyDynamicVO> dataList;
    private LayoutInflater inflater;
    private BaseView baseView;

    public DynamicListAdapter(Activity activity, List<MyDynamicVO> dataList, BaseView baseView) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.dataList = dataList;
        this.baseView = baseView;
    }



    private static final int TYPE_FOOTER=2;
    private static final int TYPE_BLOG=1;


    /**
     * Read by getItemCount, getItemViewType and onBindViewHolder; change it only through
     * showFooter or hideFooter so a redraw follows.
     */
    private boolean footerShown = false;

    // The footer occupies the extra last row while it is shown
    @Override
    public int getItemViewType(int position) {
        // Example: 10 items with the footer shown gives 11 rows, and only position 10 is the
        // footer; an empty list gets no footer even when the flag is on.
        if ((footerShown) && (dataList.size() > 0) && (getItemCount() - 1 == position)) {
            return TYPE_FOOTER;
        }
        return TYPE_BLOG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Any type other than the footer, TYPE_BLOG included, gets a post row.
        switch (viewType){

            case TYPE_FOOTER:

                View view = inflater.inflate(R.layout.item_footer,null);
                holder = new FooterViewHolder(view);
                break;
            default:
                View view2 = inflater.inflate(R.layout.item_bangdi_blog_new,null);
                holder = new BlogViewHolder(view2,activity);
                break;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The footer row has nothing to bind, and skipping it keeps dataList.get from being called
        // with a position one past the end.
        if (footerShown && dataList.size() > 0 && position == getItemCount() -1) {
        } else {
           final MyDynamicVO item = dataList.get(position);

            if (holder instanceof BlogViewHolder) {
                final BlogViewHolder blogViewHolder = (BlogViewHolder) holder;
                // An auth value of 2 or 5 shows the badge; both branches are needed because a
                // recycled holder may still show the previous item's badge.
                if (item.getAuth()==2||item.getAuth()==5) {
                    blogViewHolder.authIcon.setVisibility(View.VISIBLE);
                }else{
                    blogViewHolder.authIcon.setVisibility(View.GONE);
                }
                blogViewHolder.nickText.setText(item.getUsername());
                blogViewHolder.schoolText.setText(item.getUniName());
                blogViewHolder.timeText.setText(item.getCreateTime());
                // The time is written but hidden; INVISIBLE still reserves its space in the
                // layout.
                blogViewHolder.timeText.setVisibility(View.INVISIBLE);
                // Counts are turned into strings first, because TextView.setText with an int
                // argument would look it up as a string resource id.
                blogViewHolder.commentNumText.setText(item.getCommentCount() + "");
                blogViewHolder.dingNumText.setText(item.getLikeCount() + "");
                boolean bUserPraise = item.getUserPraise();

                if (bUserPraise) {
                    blogViewHolder.dingIcon.setImageResource(R.drawable.icon_ding_on);
                } else {
                    blogViewHolder.dingIcon.setImageResource(R.drawable.icon_ding);
                }

                // The like icon and count views are captured so PraiseHelper can update them in
                // place on click, without rebinding the row.
                final ImageView likeIcon = blogViewHolder.dingIcon;
                final TextView likeCountText = blogViewHolder.dingNumText;
                blogViewHolder.dingLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {

                                // The current state goes in as 1 or 0 with the current count; the
                                // callback writes the new values back into the item, so a later
                                // rebind of this row shows them and not the old ones.
                                PraiseHelper.togglePraise(activity, baseView, String.valueOf(item.getId()), "movement",
                                        item.getUserPraise() ? 1 : 0, item.getLikeCount(), likeIcon, likeCountText, new PraiseHelper.PraiseCallback() {
                                            @Override
                                            public void onPraiseChanged(int userPraise, int likeCount) {
                                                item.setUserPraise(userPraise != 0);
                                                item.setLikeCount(likeCount);
                                            }
                                        });

                    }
                });

                blogViewHolder.contentText.setText(item.getContent());
                blogViewHolder.header.setUid(item.getUid());
                blogViewHolder.header.setName(item.getUsername());
                blogViewHolder.header.setHeaderUrl(item.getUserImgUrl());
                blogViewHolder.imgAdapter.updateImages(item.getImgs());
                // Tapping an image opens the full-screen viewer on every image of the post.
                // Example: with three images, tapping the second passes all three URLs and IMG_POS
                // 1.
                blogViewHolder.imgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                        Intent intent = new Intent(activity, PhotoViewActivity.class);
                        PhotoList photoList = new PhotoList();
                        ArrayList<PhotoInfo> photoInfos = new ArrayList<PhotoInfo>();
                        for(String url : item.getImgs()){
                            PhotoInfo photoInfo = new PhotoInfo();
                            photoInfo.setUrl(url);
                            photoInfos.add(photoInfo);
                        }
                        photoList.setPhotoInfos(photoInfos);
                        intent.putExtra("IMG_DATA", photoList);
                        intent.putExtra("IMG_POS", i);
                        activity.startActivity(intent);
                    }
                });

                // Comments are not shown in this list; the row's comment list is always hidden.
                blogViewHolder.commentList.setVisibility(View.GONE);


                // The listener is cleared as well as hidden, so a recycled holder keeps no report
                // action from earlier binding.
                blogViewHolder.reportIcon.setOnClickListener(null);
                blogViewHolder.reportIcon.setVisibility(View.INVISIBLE);
                blogViewHolder.blogLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {


                       // The browse count is raised locally before the post page opens, and
                       // notifyItemChanged redraws this row so the new count shows right away.
                       item.setBrowseCount(item.getBrowseCount()+1);

                        notifyItemChanged(position);

                        Intent intent = new Intent(activity, DynamicActivity.class);
                        // The id is passed as a String under the key "ID".
                        intent.putExtra("ID", String.valueOf(item.getId()));
                        activity.startActivity(intent);
                    }
                });
                // The name and the avatar both open the same user page for the item's uid.
                blogViewHolder.nickText.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        PraiseHelper.openUserInfo(activity, item.getUid());
                    }
                });
                blogViewHolder.header.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        PraiseHelper.openUserInfo(activity, item.getUid());
                    }
                });

                blogViewHolder.browseNumText.setText(item.getBrowseCount()+"");

                // Holders are reused, so the old label views must be removed first; without this,
                // labels from earlier items would pile up in the flow layout.
                blogViewHolder.labelFlow.removeAllViews();
                List<String> labels = item.getLabels();
                // A null or empty label list leaves the flow layout empty.
                if(labels != null && labels.size() > 0) {
                    for(String label : labels) {
                        View viewFlow = View.inflate(activity, R.layout.item_blog_lab, null);
                        TextView tvName = (TextView) viewFlow.findViewById(R.id.tv_name);
                        tvName.setText(label);
                        blogViewHolder.labelFlow.addView(viewFlow);
                    }
                }



            }

        }

    }

    @Override
    public int getItemCount() {
        return  (footerShown && dataList.size() > 0) ? dataList.size() + 1 : dataList.size();
    }

    /**
     * notifyDataSetChanged is used because the row count and the type of the last row both change.
     */
    public void showFooter(){
        footerShown = true;
        notifyDataSetChanged();
    }

    public void hideFooter(){
        footerShown = false;
        notifyDataSetChanged();
    }


    /**
     * Holds the footer row; onBindViewHolder writes nothing into it.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {


        public FooterViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {



        }
    }



    /**
     * Looks up every view of a post row once per holder, so onBindViewHolder only sets values and
     * listeners.
     */
    class BlogViewHolder extends RecyclerView.ViewHolder {


        LinearLayout blogLayout;
        HeaderLayout header;
        TextView nickText;
        TextView schoolText;
        TextView timeText;
        ImageView reportIcon;
        TextView contentText;
        GridViewInScroll imgGrid;
        BangdiImageAdapter imgAdapter;
        TextView lookMoreText;
        ListViewInScroll commentList;
        CommentListAdapter commentAdapter;
        LinearLayout visibilityLayout;
        LinearLayout browseLayout;
        ImageView browseIcon;
        TextView browseNumText;
        LinearLayout dingLayout;
        ImageView dingIcon;
        TextView dingNumText;

        TextView commentNumText;

        ImageView commentIcon;

        /**
         * Set in the constructor before initViews runs, because initViews passes it to both nested
         * adapters.
         */
        Context context;
        ImageView authIcon;
        FlowLayout labelFlow;

        public BlogViewHolder(View itemView, Context cxt) {
            super(itemView);
            this.context = cxt;
            initViews(itemView);
        }

        private void initViews(View view) {
            blogLayout = (LinearLayout)view.findViewById(R.id.lly_blog);
            dingLayout = (LinearLayout) view.findViewById(R.id.lly_ding);
            dingIcon = (ImageView) view.findViewById(R.id.iv_ding);
            commentIcon = (ImageView) view.findViewById(R.id.iv_comment);
            nickText = (TextView) view.findViewById(R.id.tv_nick);
            schoolText = (TextView) view.findViewById(R.id.tv_school);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            reportIcon = (ImageView) view.findViewById(R.id.iv_report);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            dingNumText = (TextView) view.findViewById(R.id.tv_ding_num);

            commentNumText = (TextView) view.findViewById(R.id.tv_comment_num);
            imgGrid = (GridViewInScroll) view.findViewById(R.id.gvis_img);
            // The image and comment adapters start with empty lists and stay attached to their
            // views; binding only swaps the images through updateImages.
            imgAdapter = new BangdiImageAdapter(context, imgGrid, new ArrayList<>());
            imgGrid.setAdapter(imgAdapter);
            commentList = (ListViewInScroll) view.findViewById(R.id.lvis_comment);
            commentAdapter = new CommentListAdapter(context, commentList, new ArrayList<>());
            commentList.setAdapter(commentAdapter);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            lookMoreText = (TextView) view.findViewById(R.id.tv_look_more);
            header = (HeaderLayout) view.findViewById(R.id.hl);
            visibilityLayout = (LinearLayout) view.findViewById(R.id.lly_visicty);
            browseLayout = (LinearLayout) view.findViewById(R.id.lly_browse);
            browseIcon = (ImageView) view.findViewById(R.id.iv_browse);
            browseNumText = (TextView) view.findViewById(R.id.tv_browse_num);
            labelFlow = (FlowLayout) view.findViewById(R.id.flow_labs);
        }
    }

}
