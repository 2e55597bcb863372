/*
 * Adapts a list of DynamicVO entries for a post detail screen. Entries whose type is 1 show the
 * post itself from their DynamicDetailVO, every other entry shows a comment from its reply
 * comment, and an optional footer row follows the last entry. getItemCount, getItemViewType and
 * onBindViewHolder apply the same footer test, so the footer is the extra last position and is
 * never looked up in the data list. Clicks are routed outward: comment and reply taps go to the
 * OnActionListener, likes and user pages go to PraiseHelper, the menu button opens the owner menu,
 * the report popup or the login screen, and images open the photo viewer.
 */
package com.velrania.user.module.dynamic.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.weight.GridViewInScroll;
import com.dorvabex.weight.HeaderLayout;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseView;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.common.view.OwnerMenuPopup;
import com.velrania.user.common.view.ReportPopup;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.dynamic.entity.DynamicDetailVO;
import com.velrania.user.module.dynamic.entity.DynamicVO;
import com.velrania.user.module.home.adapter.BangdiImageAdapter;
import com.velrania.user.module.login.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

// 动态详情适配器：包含动态详情、评论和底部三种条目
public class DynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 标志是否含有footer
    private boolean hasFooter = false;
    // 三种类型
    private final static int TYPE_COMMENT = 1;  // 评论
    private final static int TYPE_DETAIL = 2;   // 动态详情
    /**
     * Footer rows carry no data; one exists only while hasFooter is set and the list is not empty.
     */
    private final static int TYPE_FOOTER = 3;   // 底部

    /**
     * Passed on to PraiseHelper and OwnerMenuPopup.
     */
    private BaseView basePresenter;    // BaseView
    private Activity activity;        // 上下文
    private LayoutInflater inflater;   // 解析器

    private List<DynamicVO> dataList;  // 结果集

    /**
     * May stay null; comment and reply taps are then ignored.
     */
    OnActionListener onActionListener; // 回调

    // 自定义接口
    public interface OnActionListener {
        /**
         * Fired from the post card's comment count and comment icon.
         */
        void onCommentClick();  // 评论点击（无参数）
        /**
         * Fired when a comment row is tapped, with that comment's entry, so the host decides how
         * to reply.
         */
        void onReplyClick(DynamicVO vo);  // 回复点击（参数）
    }

    // 构造函数
    public DynamicAdapter(Activity context, List<DynamicVO> list, BaseView basePresenter) {
        this.activity = context;
        inflater = LayoutInflater.from(context);
        // The caller's list is stored as is, so later changes to it show only after a notify call.
        dataList = list;
        this.basePresenter = basePresenter;
    }

    @Override
    public int getItemViewType(int position) {
        // 根据position返回类型（layout布局）
        int type;
        // The footer test comes first because the footer's position equals dataList.size() and
        // would be out of range for dataList.get. Example: three entries with hasFooter set give
        // four rows; position 3 is the footer and positions 0 to 2 are typed by their entry.
        if(hasFooter && dataList.size() > 0 && (getItemCount() - 1) == position) {
            type = TYPE_FOOTER;
        } else {
            // Only type 1 is the post card; any other type value is treated as a comment.
            switch (dataList.get(position).getType()) {
                case 1:
                    type = TYPE_DETAIL; // 2
                    break;
                default:
                    type = TYPE_COMMENT;    // 1
                    break;
            }
        }
        return type;
    }

    // 根据viewType来设置不同类型的布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Case order does not matter in a switch: TYPE_FOOTER still reaches its own case, and only
        // TYPE_DETAIL or an unlisted value falls to default and gets the detail card.
        switch (viewType) {
            case TYPE_COMMENT:
                holder = new CommentViewHolder(inflater.inflate(R.layout.item_blog_comment, null));
                break;
            default:
                holder = new DetailViewHolder(inflater.inflate(R.layout.item_dongtai_detail, null), activity);
                break;
            case TYPE_FOOTER:
                holder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
        }
        return holder;
    }

    // 第二个参数表示这个holder所处理的数据项位于数据集中的位置
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 底部布局不处理
        if(hasFooter && dataList.size() > 0 && position == getItemCount() - 1) {
            // The footer layout is static, so nothing is bound to it.
            return;
        }

        // final一下，最终结果集的值
        final DynamicVO vo = dataList.get(position);
        // The holder's class, chosen in onCreateViewHolder from the same view type, decides which
        // fields are bound.
        if(holder instanceof CommentViewHolder) {
            CommentViewHolder commentHolder = (CommentViewHolder)holder;
            // 用户头像
            commentHolder.avatarView.setUid(vo.getReplyComment().getCommentUid());
            // 用户昵称
            commentHolder.avatarView.setName(vo.getReplyComment().getCommentUsername());
            // 用户头像
            commentHolder.avatarView.setHeaderUrl(vo.getReplyComment().getCommentUserImgUrl());
            // 评论者昵称
            commentHolder.nickView.setText(vo.getReplyComment().getCommentUsername());
            // 评论时间
            commentHolder.timeView.setText(vo.getReplyComment().getCommentTime());
            // 评论点击事件监听（点整个评论布局）listener只做回复操作，不做具体判断
            commentHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onActionListener != null) {
                        // Passes the whole entry so the listener can read the comment being
                        // replied to.
                        onActionListener.onReplyClick(vo);     // 传入值
                    }
                }
            });
            // 该评论是回复他人的，则在评论内容前面显示@被回复人
            if(vo.getReplyComment().getIsReply() == 1) {
                // getIsReply() == 1 marks a reply to another user; the prefix reads @name： and
                // tapping it opens that user's page.
                commentHolder.replyView.setText("@" + vo.getReplyComment().getReplayToUsername() + "：");
                commentHolder.replyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PraiseHelper.openUserPage(activity, vo.getReplyComment().getReplayToUid());
                    }
                });
            } else {
                // Holders are reused for other comments, so the prefix text and its listener are
                // cleared; otherwise a plain comment would show the previous row's @name.
                commentHolder.replyView.setText("");
                commentHolder.replyView.setOnClickListener(null);
            }
            // 评论的具体内容
            commentHolder.commentView.setText(EaseSmileUtils.getSmiledText(activity, vo.getReplyComment().getCommentBody()));
            // 点击发表评论的用户
            commentHolder.nickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PraiseHelper.openUserPage(activity, vo.getReplyComment().getCommentUid());
                }
            });
            // The avatar and the nickname both open the commenter's page.
            commentHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PraiseHelper.openUserPage(activity, vo.getReplyComment().getCommentUid());
                }
            });

        } else if(holder instanceof DetailViewHolder) {
            DetailViewHolder detailHolder = (DetailViewHolder)holder;
            // Every field on the post card comes from this nested object; vo is used only to reach
            // it.
            final DynamicDetailVO dynamicDetailVO = vo.getDynamicDetailVO();
            // 用户名
            detailHolder.nickView.setText(dynamicDetailVO.getUsername());
            // 学校
            detailHolder.schoolView.setText(dynamicDetailVO.getUniName() == null ? "" : dynamicDetailVO.getUniName());
            // 时间
            detailHolder.timeView.setText(dynamicDetailVO.getCreateTime());
            // 文字内容
            detailHolder.contentView.setText(dynamicDetailVO.getContent());
            // 评论数量
            detailHolder.commentCountView.setText(String.valueOf(dynamicDetailVO.getCommentCcount()));
            // 点赞数量
            detailHolder.dingCountView.setText(String.valueOf(dynamicDetailVO.getLikeCount()));
            // 点评论
            detailHolder.commentCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count and the icon trigger the same comment action.
                    if(onActionListener != null)
                        onActionListener.onCommentClick();
                }
            });
            detailHolder.commentIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onActionListener != null)
                        onActionListener.onCommentClick();
                }
            });
            // 自定义头布局：头像，名字
            detailHolder.avatarView.setName(dynamicDetailVO.getUsername());
            detailHolder.avatarView.setHeaderUrl(dynamicDetailVO.getUserImgUrl());
            // 点赞按钮的状态图标
            if(dynamicDetailVO.getUserPraise() == 1) {
                // getUserPraise() == 1 means the current user has liked the post and shows the
                // filled icon; any other value shows the plain icon.
                detailHolder.dingIcon.setImageResource(R.drawable.icon_ding_on);
            } else {
                detailHolder.dingIcon.setImageResource(R.drawable.icon_ding);
            }
            // Copied into finals so the click handler can give PraiseHelper the exact views of
            // this holder to update.
            final ImageView dingIcon = detailHolder.dingIcon;
            final TextView dingCount = detailHolder.dingCountView;
            // 点击点赞图标
            detailHolder.dingLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The like state and count passed here are read from dynamicDetailVO at click
                    // time, not from the views, so the callback below must keep that object up to
                    // date.
                    PraiseHelper.praise(activity, basePresenter, String.valueOf(dynamicDetailVO.getId()), "movement",
                            dynamicDetailVO.getUserPraise(), dynamicDetailVO.getLikeCount(), dingIcon, dingCount, new PraiseHelper.PraiseCallback() {
                                @Override
                                public void onPraiseChanged(int userPraise, int praiseNum) {
                                    // Writing the new state back into the object means a rebind
                                    // after scrolling shows the updated like and count, and the
                                    // next tap starts from them.
                                    dynamicDetailVO.setUserPraise(userPraise);
                                    dynamicDetailVO.setLikeCount(praiseNum);
                                }
                            });
                }
            });
            // 点击用户名/头像
            detailHolder.nickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PraiseHelper.openUserPage(activity, dynamicDetailVO.getUid());
                }
            });
            detailHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PraiseHelper.openUserPage(activity, dynamicDetailVO.getUid());
                }
            });
            // 举报按钮...
            detailHolder.reportView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (UserSession.isLoggedIn(activity)) {
                        // The post's uid is compared with the signed-in uid, so getUid() must not
                        // be null here. The post's own author gets the owner menu; anyone else
                        // gets the report popup.
                        if (dynamicDetailVO.getUid().equals(UserSession.getUid(activity))) {
                            // 用户自己的动态，弹出菜单
                            OwnerMenuPopup popup = new OwnerMenuPopup(activity, v, basePresenter);
                            popup.show(String.valueOf(dynamicDetailVO.getId()));
                        } else {
                            // 举报
                            new ReportPopup(activity, v).show(6, String.valueOf(dynamicDetailVO.getId()), dynamicDetailVO.getUid());
                        }
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        // Signed-out users are sent to the login screen instead, with TYPE 2.
                        intent.putExtra("TYPE", 2);
                        activity.startActivity(intent);
                    }

                }
            });
            // 图片处理
            //  list是一个存放图片网址的列表
            if(dynamicDetailVO.getImgs() != null && dynamicDetailVO.getImgs().size() > 0) {      // 如果有图片，那就加载
                // The grid is shown only when the list of image URLs is non-empty; a null or empty
                // list hides it in the else branch.
                detailHolder.imageGrid.setVisibility(View.VISIBLE);
                detailHolder.imageAdapter.updateImages(dynamicDetailVO.getImgs());    // 设置图片数据
                detailHolder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // 跳转到图片查看器，跟上服务端传过来的动态的图片，点击具体的哪一张
                        Intent intent = new Intent(activity, PhotoViewActivity.class);
                        // Rebuilds the viewer's photo list from every URL in post order, so the
                        // tapped grid position lines up with it. Example: tapping the second of
                        // three images sends a three-photo list and IMG_POS 1.
                        PhotoList photoList = new PhotoList();
                        ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
                        // 所有图下网址
                        for(String url : dynamicDetailVO.getImgs()) {
                            PhotoInfo photoInfo = new PhotoInfo();
                            photoInfo.setUrl(url);
                            photoInfos.add(photoInfo);
                        }
                        photoList.setPhotoInfos(photoInfos);
                        intent.putExtra("IMG_DATA", photoList);
                        intent.putExtra("IMG_POS", position);
                        activity.startActivity(intent);
                    }
                });
            } else {
                // Hidden explicitly because this holder may have shown another post's images
                // before being reused.
                detailHolder.imageGrid.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Same footer test as getItemViewType: an empty list gives zero rows even with hasFooter
        // set, and three entries with a footer give four.
        if(hasFooter && dataList.size() > 0) {
            // 有footer时多出一项
            return dataList.size() + 1;
        } else {
            // 没有footer时返回原数
            return dataList.size();
        }
    }

    // 有footer的情况
    public void showFooter() {
        hasFooter = true;
        // The whole list is refreshed because the row count changes by one when the list is not
        // empty.
        notifyDataSetChanged();
    }
    // 没有footer的情况
    public void hideFooter() {
        hasFooter = false;
        notifyDataSetChanged();
    }

    // 设置监听
    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    // ViewHolder声明（评论ViewHolder和内容ViewHolder）===========================================================
    class CommentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout commentLayout;
        TextView nickView;
        TextView commentView;
        HeaderLayout avatarView;
        TextView replyView;
        TextView timeView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {

            // Views are looked up once per holder and reused on every bind.
            commentLayout = (RelativeLayout) view.findViewById(R.id.rly_comment);
            nickView = (TextView) view.findViewById(R.id.tv_nick);
            commentView = (TextView) view.findViewById(R.id.tv_comment);
            replyView = (TextView) view.findViewById(R.id.tv_replay);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            avatarView = (HeaderLayout) view.findViewById(R.id.hl);
        }
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        HeaderLayout avatarView;
        TextView nickView;
        TextView schoolView;
        TextView timeView;
        ImageView reportView;

        TextView contentView;
        LinearLayout dingLayout;
        ImageView dingIcon;
        TextView dingCountView;
        ImageView commentIcon;
        TextView commentCountView;

        GridViewInScroll imageGrid;
        BangdiImageAdapter imageAdapter;
        LinearLayout browseLayout;
        TextView dividerView;
        Activity activity;

        public DetailViewHolder(View itemView, Activity context) {
            super(itemView);
            // activity must be set before initViews, which passes it to the image adapter.
            this.activity = context;
            initViews(itemView);
        }

        private void initViews(View view) {

            avatarView = (HeaderLayout) view.findViewById(R.id.hl);
            dingIcon = (ImageView) view.findViewById(R.id.iv_ding);
            commentIcon = (ImageView) view.findViewById(R.id.iv_comment);
            nickView = (TextView) view.findViewById(R.id.tv_nick);
            schoolView = (TextView) view.findViewById(R.id.tv_school);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            reportView = (ImageView) view.findViewById(R.id.iv_report);

            contentView = (TextView) view.findViewById(R.id.tv_content);
            dingCountView = (TextView) view.findViewById(R.id.tv_ding_num);
            commentCountView = (TextView) view.findViewById(R.id.tv_comment_num);
            dingLayout = (LinearLayout) view.findViewById(R.id.lly_ding);

            browseLayout = (LinearLayout) view.findViewById(R.id.lly_browse);
            dividerView = (TextView) view.findViewById(R.id.tv_line_2);
            // The browse row and its divider are hidden when the holder is created, and nothing in
            // this adapter shows them again.
            browseLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);

            imageGrid = (GridViewInScroll) view.findViewById(R.id.gvis_img);
            // Each detail holder owns an image adapter that starts empty and is refilled by
            // updateImages on every bind that has images.
            imageAdapter = new BangdiImageAdapter(activity, imageGrid, new ArrayList<String>());
            imageGrid.setAdapter(imageAdapter);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        /**
         * Nothing to look up; the footer layout has no views to bind.
         */
        private void initViews(View view) {

        }
    }

}
