/*
 * Feeds a RecyclerView with a mixed list of DbBangDiInfo entries, drawing each as a message-count
 * row, a question card or a blog card, plus an optional footer row at the end. getItemViewType
 * picks the card from the entry's type string, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it and attaches click handlers that open other activities, send a
 * praise request or open a report or action menu. Each profile, report and praise handler first
 * checks UserSession and sends a logged-out user to LoginActivity. showFooter and hideFooter
 * toggle one flag that changes both the item count and the type of the last position.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.GridViewInScroll;
import com.dorvabex.weight.HeaderLayout;
import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.activity.BlogActivity;
import com.velrania.user.activity.LoginActivity;
import com.velrania.user.module.msg.ui.MsgInfoListActivity;
import com.velrania.user.activity.PersonActivity;
import com.velrania.user.activity.PersonOtherActivity;
import com.velrania.user.activity.PhotoViewActivity;
import com.velrania.user.activity.QuestionActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.PhotoInfo;
import com.velrania.user.bean.PhotoList;
import com.velrania.user.db.bean.DbBangDiInfo;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogApi4;
import com.velrania.user.view.BlogActionMenu;
import com.velrania.user.view.BlogReportDialog;
import com.velrania.user.view.ConfirmDialog;

import java.util.ArrayList;

/**
 * 榜帝列表
 */
public class BangdiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * onBindViewHolder tells the cards apart by holder class instead.
     */
    static final int TYPE_QUESTION = 1; //问
    static final int TYPE_BLOG = 2; //圈子
    static final int TYPE_FOOTER = 3; //尾部
    static final int TYPE_INFO = 4; //信息行
    /**
     * Backing list held by reference, not copied; the info-row click removes its first element
     * directly.
     */
    ArrayList<DbBangDiInfo> mData;
    LayoutInflater mInflater;
    Activity mActivity;
    /**
     * When true and the list is non-empty, one extra position past the data is reported and drawn
     * as the footer.
     */
    boolean mShowFooter = false;
    int mScreenWidth;
    /**
     * Built lazily on the first showMessageDialog call and reused afterwards.
     */
    ConfirmDialog mDialog;//消息提示
    /**
     * Caches the inflater and the first element of the screen-size pair from DisplayUtils.
     */
    public BangdiListAdapter(Activity activity, ArrayList<DbBangDiInfo> data) {
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
        mData = data;
        mScreenWidth = DisplayUtils.getScreenSize(activity, false)[0];
    }

    /**
     * The footer check must come first, because the footer position is one past the end of mData
     * and mData.get would throw there. Example: 5 entries with the footer shown give a count of 6,
     * so position 5 is TYPE_FOOTER and positions 0 to 4 are read from mData.
     */
    @Override
    public int getItemViewType(int position) {
        if (mShowFooter && mData.size() > 0 && getItemCount() - 1 == position) {
            return TYPE_FOOTER;
        } else {
            DbBangDiInfo dataInfo = mData.get(position);
            // Type "88" gives the info row, "1" gives a question, and every other value, null
            // included, falls through to the blog card.
            return "88".equals(dataInfo.getType()) ? TYPE_INFO : "1".equals(dataInfo.getType()) ? TYPE_QUESTION : TYPE_BLOG;
        }
    }

    /**
     * Any view type other than footer, question or info, including TYPE_BLOG, gets a
     * BlogViewHolder, which is the only holder that receives the activity as its context.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                return new FooterViewHolder(mInflater.inflate(R.layout.item_footer, null));
            case TYPE_QUESTION:
                return new QuestionViewHolder(mInflater.inflate(R.layout.item_bangdi_question, null));
            case TYPE_INFO:
                return new InfoViewHolder(mInflater.inflate(R.layout.item_info, null));
            default:
                return new BlogViewHolder(mInflater.inflate(R.layout.item_bangdi_blog, null), mActivity);
        }

    }

    /**
     * Mirrors the footer test of getItemViewType, so the footer position is skipped and its holder
     * is left as inflated.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!mShowFooter || mData.size() <= 0 || position != getItemCount() - 1) {
            // Final so the click listeners created below can capture it; each listener reads this
            // entry's current bean state when it fires, not when it is bound.
            final DbBangDiInfo dataInfo = mData.get(position);
            if (holder instanceof InfoViewHolder) {
                InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                // The count from getMsgNum is concatenated with a fixed suffix, so a null count
                // would print as the text "null".
                infoViewHolder.tvInfo.setText(dataInfo.getMsgNum() +"条新消息");
                infoViewHolder.tvInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, MsgInfoListActivity.class);
                        mActivity.startActivity(intent);
                        // Removes index 0 rather than this row's own position, then redraws the
                        // whole list.
                        mData.remove(0);
                        notifyDataSetChanged();
                    }
                });

            } else if (holder instanceof QuestionViewHolder) {
                QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
                // The header view is given uid, name and avatar URL; its own click handler is set
                // a few lines below.
                questionViewHolder.hl.setUid(dataInfo.getQuestion().getQuestion_uid());
                questionViewHolder.hl.setName(dataInfo.getQuestion().getQuestion_username());
                questionViewHolder.hl.setHeaderUrl(dataInfo.getQuestion().getQuestion_user_img_url());

                //点击进入主页
                questionViewHolder.hl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Profile routing shared with the blog card: a logged-in user tapping
                        // their own uid opens PersonActivity, another user's uid opens
                        // PersonOtherActivity only when UserSession.isCertified is true and
                        // otherwise shows a long toast, and a logged-out user goes to
                        // LoginActivity with TYPE 2.
                        if (UserSession.isLogin(mActivity)) {
                            if (UserSession.getUid(mActivity).equals(dataInfo.getQuestion().getQuestion_uid())) {
                                Intent intent = new Intent(mActivity, PersonActivity.class);
                                mActivity.startActivity(intent);
                            } else {
                                if(UserSession.isCertified()){
                                    Intent intent = new Intent(mActivity, PersonOtherActivity.class);
                                    intent.putExtra("ID", dataInfo.getQuestion().getQuestion_uid());
                                    mActivity.startActivity(intent);
                                }else{
                                    ToastUtils.showLong(mActivity, "该功能目前仅对星桥合作院校的认证学生开放，您还未认证，请先进行学籍认证");
                                }

                            }
                        } else {
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            mActivity.startActivity(intent);
                        }
                    }
                });

                //【UI】对于已认证用户会有“认证”标签提示
                if (dataInfo.getQuestion().getAuth() == 2 || dataInfo.getQuestion().getAuth() == 5) {
                    questionViewHolder.ivAuthIcon.setVisibility(View.VISIBLE);
                } else {
                    questionViewHolder.ivAuthIcon.setVisibility(View.GONE);
                }

                //文字内容赋值
                questionViewHolder.tvNick.setText(dataInfo.getQuestion().getQuestion_username());
                questionViewHolder.tvSchool.setText(dataInfo.getQuestion().getQuestion_uni_name());
                questionViewHolder.tvTime.setText(dataInfo.getQuestion().getQuestion_time());

                //【UI】加载图片
                com.bumptech.glide.Glide.with(mActivity).load(dataInfo.getQuestion().getQuestion_user_img_url()).placeholder(R.drawable.icon_pic).error(R.drawable.icon_pic)
                        .into(questionViewHolder.ivPic);
                questionViewHolder.tvTitle.setText(dataInfo.getQuestion().getQuestion_title());

                //加载编辑权限和可点进项
                if (dataInfo.getQuestion().getQuestion_uid().equals(UserSession.getUid(mActivity))) {
                    questionViewHolder.ivReport.setVisibility(View.GONE);
                    questionViewHolder.ivReport.setOnClickListener(null);
                } else {
                    questionViewHolder.ivReport.setVisibility(View.VISIBLE);
                    questionViewHolder.ivReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserSession.isLogin(mActivity)) {
                                new BlogReportDialog(mActivity, v).showReport(5, dataInfo.getQuestion().getQuestion_id(), dataInfo.getQuestion().getQuestion_uid());
                            } else {
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                intent.putExtra("TYPE", 2);
                                mActivity.startActivity(intent);
                            }
                        }
                    });
                }

                //点击进入问答详情页
                questionViewHolder.llyQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, QuestionActivity.class);
                        intent.putExtra("ID", dataInfo.getQuestion().getQuestion_id());
                        mActivity.startActivity(intent);
                    }
                });
            } else if (holder instanceof BlogViewHolder) {

                //1加载UI列表
                BlogViewHolder blogViewHolder = (BlogViewHolder) holder;
                //1.1显示学生认证标识
                if (dataInfo.getBlog().getDbUser().getAuth() == 2 || dataInfo.getBlog().getDbUser().getAuth() == 5) {
                    blogViewHolder.ivAuthIcon.setVisibility(View.VISIBLE);
                } else {
                    blogViewHolder.ivAuthIcon.setVisibility(View.GONE);
                }

                //1.2文本加载
                blogViewHolder.tvNick.setText(dataInfo.getBlog().getDbUser().getNickname());
                blogViewHolder.tvSchool.setText(dataInfo.getBlog().getDbUser().getSchool_name());
                blogViewHolder.tvTime.setText(dataInfo.getBlog().getBlog_time());
                blogViewHolder.tvCommentNum.setText(String.valueOf(dataInfo.getBlog().getBlog_comment_count()));
                blogViewHolder.tvDingNum.setText(String.valueOf(dataInfo.getBlog().getBlog_like_count()));

                //1.3点赞标记加载
                if (dataInfo.getBlog().getBlog_user_praise() == 1) {
                    blogViewHolder.ivDing.setImageResource(R.drawable.icon_ding_on);
                } else {
                    blogViewHolder.ivDing.setImageResource(R.drawable.icon_ding);
                }

                // Captured at bind time so the network callback can update the praise icon and
                // count without looking up the holder again.
                final ImageView ivDing = blogViewHolder.ivDing;
                final TextView tvDingNum = blogViewHolder.tvDingNum;
                //点击事件:请求网络
                blogViewHolder.llyDing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLogin(mActivity)) {
                            // The requested state is the opposite of the current flag: 1 sends 0
                            // and anything else sends 1.
                            int state = dataInfo.getBlog().getBlog_user_praise()==1?0:1;
                            BlogApi4.praise(mActivity, UserSession.getUid(mActivity), "blog", dataInfo.getBlog().getBlog_id(), state, new ResponseCallback<BaseResponse<String>>(mActivity, true) {
                                @Override
                                public void onResponse(BaseResponse<String> response) {
                                    // The base callback runs first, then the reply code decides
                                    // the local update.
                                    super.onResponse(response);
                                    // On code 0 the bean and the views are flipped together, for
                                    // example a praised blog with 10 likes becomes unpraised with
                                    // 9 and the icon turns plain; code 1 only shows a retry toast
                                    // and changes nothing, and any other code is ignored.
                                    switch (response.getStates()) {
                                        case 0:
                                            if (dataInfo.getBlog().getBlog_user_praise() == 1) {
                                                dataInfo.getBlog().setBlog_user_praise(0);
                                                ivDing.setImageResource(R.drawable.icon_ding);
                                                int num = dataInfo.getBlog().getBlog_like_count() - 1;
                                                dataInfo.getBlog().setBlog_like_count(num);
                                                tvDingNum.setText(String.valueOf(num));
                                            } else {
                                                dataInfo.getBlog().setBlog_user_praise(1);
                                                ivDing.setImageResource(R.drawable.icon_ding_on);
                                                int num = dataInfo.getBlog().getBlog_like_count() + 1;
                                                dataInfo.getBlog().setBlog_like_count(num);
                                                tvDingNum.setText(String.valueOf(num));
                                            }
                                            break;
                                        case 1:
                                            ToastUtils.showShort(mActivity, "请重试。");
                                            break;
                                    }

                                }
                            });

                        } else {
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            mActivity.startActivity(intent);

                        }
                    }
                });

                //1.4正文内容加载
                blogViewHolder.tvContent.setText(StringUtils.formatText(dataInfo.getBlog().getBlog_body()));

                //头像加载
                blogViewHolder.hl.setUid(dataInfo.getBlog().getDbUser().getUid());
                // The avatar header gets the author's uid, nickname and image URL, the same values
                // the profile handlers below route on.
                blogViewHolder.hl.setName(dataInfo.getBlog().getDbUser().getNickname());
                blogViewHolder.hl.setHeaderUrl(dataInfo.getBlog().getDbUser().getUser_img_url());

                //1.5图片加载：九宫格
                blogViewHolder.imageAdapter.setData(dataInfo.getBlog().getBlog_imgs());
                blogViewHolder.gvisImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // A tap on the grid copies every image URL into a new PhotoInfo list and
                        // passes the tapped cell index as IMG_POS. Example: tapping the third of
                        // four images sends four URLs with IMG_POS 2.
                        Intent intent = new Intent(mActivity, PhotoViewActivity.class);
                        PhotoList photoList = new PhotoList();
                        ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
                        for (String url : dataInfo.getBlog().getBlog_imgs()) {
                            PhotoInfo photoInfo = new PhotoInfo();
                            photoInfo.setUrl(url);
                            photoInfos.add(photoInfo);
                        }
                        photoList.setPhotoInfos(photoInfos);
                        intent.putExtra("DATA", photoList);
                        intent.putExtra("IMG_POS", i);
                        mActivity.startActivity(intent);
                    }
                });

                //1.6评论加载
                int isShow = dataInfo.getBlog().getShow_comment();
                if (isShow == 1) {
                    blogViewHolder.commentAdapter.setData(dataInfo.getBlog().getBlog_comments(), dataInfo.getBlog().getBlog_comment_count(), dataInfo.getBlog().getBlog_id());
                    blogViewHolder.lvisComment.setVisibility(View.VISIBLE);
                } else {
                    blogViewHolder.lvisComment.setVisibility(View.GONE);
                }

                //【】根据信息判断加载
                //1自己发布的可以编辑、删除
                if (dataInfo.getBlog().getDbUser().getUid().equals(UserSession.getUid(mActivity))) {
                    if (dataInfo.getBlog().getBlog_can_edit() == 1 || dataInfo.getBlog().getBlog_can_delete() == 1) {
                        blogViewHolder.ivReport.setVisibility(View.VISIBLE);
                        blogViewHolder.ivReport.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new BlogActionMenu(mActivity, v).show(dataInfo.getBlog());
                            }
                        });
                    } else {
                        blogViewHolder.ivReport.setVisibility(View.GONE);
                    }
                } else {
                    // For anyone else's blog the icon is a report button: logged-in users get the
                    // report dialog with code 1, the blog id and the author uid, and logged-out
                    // users go to LoginActivity.
                    blogViewHolder.ivReport.setVisibility(View.VISIBLE);
                    blogViewHolder.ivReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //举报
                            if (UserSession.isLogin(mActivity)) {
                                new BlogReportDialog(mActivity, v).showReport(1, dataInfo.getBlog().getBlog_id(), dataInfo.getBlog().getDbUser().getUid());
                            } else {
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                intent.putExtra("TYPE", 2);
                                mActivity.startActivity(intent);
                            }
                        }
                    });
                }

                //【】点击进入动态详情页面
                blogViewHolder.llyBlog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, BlogActivity.class);
                        intent.putExtra("ID", dataInfo.getBlog().getBlog_id());
                        mActivity.startActivity(intent);
                    }
                });

                //点击进入主页
                blogViewHolder.tvNick.setOnClickListener(new View.OnClickListener() {
                    // The nickname and the avatar header carry identical handlers built from the
                    // same profile routing as the question card.
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLogin(mActivity)) {
                            if (UserSession.getUid(mActivity).equals(dataInfo.getBlog().getDbUser().getUid())) {
                                Intent intent = new Intent(mActivity, PersonActivity.class);
                                mActivity.startActivity(intent);
                            } else {
                                if(UserSession.isCertified()){
                                    Intent intent = new Intent(mActivity, PersonOtherActivity.class);
                                    intent.putExtra("ID", dataInfo.getBlog().getDbUser().getUid());
                                    mActivity.startActivity(intent);
                                }else{
                                    ToastUtils.showLong(mActivity, "该功能目前仅对星桥合作院校的认证学生开放，您还未认证，请先进行学籍认证");
                                }

                            }
                        } else {
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            mActivity.startActivity(intent);
                        }
                    }
                });
                // Second copy of the nickname handler, attached to the avatar header.
                blogViewHolder.hl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLogin(mActivity)) {
                            if (UserSession.getUid(mActivity).equals(dataInfo.getBlog().getDbUser().getUid())) {
                                Intent intent = new Intent(mActivity, PersonActivity.class);
                                mActivity.startActivity(intent);
                            } else {
                                if(UserSession.isCertified()){
                                    Intent intent = new Intent(mActivity, PersonOtherActivity.class);
                                    intent.putExtra("ID", dataInfo.getBlog().getDbUser().getUid());
                                    mActivity.startActivity(intent);
                                }else{
                                    ToastUtils.showLong(mActivity, "该功能目前仅对星桥合作院校的认证学生开放，您还未认证，请先进行学籍认证");
                                }

                            }
                        } else {
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            mActivity.startActivity(intent);
                        }
                    }
                });
                // The visibility marker row shows only when blog_visicty is exactly the string
                // "2".
                if ("2".equals(dataInfo.getBlog().getBlog_visicty())) {
                    blogViewHolder.llyVisicty.setVisibility(View.VISIBLE);
                } else {
                    blogViewHolder.llyVisicty.setVisibility(View.GONE);
                }


            }
        }

    }


    /**
     * Reuses one dialog for every message; its only button dismisses it, and each call replaces
     * the text before showing.
     */
    protected void showMessageDialog(String msg) {
        if (mDialog == null) {
            mDialog = new ConfirmDialog.Builder(mActivity).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
        }
        mDialog.setMessage(msg);
        mDialog.show();
    }

    /**
     * Adds one slot for the footer only when the flag is set and there is data, so an empty list
     * never shows a lone footer.
     */
    @Override
    public int getItemCount() {
        return (mShowFooter && mData.size() > 0) ? mData.size() + 1 : mData.size();
    }

    /**
     * Both toggles redraw the full list because the footer slot appears or disappears at the end.
     */
    public void showFooter() {
        mShowFooter = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        mShowFooter = false;
        notifyDataSetChanged();
    }

    /**
     * The footer layout has no bound views; initViews is empty.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
        }
    }

    //问
    class QuestionViewHolder extends RecyclerView.ViewHolder {
        /**
         * View references looked up once per holder in initViews and rebound on every
         * onBindViewHolder call.
         */
        HeaderLayout hl;
        TextView tvNick;
        TextView tvSchool;
        ImageView ivAuthIcon;
        TextView tvTime;
        TextView tvTitle;
        ImageView ivReport;
        TextView tvLook;
        ImageView ivPic;
        LinearLayout llyQuestion;


        public QuestionViewHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            llyQuestion = (LinearLayout) view.findViewById(R.id.lly_question);
            hl = (HeaderLayout) view.findViewById(R.id.hl);
            tvNick = (TextView) view.findViewById(R.id.tv_nick);
            tvSchool = (TextView) view.findViewById(R.id.tv_school);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            ivAuthIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ivReport = (ImageView) view.findViewById(R.id.iv_report);
            tvLook = (TextView) view.findViewById(R.id.tv_look);
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        }
    }

    /**
     * Holds the message-count row; only tvInfo is bound, and it carries the click.
     */
    class InfoViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llyInfo;
        TextView tvInfo;


        public InfoViewHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            llyInfo = (LinearLayout) view.findViewById(R.id.lly_info);
            tvInfo = (TextView) view.findViewById(R.id.tv_info);
        }
    }

    //说说
    class BlogViewHolder extends RecyclerView.ViewHolder {
        /**
         * Activity from the adapter, passed on to both inner adapters.
         */
        Context context;
        LinearLayout llyBlog;
        TextView tvNick;
        TextView tvSchool;
        TextView tvTime;
        ImageView ivReport;
        TextView tvContent;
        LinearLayout llyDing;
        ImageView ivDing;
        TextView tvDingNum;
        ImageView ivComment;
        TextView tvCommentNum;
        GridViewInScroll gvisImg;
        BlogImageAdapter imageAdapter;
        ListViewInScroll lvisComment;
        BlogCommentAdapter commentAdapter;
        ImageView ivAuthIcon;
        TextView tvLookMore;
        HeaderLayout hl;
        LinearLayout llyVisicty;


        /**
         * Looks up views and builds the image and comment adapters once, so that onBindViewHolder
         * only swaps their data.
         */
        public BlogViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            initViews(view);
        }

        private void initViews(View view) {
            llyBlog = (LinearLayout) view.findViewById(R.id.lly_blog);
            llyDing = (LinearLayout) view.findViewById(R.id.lly_ding);
            ivDing = (ImageView) view.findViewById(R.id.iv_ding);
            ivComment = (ImageView) view.findViewById(R.id.iv_comment);
            tvNick = (TextView) view.findViewById(R.id.tv_nick);
            tvSchool = (TextView) view.findViewById(R.id.tv_school);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            ivReport = (ImageView) view.findViewById(R.id.iv_report);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvDingNum = (TextView) view.findViewById(R.id.tv_ding_num);
            tvCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);
            gvisImg = (GridViewInScroll) view.findViewById(R.id.gvis_img);
            // Each grid starts with an empty list and is filled later by setData during binding.
            imageAdapter = new BlogImageAdapter(context, gvisImg, new ArrayList<>());
            gvisImg.setAdapter(imageAdapter);
            lvisComment = (ListViewInScroll) view.findViewById(R.id.lvis_comment);
            // The comment list also starts empty and is filled by setData only for blogs whose
            // show_comment is 1.
            commentAdapter = new BlogCommentAdapter(context, lvisComment, new ArrayList<>());
            lvisComment.setAdapter(commentAdapter);
            ivAuthIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            tvLookMore = (TextView) view.findViewById(R.id.tv_look_more);
            hl = (HeaderLayout) view.findViewById(R.id.hl);
            llyVisicty = (LinearLayout) view.findViewById(R.id.lly_visicty);

        }

    }

}
