/*
 * Feeds a RecyclerView with a mixed list of DbBangDiInfo entries and picks one of five row layouts
 * per position: a new-message banner, a question card, a blog or movement card, an advert card, or
 * a footer row placed after the last entry. getItemViewType maps each entry's type string to a
 * view type, onCreateViewHolder inflates the matching layout into its holder, and onBindViewHolder
 * fills that holder and wires click handlers. Those handlers open other activities, toggle praise,
 * or show the report popup. The entry list is kept by reference from the caller and read on every
 * count and bind, and tapping the banner removes an entry from it. showFooter and hideFooter flip
 * a flag that adds one extra position, but only while the list is non-empty.
 */
package com.velrania.user.module.home.adapter;

import android.app.Activity;
import com.velrania.user.api.NetworkHelper;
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

import com.bumptech.glide.Glide;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.utils.ScreenUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.CommonDialog;
import com.dorvabex.weight.FlowLayout;
import com.dorvabex.weight.GridViewInScroll;
import com.dorvabex.weight.HeaderLayout;
import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.base.BaseView;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.common.view.ReportPopup;
import com.velrania.user.config.ApiUrls;
import com.velrania.user.db.bean.DbBangDiInfo;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog.ui.BlogActivity;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.dynamic.ui.DynamicActivity;
import com.velrania.user.module.dynamic.ui.LabListActivity;
import com.velrania.user.module.home.entity.BangdiAdListBean;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.msg.ui.MsgInfoListActivity;
import com.velrania.user.module.topic.ui.QuestionActivity;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;
import com.velrania.user.module.web.ui.WebBdAdDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each bound click listener captures its own entry, so a recycled holder gets fresh listeners on
 * every bind rather than keeping those of the row it showed before.
 */
public class BangdiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder; the code
     * only relies on them being distinct.
     */
    private static final int TYPE_QUESTION = 1;
    private static final int TYPE_BLOG = 2;
    private static final int TYPE_FOOTER = 3;
    private static final int TYPE_INFO = 4;
    private static final int TYPE_AD = 5;
    /**
     * Serves as the Context for inflation, Glide, UserSession lookups and popups, and as the
     * starter of every activity opened from a row.
     */
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; positions 0..size-1 map straight to entries, and the footer,
     * when shown, sits at index size.
     */
    private List<DbBangDiInfo> items;
    /**
     * Built lazily on the first showMessage call and reused afterwards, so only its message text
     * changes between calls.
     */
    private CommonDialog messageDialog;
    private int screenWidth;
    /**
     * Not used by the adapter itself; it is only forwarded to PraiseHelper.praise when a blog's
     * praise button is tapped.
     */
    private BaseView requestCallback;
    /**
     * Toggled only through showFooter and hideFooter, which also refresh the list because the item
     * count changes with it.
     */
    private boolean footerVisible = false;
    /**
     * Read when a label is tapped, not when it is bound, so a change takes effect on rows already
     * on screen without a rebind.
     */
    private boolean labClickable = true;

    public BangdiListAdapter(Activity context, List<DbBangDiInfo> items, BaseView requestCallback) {
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        // Keeps the first element of the size array returned by ScreenUtils.
        this.screenWidth = ScreenUtils.getScreenSize(context, false)[0];
        this.requestCallback = requestCallback;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer occupies the extra last position when shown
        if (footerVisible) {
            // Matches getItemCount, which adds the footer slot only for a non-empty list; without
            // this check position 0 of an empty list would be treated as a footer.
            if (items.size() > 0) {
                if (getItemCount() - 1 == position) {
                    return TYPE_FOOTER;
                }
            }
        }
        // Any position that is not the footer is a real entry, so it indexes the list directly.
        DbBangDiInfo item = items.get(position);
        if ("88".equals(item.getType())) {
            return TYPE_INFO;
        }
        // Type "1" gives a question card and "99" an advert card; any other string, null included,
        // falls through to the blog card. For example, type "2" gives TYPE_BLOG.
        return "1".equals(item.getType()) ? TYPE_QUESTION : "99".equals(item.getType()) ? TYPE_AD : TYPE_BLOG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own holder class, and onBindViewHolder tells them apart with
        // instanceof checks.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_QUESTION:
                holder = new QuestionViewHolder(inflater.inflate(R.layout.item_bangdi_question, null));
                break;
            case TYPE_BLOG:
                // Blog and advert holders receive the activity so they can build their image-grid
                // adapters inside the constructor.
                holder = new BlogViewHolder(inflater.inflate(R.layout.item_bangdi_blog_new, null), activity);
                break;
            case TYPE_AD:
                holder = new AdViewHolder(inflater.inflate(R.layout.item_bangdi_ad, null), activity);
                break;
            case TYPE_FOOTER:
                holder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            case TYPE_INFO:
                holder = new InfoViewHolder(inflater.inflate(R.layout.item_info, null));
                break;
            // Unreachable with the current getItemViewType, but it falls back to a blog card so a
            // null holder is never returned.
            default:
                holder = new BlogViewHolder(inflater.inflate(R.layout.item_bangdi_blog_new, null), activity);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer slot has no backing entry, since its position equals items.size(). Returning
        // here keeps items.get from going out of bounds; the footer layout itself needs no data.
        if (footerVisible) {
            if (items.size() > 0) {
                if (getItemCount() - 1 == position) {
                    return;
                }
            }
        }
        final DbBangDiInfo item = items.get(position);
        if (holder instanceof InfoViewHolder) {
            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            // Shows the entry's message count followed by a fixed text suffix.
            infoViewHolder.infoText.setText(item.getMsgNum() + "条新消息");
            infoViewHolder.infoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the message list, then drops list entry 0 and redraws every row, so
                    // the banner disappears once it has been tapped.
                    Intent intent = new Intent(activity, MsgInfoListActivity.class);
                    activity.startActivity(intent);
                    items.remove(0);
                    notifyDataSetChanged();
                }
            });
        } else if (holder instanceof QuestionViewHolder) {
            QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
            // The header view gets the uid, name and avatar URL, and a tap on it opens that user's
            // profile through PraiseHelper.
            questionViewHolder.header.setUid(item.getQuestion().getQuestion_uid());
            questionViewHolder.header.setName(item.getQuestion().getQuestion_username());
            questionViewHolder.header.setHeaderUrl(item.getQuestion().getQuestion_user_img_url());
            questionViewHolder.header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PraiseHelper.openUserProfile(activity, item.getQuestion().getQuestion_uid());
                }
            });
            // The verification badge appears only when the question author's auth value is 2 or 5,
            // and is hidden for every other value.
            if (item.getQuestion().getAuth() == 2 || item.getQuestion().getAuth() == 5) {
                questionViewHolder.authIcon.setVisibility(View.VISIBLE);
            } else {
                questionViewHolder.authIcon.setVisibility(View.GONE);
            }
            questionViewHolder.nickName.setText(item.getQuestion().getQuestion_username());
            questionViewHolder.schoolName.setText(item.getQuestion().getQuestion_uni_name());
            questionViewHolder.timeText.setText(item.getQuestion().getQuestion_time());
            // Glide shows icon_pic while the author image loads and also when loading fails, so
            // the image view never keeps the picture of a recycled row.
            Glide.with(activity).load(item.getQuestion().getQuestion_user_img_url()).placeholder(R.drawable.icon_pic).error(R.drawable.icon_pic).into(questionViewHolder.picIcon);
            questionViewHolder.titleText.setText(item.getQuestion().getQuestion_title());
            // Users cannot report their own questions
            if(item.getQuestion().getQuestion_uid().equals(UserSession.getUid(activity))) {
                questionViewHolder.reportIcon.setVisibility(View.GONE);
                // The listener is cleared as well as hidden, because a reused holder could still
                // carry the report listener bound for another author's question.
                questionViewHolder.reportIcon.setOnClickListener(null);
            }else{
                questionViewHolder.reportIcon.setVisibility(View.VISIBLE);
                questionViewHolder.reportIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged-in users get the report popup, anchored on the tapped icon and
                        // given the question id and author uid. Guests are sent to LoginActivity
                        // with TYPE 2 in the intent instead.
                        if (UserSession.isLoggedIn(activity)) {
                            new ReportPopup(activity, v).show(5, item.getQuestion().getQuestion_id(),item.getQuestion().getQuestion_uid());
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE",2);
                            activity.startActivity(intent);
                        }
                    }
                });
            }
            questionViewHolder.questionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, QuestionActivity.class);
                    // QuestionActivity receives the question id under the "ID" extra.
                    intent.putExtra("ID", item.getQuestion().getQuestion_id());
                    activity.startActivity(intent);
                }
            });
        } else if (holder instanceof BlogViewHolder) {
            final BlogViewHolder blogViewHolder = (BlogViewHolder)holder;
            // Same badge rule as question cards: auth 2 or 5 shows it, anything else hides it.
            if (item.getBlog().getAuth() == 2 || item.getBlog().getAuth() == 5) {
                blogViewHolder.authIcon.setVisibility(View.VISIBLE);
            } else {
                blogViewHolder.authIcon.setVisibility(View.GONE);
            }
            blogViewHolder.nickName.setText(item.getBlog().getBlogUsername());
            blogViewHolder.schoolName.setText(item.getBlog().getBlogUniName());
            blogViewHolder.timeText.setText(item.getBlog().getBlogTime());
            // The time text is still set but kept INVISIBLE, so it holds its layout space without
            // being shown.
            blogViewHolder.timeText.setVisibility(View.INVISIBLE);
            blogViewHolder.commentNum.setText(String.valueOf(item.getBlog().getBlogCommentCount()));
            blogViewHolder.dingNum.setText(String.valueOf(item.getBlog().getBlogLikeCount()));
            // Picks the filled or empty praise icon from the entry's current praise flag.
            if ((item.getBlog().isBlogUserPraise() ? 1 : 0) == 1) {
                blogViewHolder.dingIcon.setImageResource(R.drawable.icon_ding_on);
            } else {
                blogViewHolder.dingIcon.setImageResource(R.drawable.icon_ding);
            }
            // Final copies of the two views that the praise click handler hands over to
            // PraiseHelper.
            final ImageView dingIconView = blogViewHolder.dingIcon;
            final TextView dingNumView = blogViewHolder.dingNum;
            blogViewHolder.dingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An entry with a blog id is praised as type "blog" using that id as a string.
                    // Otherwise it counts as a "movement" and uses its movement id.
                    String type = "";
                    String blogId = "";
                    if(item.getBlog().getBlogId() != null){
                        type = "blog";
                        blogId = String.valueOf(item.getBlog().getBlogId());
                    }else{
                        type = "movement";
                        blogId = item.getBlog().getMovementId();
                    }
                    // Passes the current praise state as 1 or 0 together with the like count, so
                    // PraiseHelper starts from what is on screen.
                    PraiseHelper.praise(activity, requestCallback, blogId,type,
                            item.getBlog().isBlogUserPraise() ? 1 : 0, item.getBlog().getBlogLikeCount(),
                            dingIconView, dingNumView, new PraiseHelper.PraiseCallback() {
                                @Override
                                public void onPraiseChanged(int isPraise, int praiseCount) {
                                    // Writes the new state back to the entry, so a later rebind of
                                    // this row shows the updated praise icon and count instead of
                                    // the old ones.
                                    item.getBlog().setBlogUserPraise(isPraise != 0);
                                    item.getBlog().setBlogLikeCount(praiseCount);
                                }
                            });
                }
            });
            // The body goes through StringUtils.formatContent before display.
            blogViewHolder.contentText.setText(StringUtils.formatContent(item.getBlog().getBlogBody()));
            blogViewHolder.header.setUid(item.getBlog().getBlogUid());
            blogViewHolder.header.setName(item.getBlog().getBlogUsername());
            blogViewHolder.header.setHeaderUrl(item.getBlog().getBlogUserImgUrl());
            // The holder's grid adapter is created once per holder; each bind only swaps in this
            // entry's image URLs.
            blogViewHolder.imageAdapter.updateImages(item.getBlog().getBlogImgs());
            blogViewHolder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    PhotoList photoList = new PhotoList();
                    ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
                    PhotoInfo photoInfo;
                    // Rebuilds the full image list from the entry's URLs on every tap, so the
                    // viewer can page through all images of the post.
                    for (String url : item.getBlog().getBlogImgs()) {
                        photoInfo = new PhotoInfo();
                        photoInfo.setUrl(url);
                        photoInfos.add(photoInfo);
                    }
                    photoList.setPhotoInfos(photoInfos);
                    intent.putExtra("IMG_DATA", photoList);
                    // IMG_POS is the tapped grid index; tapping the third image sends 2.
                    intent.putExtra("IMG_POS", p);
                    activity.startActivity(intent);
                }
            });
            // The comment list is never shown in this feed, even though each holder builds an
            // adapter for it.
            blogViewHolder.commentList.setVisibility(View.GONE);
            // In blog cards the report icon slot shows a pin marker rather than a report button,
            // so any earlier listener is cleared first.
            blogViewHolder.reportIcon.setOnClickListener(null);
            // Pinned entries show the blog_list_top image. Other entries hide the slot with
            // INVISIBLE, which keeps the row layout unchanged.
            if (item.getBlog().isTop()) {
                blogViewHolder.reportIcon.setImageResource(R.drawable.blog_list_top);
                blogViewHolder.reportIcon.setVisibility(View.VISIBLE);
            } else {
                blogViewHolder.reportIcon.setVisibility(View.INVISIBLE);
            }
            blogViewHolder.blogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with praise, a non-null blog id opens BlogActivity and a null one opens
                    // DynamicActivity with the movement id.
                    if(item.getBlog().getBlogId() != null){
                        if (item.getBlog().getBlogBrowseCount() != null) {
                            // Adds one view locally before opening the detail page, so 41 views
                            // shows as 42 once notifyItemChanged rebinds this row. A null count is
                            // left as null and stays hidden.
                            item.getBlog().setBlogBrowseCount(item.getBlog().getBlogBrowseCount() + 1);
                        }
                        notifyItemChanged(position);
                        Intent intent = new Intent(activity, BlogActivity.class);
                        intent.putExtra("ID", String.valueOf(item.getBlog().getBlogId()));
                        activity.startActivity(intent);
                    }else{
                        if (item.getBlog().getBlogBrowseCount() != null) {
                            item.getBlog().setBlogBrowseCount(item.getBlog().getBlogBrowseCount() + 1);
                        }
                        notifyItemChanged(position);
                        Intent intent = new Intent(activity, DynamicActivity.class);
                        intent.putExtra("ID", item.getBlog().getMovementId());
                        activity.startActivity(intent);
                    }
                }
            });
            blogViewHolder.nickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PraiseHelper.openUserProfile(activity, item.getBlog().getBlogUid());
                }
            });
            blogViewHolder.header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PraiseHelper.openUserProfile(activity, item.getBlog().getBlogUid());
                }
            });
            // The visibility marker appears only when the blog's visit value is exactly "2".
            if("2".equals(item.getBlog().getBlogVisit())){
                blogViewHolder.visibilityLayout.setVisibility(View.VISIBLE);
            }else{
                blogViewHolder.visibilityLayout.setVisibility(View.GONE);
            }
            // A null browse count hides both the divider and the browse row; otherwise both are
            // shown with the number.
            if(item.getBlog().getBlogBrowseCount() == null){
                blogViewHolder.dividerText.setVisibility(View.GONE);
                blogViewHolder.browseLayout.setVisibility(View.GONE);
            }else{
                blogViewHolder.dividerText.setVisibility(View.VISIBLE);
                blogViewHolder.browseLayout.setVisibility(View.VISIBLE);
                blogViewHolder.browseNum.setText(String.valueOf(item.getBlog().getBlogBrowseCount()));
            }

            // Holders are reused, so the label views from the previous binding must be removed
            // before this entry's labels are added.
            blogViewHolder.labelFlow.removeAllViews();
            List<Id8NameVO> labels = item.getBlog().getLabels();
            if(labels != null && labels.size() > 0){
                for(final Id8NameVO vo: labels){
                    View lab = View.inflate(activity, R.layout.item_blog_lab,null);
                    ((TextView)lab.findViewById(R.id.tv_name)).setText(vo.getName());
                    blogViewHolder.labelFlow.addView(lab);
                    // Each label view captures its own Id8NameVO, so a tap opens the list for that
                    // label's id and name.
                    lab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!labClickable) return;
                            // Labels with an empty id stay visible but do nothing when tapped.
                            if(StringUtils.isNotEmpty(vo.getId())) {
                                Intent intent = new Intent(activity, LabListActivity.class);
                                intent.putExtra("ID", vo.getId());
                                intent.putExtra("TITLE", vo.getName());
                                activity.startActivity(intent);
                            }
                        }
                    });
                }
            }
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder)holder;
            // Advert cards take every field from the nested advert info, not from the blog or
            // question parts of the entry.
            final BangdiAdListBean.BanddiAdInfo bdAdInfo = item.getBdAdInfo();
            // Here the badge shows for every role type except 1.
            if(bdAdInfo.getRoleType() != 1){
                adViewHolder.authIcon.setVisibility(View.VISIBLE);
            }else{
                adViewHolder.authIcon.setVisibility(View.GONE);
            }

            adViewHolder.header.setUid(bdAdInfo.getUid());
            adViewHolder.header.setName(bdAdInfo.getUserName());
            adViewHolder.header.setHeaderUrl(bdAdInfo.getAvatar());

            adViewHolder.nickName.setText(bdAdInfo.getUserName());
            adViewHolder.schoolName.setText(bdAdInfo.getSchoolName());
            adViewHolder.typeText.setText(bdAdInfo.getType());
            adViewHolder.contentText.setText(StringUtils.formatContent(bdAdInfo.getBriefly()));
            // Reuses the blog card's image grid pattern, filling it with the advert's image paths.
            adViewHolder.imageAdapter.updateImages(bdAdInfo.getImgPath());
            adViewHolder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    PhotoList photoList = new PhotoList();
                    ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
                    PhotoInfo photoInfo;
                    for (String url : bdAdInfo.getImgPath()) {
                        photoInfo = new PhotoInfo();
                        photoInfo.setUrl(url);
                        photoInfos.add(photoInfo);
                    }
                    photoList.setPhotoInfos(photoInfos);
                    intent.putExtra("IMG_DATA", photoList);
                    intent.putExtra("IMG_POS", p);
                    activity.startActivity(intent);
                }
            });
            adViewHolder.adLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Target 1 opens the advert URL in WebActivity with an empty title. Target 3
                    // opens the account-bound advert page described below. Every other value opens
                    // WebBdAdDetailActivity with only the advert id.
                    switch (bdAdInfo.getToTarget()){
                        case 1:
                            intent.setClass(activity,WebActivity.class);
                            WebInfo info1 = new WebInfo();
                            info1.setTitle("");
                            info1.setUrl(bdAdInfo.getUrl());
                            intent.putExtra("DATA",info1);
                            break;
                        case 3:
                            // Advert page that identifies the current user
                            intent.setClass(activity,WebActivity.class);
                            WebInfo info3 = new WebInfo();
                            info3.setTitle("");
                            // The query string joins the access token, the current uid and the
                            // advertisement id, in that order, onto ApiUrls.ADVERT_URL.
                            info3.setUrl(ApiUrls.ADVERT_URL + "?access_token=" + NetworkHelper.getAccessToken(activity) + "&uid=" + UserSession.getUid(activity) + "&advertisementId=" + bdAdInfo.getAdvertisementId());
                            intent.putExtra("DATA",info3);
                            break;
                        default:
                            intent.setClass(activity,WebBdAdDetailActivity.class);
                            intent.putExtra("ID",bdAdInfo.getAdvertisementId());
                            break;
                    }
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Builds a dialog whose only button dismisses it, then shows msg in it. Later calls reuse the
     * same dialog.
     */
    protected void showMessage(String msg) {
        if (messageDialog == null) {
            messageDialog = new CommonDialog.AlertDialogBuilder(activity)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        messageDialog.setMessage(msg);
        messageDialog.show();
    }

    @Override
    public int getItemCount() {
        // The footer adds one slot only when it is visible and the list is non-empty; for example
        // 10 entries give 11, and an empty list gives 0 either way.
        return footerVisible && items.size() > 0 ? items.size()+1 : items.size();
    }

    /**
     * A full refresh is used because the item count changes by one and every position's view type
     * may shift.
     */
    public void showFooter() {
        this.footerVisible = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        this.footerVisible = false;
        notifyDataSetChanged();
    }

    /**
     * No refresh is needed, since label listeners read this flag when they are tapped.
     */
    public void setLabClickable(boolean labClickable) {
        this.labClickable = labClickable;
    }

    /**
     * Caches the question card's child views once per inflated layout, so binding avoids repeated
     * findViewById lookups.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {
        LinearLayout questionLayout;
        HeaderLayout header;
        TextView nickName, schoolName, timeText, titleText, lookText;
        ImageView authIcon, reportIcon, picIcon;

        public QuestionViewHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            questionLayout = (LinearLayout) view.findViewById(R.id.lly_question);
            header = (HeaderLayout) view.findViewById(R.id.hl);
            nickName = (TextView) view.findViewById(R.id.tv_nick);
            schoolName = (TextView) view.findViewById(R.id.tv_school);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            reportIcon = (ImageView) view.findViewById(R.id.iv_report);
            lookText = (TextView) view.findViewById(R.id.tv_look);
            picIcon = (ImageView) view.findViewById(R.id.iv_pic);
        }
    }

    /**
     * Caches the blog card views and builds its image-grid and comment-list adapters once with
     * empty lists. After that, binding only updates their data.
     */
    class BlogViewHolder extends RecyclerView.ViewHolder {
        LinearLayout blogLayout, dingLayout;
        ImageView dingIcon, commentIcon, reportIcon, authIcon;
        TextView nickName, schoolName, timeText, contentText, dingNum, commentNum, lookMore, dividerText, browseNum;
        GridViewInScroll imageGrid;
        BangdiImageAdapter imageAdapter;
        ListViewInScroll commentList;
        CommentListAdapter commentAdapter;
        HeaderLayout header;
        Context context;
        LinearLayout visibilityLayout,browseLayout;
        ImageView browseIcon;
        FlowLayout labelFlow;

        public BlogViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            initViews(view);
        }

        private void initViews(View view) {
            blogLayout = (LinearLayout) view.findViewById(R.id.lly_blog);
            dingLayout = (LinearLayout) view.findViewById(R.id.lly_ding);
            dingIcon = (ImageView) view.findViewById(R.id.iv_ding);
            commentIcon = (ImageView) view.findViewById(R.id.iv_comment);
            nickName = (TextView) view.findViewById(R.id.tv_nick);
            schoolName = (TextView) view.findViewById(R.id.tv_school);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            reportIcon = (ImageView) view.findViewById(R.id.iv_report);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            dingNum = (TextView) view.findViewById(R.id.tv_ding_num);
            commentNum = (TextView) view.findViewById(R.id.tv_comment_num);
            imageGrid = (GridViewInScroll) view.findViewById(R.id.gvis_img);
            imageAdapter = new BangdiImageAdapter(context, imageGrid, new ArrayList<>());
            imageGrid.setAdapter(imageAdapter);
            commentList = (ListViewInScroll) view.findViewById(R.id.lvis_comment);
            commentAdapter = new CommentListAdapter(context, commentList, new ArrayList<>());
            commentList.setAdapter(commentAdapter);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            lookMore = (TextView) view.findViewById(R.id.tv_look_more);
            header = (HeaderLayout) view.findViewById(R.id.hl);
            visibilityLayout = (LinearLayout) view.findViewById(R.id.lly_visicty);
            browseLayout = (LinearLayout) view.findViewById(R.id.lly_browse);
            browseIcon = (ImageView) view.findViewById(R.id.iv_browse);
            browseNum = (TextView) view.findViewById(R.id.tv_browse_num);
            dividerText = (TextView) view.findViewById(R.id.tv_line_2);
            labelFlow = (FlowLayout) view.findViewById(R.id.flow_labs);
        }
    }

    /**
     * Holds the banner text view whose click opens the message list.
     */
    class InfoViewHolder extends RecyclerView.ViewHolder {
        LinearLayout infoLayout;
        TextView infoText;

        public InfoViewHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            infoLayout = (LinearLayout) view.findViewById(R.id.lly_info);
            infoText = (TextView) view.findViewById(R.id.tv_info);
        }
    }

    /**
     * The footer has no views to bind; onBindViewHolder returns before reaching any
     * holder-specific code.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {

        }
    }

    /**
     * Caches the advert card views and creates its image-grid adapter once per holder, as
     * BlogViewHolder does.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adLayout;
        HeaderLayout header;
        ImageView authIcon;
        GridViewInScroll imageGrid;
        TextView nickName,schoolName,typeText,contentText;
        BangdiImageAdapter imageAdapter;
        Context context;

        public AdViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            initViews(view);
        }

        private void initViews(View view) {
            adLayout = (LinearLayout) view.findViewById(R.id.lly_ad);
            header = (HeaderLayout) view.findViewById(R.id.hl);
            nickName = (TextView) view.findViewById(R.id.tv_nick);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            schoolName = (TextView) view.findViewById(R.id.tv_school);
            typeText = (TextView) view.findViewById(R.id.tv_type);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            imageGrid = (GridViewInScroll) view.findViewById(R.id.gvis_img);
            imageAdapter = new BangdiImageAdapter(context, imageGrid, new ArrayList<>());
            imageGrid.setAdapter(imageAdapter);

        }
    }
}
