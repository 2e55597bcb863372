/*
 * Shows a user's profile page in a RecyclerView: a profile header row, followed by feed rows for
 * questions, blog posts and question replies, with an optional trailing footer row.
 * getItemViewType turns each DbBangDiInfo's type string into a view type, and onCreateViewHolder
 * inflates the matching holder. onBindViewHolder fills that holder and attaches click handlers
 * that open other activities, or the login screen when no user is logged in. Two flags control the
 * row set: footerShown adds one footer row, and infoTabSelected shrinks the list to a single row.
 * The header's two tab buttons flip infoTabSelected and call notifyDataSetChanged so the row count
 * is recomputed.
 */
package com.velrania.user.module.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.HeaderLayout;
import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.base.BaseView;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.common.view.ReportPopup;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbBangDiInfo;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.blog.ui.BlogActivity;
import com.velrania.user.module.blog.ui.UserBlogListActivity;
import com.velrania.user.module.blog_write.ui.DraftListActivity;
import com.velrania.user.module.common.entity.RadioInfoVO;
import com.velrania.user.module.contact.ui.ChatCareMeActivity;
import com.velrania.user.module.contact.ui.ChatCareThemActivity;
import com.velrania.user.module.insurance.ui.InsOrderListActivity;
import com.velrania.user.module.insurance.ui.InsPersonsActivity;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.personal_center.ui.PersonEditActivity;
import com.velrania.user.module.practice_progress.ui.PraciceListActivity;
import com.velrania.user.module.reg.ui.PostListActivity;
import com.velrania.user.module.set.ui.SetActivity;
import com.velrania.user.module.topic.ui.QuestionActivity;
import com.velrania.user.module.topic.ui.QuestionAnserDetailActivity;
import com.velrania.user.module.topic.ui.UserAnserListActivity;
import com.velrania.user.module.topic.ui.UserQuestionListActivity;

import java.util.ArrayList;

/**
 * Holds the profile owner's id, the shared feed list and the flags that decide which rows exist.
 * Holder classes are inner classes so they can reach activity and infoItems while building their
 * views.
 */
public class PersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids. getItemViewType returns them and onCreateViewHolder switches on them, so each
     * value must stay distinct and match in both places.
     */
    private static final int TYPE_QUESTION = 1;
    private static final int TYPE_BLOG = 2;
    private static final int TYPE_FOOTER = 3;
    private static final int TYPE_HEADER = 4;
    private static final int TYPE_REPLY = 5;
    /**
     * When true and items is non-empty, getItemCount reports one row more than items.size(), and
     * that last position is bound as the footer.
     */
    private boolean footerShown = false;

    /**
     * When true, getItemCount returns 1, so only position 0 is laid out and the header shows its
     * info list instead of the feed.
     */
    private boolean infoTabSelected = false; // false仅显示主界面
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The caller's list is stored by reference, not copied. Changes the caller makes to it only
     * show up after a notify call.
     */
    private ArrayList<DbBangDiInfo> items;
    /**
     * Profile owner id. It is compared with UserSession.getUid(activity) in the constructor, while
     * binding and inside click handlers, and equals is called on it, so it must not be null.
     */
    private String userId;
    private BaseView baseView;
    /**
     * Default rows for each header holder's UserInfoAdapter. Binding a header with a user replaces
     * them through setData.
     */
    private ArrayList<RadioInfoVO> infoItems;

    /**
     * The activity is used to inflate layouts, load images and start every screen opened from a
     * click. baseView is passed on to PraiseHelper.
     */
    public PersonAdapter(Activity activity, String userId, ArrayList<DbBangDiInfo> items, BaseView baseView) {
        this.activity = activity;
        this.userId = userId;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.baseView = baseView;
        // 个人信息资料显示
        infoItems = new ArrayList<>();
        // Placeholder info rows with empty values. The three-argument form with true marks the
        // school block's heading row.
        infoItems.add(new RadioInfoVO("性别", "")); // 0
        infoItems.add(new RadioInfoVO("生日", ""));
        infoItems.add(new RadioInfoVO("家乡", ""));
        infoItems.add(new RadioInfoVO("学籍信息", "", true));
        infoItems.add(new RadioInfoVO("学校", "")); // 4
        infoItems.add(new RadioInfoVO("院系", ""));
        // Viewing one's own profile adds two more placeholder rows, for 8 in total against 6 for
        // another user.
        if (userId.equals(UserSession.getUid(activity))) {
            infoItems.add(new RadioInfoVO("专业", ""));
            infoItems.add(new RadioInfoVO("入学年份", ""));
        }
    }

    /**
     * Only the field changes; no notify call is made. Click handlers read userId when they run, so
     * they see the new id at once, but labels and visibility change only when the header is bound
     * again.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (footerShown && items.size() > 0 && getItemCount() - 1 == position) {
            type = TYPE_FOOTER;
        } else {
            DbBangDiInfo info = items.get(position);
            // The constant is on the left of equals, so a null type string matches nothing and
            // falls through to TYPE_BLOG, as does any unlisted value.
            if ("66".equals(info.getType())) {
                type = TYPE_HEADER;
            } else if ("2".equals(info.getType())) {
                type = TYPE_REPLY;
            } else if ("1".equals(info.getType())) {
                type = TYPE_QUESTION;
            } else {
                type = TYPE_BLOG;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_QUESTION:
                holder = new QuestionHolder(inflater.inflate(R.layout.item_dongtai_question, null));
                break;
            case TYPE_HEADER:
                holder = new UserHeadHolder(inflater.inflate(R.layout.item_person_header, null));
                break;
            case TYPE_REPLY:
                holder = new ReplyHolder(inflater.inflate(R.layout.item_dongtai_question_reply, null));
                break;
            case TYPE_FOOTER:
                holder = new FooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            // TYPE_BLOG and any unexpected view type both get a blog card.
            default:
                holder = new BlogHolder(inflater.inflate(R.layout.item_dongtai_blog, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // The footer row needs no data. This same condition in getItemViewType keeps items.get
        // from running past the end of the list.
        if (footerShown && items.size() > 0 && position == getItemCount() - 1) {
            // footer
        } else {
            // Declared final so the anonymous click listeners below can capture it. They read from
            // and write to this same object when clicked.
            final DbBangDiInfo info = items.get(position);
            if (holder1 instanceof QuestionHolder) {
                // Question card: author avatar, name, school, time and title, taken from
                // info.getQuestion(), which must be non-null for rows of this type.
                final QuestionHolder holder = (QuestionHolder) holder1;
                // 用户头像信息
                holder.header.setUid(info.getQuestion().getQuestion_uid());
                holder.header.setName(info.getQuestion().getQuestion_username());
                holder.header.setHeaderUrl(info.getQuestion().getQuestion_user_img_url());
                // 认证图标
                if (info.getQuestion().getAuth() == 2 || info.getQuestion().getAuth() == 5) {
                    // Auth values 2 and 5 show the badge. Any other value hides it, and the else
                    // branch also resets a recycled holder that showed the badge before.
                    holder.authIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.authIcon.setVisibility(View.GONE);
                }
                // 昵称
                holder.nickText.setText(info.getQuestion().getQuestion_username());
                // 学校
                holder.schoolText.setText(info.getQuestion().getQuestion_uni_name());
                // 发表时间
                holder.timeText.setText(info.getQuestion().getQuestion_time());
                // 图片
                Glide.with(activity)
                        .load(info.getQuestion().getQuestion_user_img_url())
                        .placeholder(R.drawable.icon_pic)
                        .error(R.drawable.icon_pic)
                        .into(holder.picIcon);
                // 标题
                holder.titleText.setText(info.getQuestion().getQuestion_title());
                // 举报按钮
                if (info.getQuestion().getQuestion_uid().equals(UserSession.getUid(activity))) {
                    // The author of the question gets no report button. The listener is also
                    // cleared so a recycled view does not keep another question's report action.
                    holder.reportIcon.setVisibility(View.GONE);
                    holder.reportIcon.setOnClickListener(null);
                } else {
                    holder.reportIcon.setVisibility(View.VISIBLE);
                    holder.reportIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reporting requires a session. Logged-out users are sent to
                            // LoginActivity with TYPE 2, the same extra used by every login
                            // redirect in this adapter.
                            if (UserSession.isLoggedIn(activity)) {
                                new ReportPopup(activity, v).show(5, info.getQuestion().getQuestion_id(), info.getQuestion().getQuestion_uid());
                            } else {
                                Intent intent1 = new Intent(activity, LoginActivity.class);
                                intent1.putExtra("TYPE", 2);
                                activity.startActivity(intent1);
                            }
                        }
                    });
                }
                // Tapping anywhere on the card opens the question screen, keyed by question id.
                holder.questionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, QuestionActivity.class);
                        intent.putExtra("ID", info.getQuestion().getQuestion_id());
                        activity.startActivity(intent);
                    }
                });
            } else if (holder1 instanceof BlogHolder) {
                // Blog card data comes from info.getBlog(), which must be non-null for rows that
                // map to TYPE_BLOG, including rows with unknown type strings.
                final BlogHolder holder = (BlogHolder) holder1;
                // 标签
                switch (info.getBlog().getBlogType()) {
                    // Blog types 0, 1 and 2 choose the label. Other values leave labText as it
                    // was, which on a reused holder is the previous card's label.
                    case 0:
                        holder.labText.setText("发表了日志");
                        break;
                    case 1:
                        holder.labText.setText("发表了周志");
                        break;
                    case 2:
                        holder.labText.setText("发表了月志");
                        break;
                }
                // 昵称
                holder.nameText.setText(info.getBlog().getBlogUsername());
                // 学校
                holder.uniText.setText(info.getBlog().getBlogUniName());
                // 发表时间
                holder.timeText.setText(info.getBlog().getBlogTime());
                // 内容
                holder.contentText.setText(StringUtils.htmlToText(info.getBlog().getBlogBody()));
                // 评论数
                holder.commentCountText.setText("(" + info.getBlog().getBlogCommentCount() + ")");
                // 点赞数
                holder.dingCountText.setText("(" + info.getBlog().getBlogLikeCount() + ")");
                // 点赞按钮图标、点赞数量
                holder.dingCountText.setText(String.valueOf(info.getBlog().getBlogLikeCount()));
                // The icon follows the stored praise flag. The handler below sends the same flag
                // to PraiseHelper as 1 or 0.
                if ((info.getBlog().isBlogUserPraise() ? 1 : 0) == 1) {
                    holder.dingIcon.setImageResource(R.drawable.icon_ding_on);
                } else {
                    holder.dingIcon.setImageResource(R.drawable.icon_ding);
                }
                // Local final copies let the anonymous listener pass these exact views to
                // PraiseHelper, so it can update the icon and count on screen directly.
                final ImageView praiseIcon = holder.dingIcon;
                final TextView praiseCountText = holder.dingCountText;
                // 点赞按钮
                holder.dingLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PraiseHelper receives the current state (flag as 1 or 0, and like count)
                        // together with the views. It reports the result through onPraiseChanged,
                        // so this adapter never computes the new count itself.
                        PraiseHelper.praise(activity, baseView, String.valueOf(info
                                .getBlog().getBlogId()), "blog", info.getBlog().isBlogUserPraise() ? 1 : 0, info.getBlog()
                                .getBlogLikeCount(), praiseIcon, praiseCountText, new PraiseHelper
                                .PraiseCallback() {
                            @Override
                            public void onPraiseChanged(int isPraise, int praiseCount) {
                                // The result is written back into the model so a later rebind
                                // shows it. For example, a callback of (1, 8) stores true and 8.
                                info.getBlog().setBlogUserPraise(isPraise != 0);
                                info.getBlog().setBlogLikeCount(praiseCount);
                            }
                        });
                    }
                });
                // 日志卡片按钮
                holder.blogLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The browse count is raised in the model before BlogActivity opens, with
                        // no notify. The text set below shows the new number only when this row is
                        // bound again, for example after returning from the blog.
                        info.getBlog().setBlogBrowseCount(info.getBlog().getBlogBrowseCount() + 1);
                        Intent intent = new Intent(activity, BlogActivity.class);
                        intent.putExtra("ID", String.valueOf(info.getBlog().getBlogId()));
                        activity.startActivity(intent);
                    }
                });
                // The stored count is shown as a plain number.
                holder.browseCountText.setText(String.valueOf(info.getBlog().getBlogBrowseCount()));
            } else if (holder1 instanceof UserHeadHolder) {
                // Profile header. info.getUser() decides between the guest layout and the full
                // profile.
                final UserHeadHolder holder = (UserHeadHolder) holder1;
                final DbUser user = info.getUser();
                // With no user, the login prompt replaces the profile block and showGuestHead
                // leaves only settings visible. The whole prompt is a link to LoginActivity.
                if (user == null) {
                    holder.loginHeadLayout.setVisibility(View.VISIBLE);
                    holder.headLayout.setVisibility(View.GONE);
                    showGuestHead(holder);
                    holder.loginHeadLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            activity.startActivity(intent);
                        }
                    });
                } else {
                    // The avatar shows the displayed user's image. Tapping it opens
                    // PhotoViewActivity with a PhotoList of exactly one PhotoInfo, that same image
                    // URL.
                    holder.header.setUid(user.getUid());
                    holder.header.setName(user.getNickname());
                    holder.header.setHeaderUrl(user.getUser_img_url());
                    holder.header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, PhotoViewActivity.class);
                            // 预览照片
                            PhotoList photoList = new PhotoList();
                            ArrayList<PhotoInfo> photoInfos = new ArrayList<PhotoInfo>();
                            PhotoInfo photoInfo = new PhotoInfo();
                            photoInfo.setUrl(user.getUser_img_url());
                            photoInfos.add(photoInfo);
                            photoList.setPhotoInfos(photoInfos);
                            intent.putExtra("IMG_DATA", photoList);
                            activity.startActivity(intent);
                        }
                    });
                    // 昵称
                    holder.nickText.setText("昵称：" + user.getNickname());
                    // 角色
                    switch (user.getRole_type()) {
                        // Role 1 clears the real name and hides the badge. Roles 2 to 5 show the
                        // real name and the badge, and roles 4 and 5 also hide the nickname line.
                        // Other role values leave these three views as they were.
                        case 1:
                            holder.nameText.setText("");
                            holder.authIcon.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                        case 3:
                            holder.nameText.setText(user.getTrueName());
                            holder.authIcon.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                        case 5:
                            holder.nameText.setText(user.getTrueName());
                            holder.authIcon.setVisibility(View.VISIBLE);
                            holder.nickText.setVisibility(View.GONE);
                            break;
                    }
                    String sex;
                    // 性别
                    switch (user.getSex()) {
                        // Sex codes 0, 1 and 2 map to fixed labels. Any other code, such as -1 or
                        // 3, gets the fallback label.
                        case 0:
                            sex = "女";
                            break;
                        case 1:
                            sex = "男";
                            break;
                        case 2:
                            sex = "保密";
                            break;
                        default:
                            sex = "未选择";
                            break;
                    }
                    // 关注、粉丝
                    holder.fansText.setText("粉丝：" + user.getFans_users_count());
                    // The counts are shown as given. The click handlers below act only when the
                    // profile belongs to the logged-in user, so taps on another user's counts do
                    // nothing.
                    holder.followText.setText("关注：" + user.getFollow_users_count());
                    holder.fansText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserSession.isCurrentUserUid(activity, userId)) {
                                activity.startActivity(new Intent(activity, ChatCareMeActivity.class));
                            }
                        }
                    });
                    holder.followText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserSession.isCurrentUserUid(activity, userId)) {
                                activity.startActivity(new Intent(activity, ChatCareThemActivity.class));
                            }
                        }
                    });
                    // Concatenating with an empty string turns the numeric counts into text.
                    holder.answeredCountText.setText(user.getAnswer_count() + "");
                    holder.askedCountText.setText(user.getQuestion_count() + "");
                    holder.blogCountText.setText(user.getBlog_count() + "");
                    // 信息
                    String myBirth = user.getBirthday();
                    // Each profile field that StringUtils.isEmpty flags is replaced with an empty
                    // string, so the info list gets no placeholder text.
                    myBirth = StringUtils.isEmpty(myBirth) ? "" : myBirth;
                    String myHome = user.getProvince_name();
                    myHome = StringUtils.isEmpty(myHome) ? "" : myHome;
                    String myHomeCity = user.getCity_name();
                    // Hometown is province followed by city with no separator. For example, an
                    // empty province and a city "C" give "C".
                    myHome += StringUtils.isEmpty(myHomeCity) ? "" : myHomeCity;
                    String mySchool = user.getSchool_name();
                    mySchool = StringUtils.isEmpty(mySchool) ? "" : mySchool;
                    String myDepartment = user.getFaculty_name();
                    myDepartment = StringUtils.isEmpty(myDepartment) ? "" : myDepartment;
                    String mySpeciality = user.getSpecialty_name();
                    mySpeciality = StringUtils.isEmpty(mySpeciality) ? "" : mySpeciality;
                    String myYear = user.getGrade_name();
                    myYear = StringUtils.isEmpty(myYear) ? "" : myYear;
                    // The info list is rebuilt on every bind. For one's own profile it has 9 rows
                    // for a non-teacher (heading, sex, birthday, hometown, school heading, school,
                    // faculty, specialty, year) or 4 for a teacher. Another user's profile always
                    // has 7 rows, with no birthday or specialty.
                    ArrayList<RadioInfoVO> dataList = new ArrayList<>();
                    if (userId.equals(UserSession.getUid(activity))) {
                        dataList.add(new RadioInfoVO("个人信息", "", true));
                        dataList.add(new RadioInfoVO("性别", sex));
                        dataList.add(new RadioInfoVO("生日", myBirth));
                        dataList.add(new RadioInfoVO("家乡", myHome));
                        if (!user.isTeacher()) {
                            dataList.add(new RadioInfoVO("学籍信息", "", true));
                            dataList.add(new RadioInfoVO("学校", mySchool));
                            dataList.add(new RadioInfoVO("院系", myDepartment));
                            dataList.add(new RadioInfoVO("专业", mySpeciality));
                            dataList.add(new RadioInfoVO("入学年份", myYear));
                        }
                    } else {

                        dataList.add(new RadioInfoVO("个人信息", "", true));
                        dataList.add(new RadioInfoVO("性别", sex));
                        dataList.add(new RadioInfoVO("家乡", myHome));
                        dataList.add(new RadioInfoVO("学籍信息", "", true));
                        dataList.add(new RadioInfoVO("学校", mySchool));
                        dataList.add(new RadioInfoVO("院系", myDepartment));
                        dataList.add(new RadioInfoVO("入学年份", myYear));
                    }
                    // The holder's own UserInfoAdapter receives this list, replacing what it held
                    // before.
                    holder.infoAdapter.setData(dataList);
                    // Both branches set these two visibilities, so a holder reused after a guest
                    // bind shows the profile block again.
                    holder.loginHeadLayout.setVisibility(View.GONE);
                    holder.headLayout.setVisibility(View.VISIBLE);
                    // The current tab is reapplied on every bind. Without this, the
                    // notifyDataSetChanged call in a tab handler would rebind the header in the
                    // feed layout even after the info tab was chosen.
                    if (infoTabSelected) {
                        showInfoOnly(holder);
                    } else {
                        bindHead(info, holder);
                    }
                    // 点击切换到个人资料编辑界面
                    holder.headLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the owner of the profile can open the editor from the header.
                            // For other users the tap does nothing.
                            if (userId.equals(UserSession.getUid(activity))) {
                                // 查看自己信息
                                Intent intent1 = new Intent(activity, PersonEditActivity.class);
                                activity.startActivity(intent1);
                            }
                        }
                    });
                }
                // The feed tab. Its handler is attached in both the guest and the user branch.
                holder.mainText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before infoTabSelected changes, so isDynamicTab()
                        // still reports the previous tab during the callback. getItemCount depends
                        // on this flag, so the list is notified once it changes.
                        if (tabSwitchListener != null) {
                            tabSwitchListener.onTabSelected(1);
                        }
                        // Colors and backgrounds swap between the two tab labels, so exactly one
                        // looks selected.
                        holder.mainText.setTextColor(Color.parseColor("#ffffff"));
                        holder.mainText.setBackgroundResource(R.drawable.selector_tab_selected);
                        holder.infoText.setTextColor(Color.parseColor("#ce3d3a"));
                        holder.infoText.setBackgroundResource(R.drawable.selector_tab_normal);
                        // The header is updated right away. Clearing the flag and notifying then
                        // brings back the feed rows, because getItemCount stops returning 1.
                        bindHead(info, holder);
                        infoTabSelected = false;
                        notifyDataSetChanged();
                    }
                });
                // The info tab. After the flag is set, getItemCount returns 1 and every feed row
                // is removed from the list on the next layout.
                holder.infoText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tabSwitchListener != null) {
                            tabSwitchListener.onTabSelected(2);
                        }
                        holder.mainText.setTextColor(Color.parseColor("#ce3d3a"));
                        holder.mainText.setBackgroundResource(R.drawable.selector_tab_normal);
                        holder.infoText.setTextColor(Color.parseColor("#ffffff"));
                        holder.infoText.setBackgroundResource(R.drawable.selector_tab_selected);
                        // The holder is switched to the info list before the flag changes. The
                        // rebind started by notifyDataSetChanged then calls showInfoOnly again
                        // through the flag check above.
                        showInfoOnly(holder);
                        infoTabSelected = true;
                        notifyDataSetChanged();
                    }
                });
                // Blog, question and answer lists are opened with userId as "ID", so they show the
                // profile owner's content rather than the viewer's. Each one needs a login first.
                holder.blogLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLoggedIn(activity)) {
                            Intent intent = new Intent(activity, UserBlogListActivity.class);
                            intent.putExtra("ID", userId);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            activity.startActivity(intent);
                        }

                    }
                });
                // Drafts take no id, so they always belong to the logged-in user. bindHead shows
                // this row only on the owner's own profile.
                holder.draftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLoggedIn(activity)) {
                            Intent intent = new Intent(activity, DraftListActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            activity.startActivity(intent);
                        }
                    }
                });
                holder.askedLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLoggedIn(activity)) {
                            Intent intent = new Intent(activity, UserQuestionListActivity.class);
                            intent.putExtra("ID", userId);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            activity.startActivity(intent);
                        }
                    }
                });
                holder.answeredLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLoggedIn(activity)) {
                            Intent intent = new Intent(activity, UserAnserListActivity.class);
                            intent.putExtra("ID", userId);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            activity.startActivity(intent);
                        }
                    }
                });

                // Settings open without a login check. They are the one row a guest also sees.
                holder.settingLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, SetActivity.class);
                        activity.startActivity(intent);
                    }
                });

                // The insurance screens are both opened with TYPE 1. bindHead shows them on the
                // owner's own profile when role_type is 1, or for roles 2 and 3 and for teachers
                // when the session user's insurance switch is on.
                holder.insListLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLoggedIn(activity)) {
                            Intent intent = new Intent(activity, InsOrderListActivity.class);
                            intent.putExtra("TYPE", 1);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            activity.startActivity(intent);
                        }
                    }
                });
                holder.insPersonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLoggedIn(activity)) {
                            Intent intent = new Intent(activity, InsPersonsActivity.class);
                            intent.putExtra("TYPE", 1);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            activity.startActivity(intent);
                        }
                    }
                });
                holder.postsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLoggedIn(activity)) {
                            Intent intent = new Intent(activity, PostListActivity.class);
                            intent.putExtra("TYPE", 1);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            activity.startActivity(intent);
                        }
                    }
                });
                // The practice-progress list is shown by bindHead only to a role 2 or 3
                // non-teacher viewing their own profile.
                holder.practiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLoggedIn(activity)) {
                            Intent intent = new Intent(activity, PraciceListActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            activity.startActivity(intent);
                        }
                    }
                });
            } else if (holder1 instanceof ReplyHolder) {
                // Reply card. All of its data comes from info.getQuestion_reply(), which must be
                // non-null for type "2" rows.
                final ReplyHolder holder = (ReplyHolder) holder1;
                // 标签
                holder.labText.setText("回答了问题");
                // 认证图标
                if (info.getQuestion_reply().getAuth() == 2 || info.getQuestion_reply().getAuth() == 5) {
                    // Same badge rule as on question cards: auth 2 or 5 shows it.
                    holder.authIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.authIcon.setVisibility(View.GONE);
                }
                // 标题
                holder.titleText.setText(info.getQuestion_reply().getQuestion_title());
                // 昵称
                holder.nickText.setText(info.getQuestion_reply().getReply_username());
                // 学校
                holder.schoolText.setText(info.getQuestion_reply().getReply_uni_name());
                // 发表时间
                holder.timeText.setText(info.getQuestion_reply().getReply_time());
                // 内容
                holder.contentText.setText(StringUtils.htmlToText(info.getQuestion_reply().getReply_body()));
                // 评论数
                holder.commentCountText.setText("(" + info.getQuestion_reply().getReply_comment_count() + ")");
                // 点赞数
                holder.dingCountText.setText("(" + info.getQuestion_reply().getReply_like_count() + ")");
                // 点赞按钮图标、点赞数量
                if (info.getQuestion_reply().getReply_user_praise() == 1) {
                    // Unlike the blog card, the reply's praise flag is an int, and only the value
                    // 1 counts as praised.
                    holder.dingIcon.setImageResource(R.drawable.icon_ding_on);
                } else {
                    holder.dingIcon.setImageResource(R.drawable.icon_ding);
                }
                final ImageView praiseIcon1 = holder.dingIcon;
                final TextView praiseCountText1 = holder.dingCountText;
                holder.dingLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reply id goes to PraiseHelper with the "question_reply" kind. The
                        // current int flag and count are passed through unchanged.
                        PraiseHelper.praise(activity, baseView, info.getQuestion_reply().getReply_id(),
                                "question_reply", info.getQuestion_reply().getReply_user_praise(), info
                                        .getQuestion_reply().getReply_like_count(), praiseIcon1, praiseCountText1, new PraiseHelper
                                        .PraiseCallback() {
                                    @Override
                                    public void onPraiseChanged(int isPraise, int praiseCount) {
                                        // The int flag and new count from PraiseHelper are stored
                                        // as given, so the next bind draws the icon with the == 1
                                        // check above.
                                        info.getQuestion_reply().setReply_user_praise(isPraise);
                                        info.getQuestion_reply().setReply_like_count(praiseCount);
                                    }
                                });
                    }
                });
                // 问题解答界面切换
                holder.replyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 回答问题
                        Intent intent = new Intent(activity, QuestionAnserDetailActivity.class);
                        // The whole reply object is passed as the "DATA" extra, so the detail
                        // screen works from this copy and does not look it up by id.
                        intent.putExtra("DATA", info.getQuestion_reply());
                        activity.startActivity(intent);
                    }
                });
                // 查看问题
                holder.lookText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This opens the parent question, keyed by the reply's question id, not
                        // the reply's own id.
                        Intent intent = new Intent(activity, QuestionActivity.class);
                        intent.putExtra("ID", info.getQuestion_reply().getQuestion_id());
                        activity.startActivity(intent);
                    }
                });
                // 头像
                holder.header.setUid(info.getQuestion_reply().getReply_uid());
                // The avatar shows the person who replied, not the author of the question.
                holder.header.setName(info.getQuestion_reply().getReply_username());
                holder.header.setHeaderUrl(info.getQuestion_reply().getReply_user_img_url());
            }
        }
    }

    /**
     * Guest layout: settings is the only visible row. Every other action row, the label and the
     * info list are hidden.
     */
    private void showGuestHead(UserHeadHolder holder) {
        holder.settingLayout.setVisibility(View.VISIBLE);
        holder.answeredLayout.setVisibility(View.GONE);
        holder.blogLayout.setVisibility(View.GONE);
        holder.askedLayout.setVisibility(View.GONE);
        holder.newLabText.setVisibility(View.GONE);
        holder.insListLayout.setVisibility(View.GONE);
        holder.insPersonLayout.setVisibility(View.GONE);
        holder.draftLayout.setVisibility(View.GONE);
        holder.postsLayout.setVisibility(View.GONE);
        holder.infoList.setVisibility(View.GONE);
        holder.practiceLayout.setVisibility(View.GONE);
    }

    /**
     * Sets which action rows the feed tab shows, based on three things: is a user present, is it
     * the viewer's own profile, and is the user a teacher or which role they have.
     */
    private void bindHead(DbBangDiInfo info, UserHeadHolder holder) {
        // The info list is always hidden here, so switching back from the info tab removes it.
        holder.infoList.setVisibility(View.GONE);
        // With no user this falls back to the guest layout, the same one the bind branch uses.
        if (info.getUser() == null) {
            // 游客模式
            showGuestHead(holder);
        } else if (userId.equals(UserSession.getUid(activity))) {
            // Own profile: the arrow hints that the header is clickable, and settings stays
            // visible.
            holder.arrowIcon.setVisibility(View.VISIBLE);
            holder.newLabText.setVisibility(View.GONE);
            holder.settingLayout.setVisibility(View.VISIBLE);
            // A teacher's own profile shows the answered and asked rows. Insurance rows depend on
            // the session user's insurance switch, not on the displayed user's data.
            if (info.getUser().isTeacher()) {
                holder.answeredLayout.setVisibility(View.VISIBLE);
                holder.askedLayout.setVisibility(View.VISIBLE);
                holder.blogLayout.setVisibility(View.GONE);
                holder.draftLayout.setVisibility(View.GONE);
                holder.postsLayout.setVisibility(View.GONE);
                holder.practiceLayout.setVisibility(View.GONE);
                if (UserSession.getCurrentUser(activity).isInsurance_switch()) {
                    holder.insListLayout.setVisibility(View.VISIBLE);
                    holder.insPersonLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.insListLayout.setVisibility(View.GONE);
                    holder.insPersonLayout.setVisibility(View.GONE);
                }
            } else {
                // For non-teachers the role decides. Role 1 gets only the insurance rows. Roles 2
                // and 3 get the full set, with insurance still behind the switch. Any other role
                // changes none of these rows here.
                switch (info.getUser().getRole_type()) {
                    case 1:
                        holder.insListLayout.setVisibility(View.VISIBLE);
                        holder.insPersonLayout.setVisibility(View.VISIBLE);
                        holder.answeredLayout.setVisibility(View.GONE);
                        holder.askedLayout.setVisibility(View.GONE);
                        holder.blogLayout.setVisibility(View.GONE);
                        holder.draftLayout.setVisibility(View.GONE);
                        holder.postsLayout.setVisibility(View.GONE);
                        holder.practiceLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                    case 3:

                        holder.answeredLayout.setVisibility(View.VISIBLE);
                        holder.askedLayout.setVisibility(View.VISIBLE);
                        holder.blogLayout.setVisibility(View.VISIBLE);
                        holder.draftLayout.setVisibility(View.VISIBLE);
                        holder.postsLayout.setVisibility(View.VISIBLE);
                        if (UserSession.getCurrentUser(activity).isInsurance_switch()) {
                            holder.insListLayout.setVisibility(View.VISIBLE);
                            holder.insPersonLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.insListLayout.setVisibility(View.GONE);
                            holder.insPersonLayout.setVisibility(View.GONE);
                        }
                        holder.practiceLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            // Another user's profile: the arrow is hidden but still takes up its space, the
            // "latest activity" label appears, and settings is hidden.
            holder.arrowIcon.setVisibility(View.INVISIBLE);
            holder.newLabText.setText("最新动态");
            holder.newLabText.setVisibility(View.VISIBLE);
            holder.settingLayout.setVisibility(View.GONE);
            // When viewing someone else, draft, posts, practice and insurance rows are always
            // hidden. Blog is shown only when the displayed user is not a teacher.
            if (info.getUser().isTeacher()) {
                holder.answeredLayout.setVisibility(View.VISIBLE);
                holder.askedLayout.setVisibility(View.VISIBLE);
                holder.blogLayout.setVisibility(View.GONE);
                holder.draftLayout.setVisibility(View.GONE);
                holder.postsLayout.setVisibility(View.GONE);
                holder.practiceLayout.setVisibility(View.GONE);
                holder.insListLayout.setVisibility(View.GONE);
                holder.insPersonLayout.setVisibility(View.GONE);
            } else {
                holder.answeredLayout.setVisibility(View.VISIBLE);
                holder.askedLayout.setVisibility(View.VISIBLE);
                holder.blogLayout.setVisibility(View.VISIBLE);
                holder.draftLayout.setVisibility(View.GONE);
                holder.postsLayout.setVisibility(View.GONE);
                holder.insListLayout.setVisibility(View.GONE);
                holder.insPersonLayout.setVisibility(View.GONE);
                holder.practiceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Info tab layout: every action row and the label are hidden, and only the info list remains.
     * Used both from the info tab click and on rebind while infoTabSelected is true.
     */
    private void showInfoOnly(UserHeadHolder holder) {
        holder.newLabText.setVisibility(View.GONE);
        holder.answeredLayout.setVisibility(View.GONE);
        holder.insListLayout.setVisibility(View.GONE);
        holder.insPersonLayout.setVisibility(View.GONE);
        holder.askedLayout.setVisibility(View.GONE);
        holder.blogLayout.setVisibility(View.GONE);
        holder.settingLayout.setVisibility(View.GONE);
        holder.draftLayout.setVisibility(View.GONE);
        holder.postsLayout.setVisibility(View.GONE);
        holder.practiceLayout.setVisibility(View.GONE);
        holder.infoList.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // The info tab always reports exactly one row, whatever the size of items and footerShown.
        if (infoTabSelected) {
            return 1;
        }
        // The footer row is added only to a non-empty list. For example, 0 items give 0 rows even
        // with footerShown set, and 3 items give 4 rows.
        return footerShown && items.size() > 0 ? items.size() + 1 : items.size();
    }

    /**
     * Adds the footer row and refreshes the whole list. Calling it on an empty list sets the flag
     * but adds no row until items is non-empty.
     */
    public void showFooter() {
        this.footerShown = true;
        notifyDataSetChanged();

    }

    /**
     * Removes the footer row and refreshes the whole list.
     */
    public void hideFooter() {
        this.footerShown = false;
        notifyDataSetChanged();
    }

    /**
     * @return true: 动态Tab
     */
    public boolean isDynamicTab() {
        // Reads the flag directly. During onTabSelected it still shows the tab that was selected
        // before the click.
        return !infoTabSelected;
    }

    /**
     * Lets the host learn about tab changes. It is called before the adapter changes its own flag.
     */
    public interface OnTabSwitchListener {
        /**
         * @param tabId 1：动态Tab；2：信息Tab
         */
        void onTabSelected(int tabId);
    }

    /**
     * Optional. Both tab handlers check it for null, so leaving it unset just means nobody is told
     * about tab switches.
     */
    OnTabSwitchListener tabSwitchListener;

    /**
     * Stores the listener. Passing null turns off the callbacks.
     */
    public void setOnTabSwitchListener(OnTabSwitchListener tabSwitchListener) {
        this.tabSwitchListener = tabSwitchListener;
    }

    /**
     * Views of the profile header, found once per inflated header view.
     */
    class UserHeadHolder extends RecyclerView.ViewHolder {
        RelativeLayout headLayout;
        HeaderLayout header;
        TextView nameText;
        ImageView authIcon;
        TextView nickText;
        TextView fansText;
        TextView followText;
        ImageView arrowIcon;
        TextView mainText;
        TextView infoText;
        RelativeLayout answeredLayout;
        TextView answeredCountText;
        RelativeLayout askedLayout;
        TextView askedCountText;
        RelativeLayout blogLayout;
        TextView blogCountText;
        TextView newLabText;
        ListViewInScroll infoList;
        /**
         * Each header holder has its own UserInfoAdapter, set up at construction over the shared
         * default rows in infoItems.
         */
        UserInfoAdapter infoAdapter;
        RelativeLayout settingLayout;
        RelativeLayout loginHeadLayout;
        RelativeLayout draftLayout;
        RelativeLayout insListLayout;
        RelativeLayout insPersonLayout;
        RelativeLayout postsLayout;
        TextView postsCountText;
        RelativeLayout practiceLayout;

        /**
         * View lookups run in the constructor, so they happen once per inflated view, not on every
         * bind.
         */
        public UserHeadHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            // The casts assume item_person_header defines these ids with these view classes. A
            // mismatched type would throw ClassCastException when the holder is created.
            headLayout = (RelativeLayout) view.findViewById(R.id.rly_head);
            loginHeadLayout = (RelativeLayout) view.findViewById(R.id.rly_head_login);
            header = (HeaderLayout) view.findViewById(R.id.hl);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            nickText = (TextView) view.findViewById(R.id.tv_nick);
            fansText = (TextView) view.findViewById(R.id.tv_fensi);
            followText = (TextView) view.findViewById(R.id.tv_guanzhu);
            arrowIcon = (ImageView) view.findViewById(R.id.iv_arr);
            mainText = (TextView) view.findViewById(R.id.tv_person_main);
            infoText = (TextView) view.findViewById(R.id.tv_person_info);
            answeredLayout = (RelativeLayout) view.findViewById(R.id.rly_ansered);
            answeredCountText = (TextView) view.findViewById(R.id.tv_ansered_num);
            askedLayout = (RelativeLayout) view.findViewById(R.id.rly_asked);
            askedCountText = (TextView) view.findViewById(R.id.tv_asked_num);
            blogLayout = (RelativeLayout) view.findViewById(R.id.rly_blog);
            blogCountText = (TextView) view.findViewById(R.id.tv_blog_num);
            newLabText = (TextView) view.findViewById(R.id.tv_new_lab);
            settingLayout = (RelativeLayout) view.findViewById(R.id.rly_setting);
            draftLayout = (RelativeLayout) view.findViewById(R.id.rly_draft);

            infoList = (ListViewInScroll) view.findViewById(R.id.lvis_info);
            // 个人信息列表
            infoAdapter = new UserInfoAdapter(activity, infoList, infoItems);
            // The adapter is attached here, so later binds only call setData and never create a
            // new adapter.
            infoList.setAdapter(infoAdapter);
            insListLayout = (RelativeLayout) view.findViewById(R.id.rly_ins_list);
            insPersonLayout = (RelativeLayout) view.findViewById(R.id.rly_ins_person_list);
            postsLayout = (RelativeLayout) view.findViewById(R.id.rly_posts);
            postsCountText = (TextView) view.findViewById(R.id.tv_posts_num);
            practiceLayout = (RelativeLayout) view.findViewById(R.id.rly_pracice_progress);
        }
    }

    /**
     * Views of a question card. lookText is looked up but not given a handler in the question
     * branch.
     */
    class QuestionHolder extends RecyclerView.ViewHolder {
        LinearLayout questionLayout;
        HeaderLayout header;
        TextView nickText;
        TextView schoolText;
        ImageView authIcon;
        TextView timeText;
        TextView titleText;
        ImageView reportIcon;
        TextView lookText;
        ImageView picIcon;

        public QuestionHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            questionLayout = (LinearLayout) view.findViewById(R.id.lly_question);
            header = (HeaderLayout) view.findViewById(R.id.hl);
            nickText = (TextView) view.findViewById(R.id.tv_nick);
            schoolText = (TextView) view.findViewById(R.id.tv_school);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            reportIcon = (ImageView) view.findViewById(R.id.iv_report);
            lookText = (TextView) view.findViewById(R.id.tv_look);
            picIcon = (ImageView) view.findViewById(R.id.iv_pic);
        }
    }

    /**
     * Views of a blog card. Only some of them are set while binding.
     */
    class BlogHolder extends RecyclerView.ViewHolder {
        LinearLayout blogLayout;
        ImageView authIcon;
        TextView nameText;
        TextView uniText;
        TextView labText;
        TextView timeText;
        TextView contentText;
        TextView dingCountText;
        TextView commentCountText;
        TextView lookText;
        ImageView dingIcon;
        ImageView commentIcon;
        LinearLayout dingLayout;
        LinearLayout browseLayout;
        ImageView browseIcon;
        TextView browseCountText;

        public BlogHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            blogLayout = (LinearLayout) view.findViewById(R.id.lly_blog);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            uniText = (TextView) view.findViewById(R.id.tv_uni);
            labText = (TextView) view.findViewById(R.id.tv_lab);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            dingCountText = (TextView) view.findViewById(R.id.tv_ding_num);
            commentCountText = (TextView) view.findViewById(R.id.tv_comment_num);
            lookText = (TextView) view.findViewById(R.id.tv_look);
            dingIcon = (ImageView) view.findViewById(R.id.iv_ding);
            commentIcon = (ImageView) view.findViewById(R.id.iv_comment);
            dingLayout = (LinearLayout) view.findViewById(R.id.lly_ding);
            browseLayout = (LinearLayout) view.findViewById(R.id.lly_browse);
            browseIcon = (ImageView) view.findViewById(R.id.iv_browse);
            browseCountText = (TextView) view.findViewById(R.id.tv_browse_num);
        }
    }

    /**
     * Views of a reply card. reportIcon and picIcon are looked up, but the reply branch does not
     * set them.
     */
    class ReplyHolder extends RecyclerView.ViewHolder {
        LinearLayout replyLayout;
        LinearLayout dingLayout;
        HeaderLayout header;
        TextView nickText;
        TextView schoolText;
        ImageView authIcon;
        TextView timeText;
        TextView titleText;
        TextView contentText;
        ImageView reportIcon;
        TextView lookText;
        TextView labText;
        TextView commentCountText;
        TextView dingCountText;
        ImageView picIcon;
        ImageView dingIcon;

        public ReplyHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            replyLayout = (LinearLayout) view.findViewById(R.id.lly_question_reply);
            dingLayout = (LinearLayout) view.findViewById(R.id.lly_ding);
            header = (HeaderLayout) view.findViewById(R.id.hl);
            nickText = (TextView) view.findViewById(R.id.tv_nick);
            schoolText = (TextView) view.findViewById(R.id.tv_school);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            reportIcon = (ImageView) view.findViewById(R.id.iv_report);
            lookText = (TextView) view.findViewById(R.id.tv_look);
            labText = (TextView) view.findViewById(R.id.tv_lab);
            commentCountText = (TextView) view.findViewById(R.id.tv_comment_num);
            dingCountText = (TextView) view.findViewById(R.id.tv_ding_num);
            picIcon = (ImageView) view.findViewById(R.id.iv_pic);
            dingIcon = (ImageView) view.findViewById(R.id.iv_ding);
        }
    }

    /**
     * Footer rows show only the static item_footer layout and are never bound to data.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View view) {
            super(view);
            initViews(view);
        }

        /**
         * There is nothing to look up, because the footer layout is displayed as inflated.
         */
        private void initViews(View view) {
        }
    }
}
