/*
 * Drives one RecyclerView list of DbBangDiInfo entries, picking one of five row kinds per entry: a
 * profile header, a question, an answer, a blog or a loading footer. The flag replyTabSelected is
 * set by the header's two tab buttons, which then call notifyDataSetChanged. When it is set,
 * getItemCount returns 1 and the header shows its info list. footerShown, set through
 * showLoadingFooter and hideLoadingFooter, adds one row after the data. getItemViewType,
 * onBindViewHolder and getItemCount must agree on where that row sits. Like clicks go through
 * BlogApi4.praise, and only a response with states 0 changes the model and the row's views.
 */
package com.velrania.user.adapter;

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
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.HeaderLayout;
import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.activity.BlogActivity;
import com.velrania.user.activity.DraftListActivity;
import com.velrania.user.activity.LoginActivity;
import com.velrania.user.activity.MyResumeActivity;
import com.velrania.user.module.personal_center.ui.PersonEditActivity;
import com.velrania.user.activity.PhotoViewActivity;
import com.velrania.user.activity.PostJobHistoryActivity;
import com.velrania.user.activity.QuestionActivity;
import com.velrania.user.activity.QuestionAnserDetailActivity;
import com.velrania.user.activity.SetActivity;
import com.velrania.user.activity.UserAnserListActivity;
import com.velrania.user.activity.UserBlogListActivity;
import com.velrania.user.activity.UserQuestionListActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.PhotoInfo;
import com.velrania.user.bean.PhotoList;
import com.velrania.user.bean.RadioInfo;
import com.velrania.user.db.bean.DbBangDiInfo;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogApi4;
import com.velrania.user.view.BlogReportDialog;
import com.velrania.user.view.ConfirmDialog;

import java.util.ArrayList;

/**
 * Holds the caller's Activity for three jobs: inflating rows, loading images through Glide and
 * starting every screen that a click opens.
 */
public class PersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder. Any entry
     * whose type string is not matched becomes TYPE_BLOG.
     */
    private static final int TYPE_QUESTION = 1;
    private static final int TYPE_BLOG = 2;
    private static final int TYPE_FOOTER = 3;
    private static final int TYPE_HEADER = 4;
    private static final int TYPE_REPLY = 5;
    /**
     * Set to true by the header's info tab and to false by its main tab. While true, getItemCount
     * returns 1 and the header binds in its info layout.
     */
    private boolean replyTabSelected = false;
    /**
     * Optional and null-checked before each call. It receives 1 when the main tab is clicked and 2
     * when the info tab is clicked.
     */
    OnTabChangeListener tabListener;
    /**
     * Id of the profile being shown. It is compared with UserSession.getUserId to choose
     * own-profile rows and views, so it must not be null, because equals is called on it in the
     * constructor and in bind.
     */
    private String userId;
    private Activity activity;
    /**
     * The caller's list is kept by reference, not copied. After changing it, the caller must
     * notify the adapter so that positions and counts stay consistent.
     */
    private ArrayList<DbBangDiInfo> dataList;
    private LayoutInflater inflater;
    /**
     * Adds one extra row after the data, and only when dataList is non-empty. It changes only
     * through showLoadingFooter and hideLoadingFooter.
     */
    private boolean footerShown = false;
    /**
     * Starting rows for the info list, built once here. Every header holder created later passes
     * this same list to its InfoAdapter.
     */
    private ArrayList<RadioInfo> infoItems;
    private ConfirmDialog confirmDialog;

    /**
     * userId must be non-null because equals is called on it below. The starting info rows number
     * six for another user's profile and eight for the signed-in user's own profile.
     */
    public PersonAdapter(Activity activity, String userId, ArrayList<DbBangDiInfo> dataList) {
        this.activity = activity;
        this.userId = userId;
        inflater = LayoutInflater.from(activity);
        this.dataList = dataList;
        infoItems = new ArrayList<>();
        infoItems.add(new RadioInfo("性别", ""));
        infoItems.add(new RadioInfo("生日", ""));
        infoItems.add(new RadioInfo("家乡", ""));
        infoItems.add(new RadioInfo("学籍信息", "", true));
        infoItems.add(new RadioInfo("学校", ""));
        infoItems.add(new RadioInfo("院系", ""));
        // Only the signed-in user's own profile gets the two extra rows, giving eight in total
        // instead of six.
        if (userId.equals(UserSession.getUserId(activity))) {
            infoItems.add(new RadioInfo("专业", ""));
            infoItems.add(new RadioInfo("入学年份", ""));
        }
    }

    /**
     * Does not notify the adapter. Only rows bound after this call, and click handlers that read
     * the field when clicked, use the new id.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_BLOG;
        // The footer slot is computed from getItemCount(), so the two methods must agree. While
        // the info tab is selected the count is 1 and position 0 is the header, so no footer is
        // typed then. The footer test must come before
        // dataList.get(position), because the footer position equals dataList.size() and would be
        // out of range.
        if (!replyTabSelected && footerShown && dataList.size() > 0 && getItemCount() - 1 == position) {
            type = TYPE_FOOTER;
        } else {
            // Reached for every non-footer position, so position must be a valid index into
            // dataList.
            DbBangDiInfo dbBangDiInfo = dataList.get(position);
            // The comparisons put the constant first, so an entry with a null type falls through
            // to TYPE_BLOG instead of throwing. "66" gives the header, "2" an answer row and "1" a
            // question row.
            if ("66".equals(dbBangDiInfo.getType())) {
                type = TYPE_HEADER;
            } else if ("2".equals(dbBangDiInfo.getType())) {
                type = TYPE_REPLY;
            } else if ("1".equals(dbBangDiInfo.getType())) {
                type = TYPE_QUESTION;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_QUESTION:
                viewHolder = new QuestionHolder(inflater.inflate(R.layout.item_dongtai_question, null));
                break;
            case TYPE_FOOTER:
                viewHolder = new FooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            case TYPE_HEADER:
                viewHolder = new PersonHeaderHolder(inflater.inflate(R.layout.item_person_header, null));
                break;
            case TYPE_REPLY:
                viewHolder = new QuestionReplyHolder(inflater.inflate(R.layout.item_dongtai_question_reply, null));
                break;
            // TYPE_BLOG also lands here, and so does any other code, giving a blog row.
            default:
                viewHolder = new BlogHolder(inflater.inflate(R.layout.item_dongtai_blog, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading footer row has nothing to bind
        if (replyTabSelected || !footerShown || dataList.size() <= 0 || position != getItemCount() - 1) {
            // Positions map one-to-one onto dataList, so the header row is whatever entry of type
            // "66" sits at its position.
            DbBangDiInfo info = dataList.get(position);
            // The branch is chosen by holder class, which getItemViewType derived from the entry's
            // type. The matching payload must therefore be present: getQuestion for questions,
            // getBlog for blogs and getQuestion_reply for answers. Header entries may have a null
            // getUser.
            if (holder instanceof QuestionHolder) {
                final QuestionHolder holder1 = (QuestionHolder) holder;
                holder1.header.setUid(info.getQuestion().getQuestion_uid());
                holder1.header.setName(info.getQuestion().getQuestion_username());
                holder1.header.setHeaderUrl(info.getQuestion().getQuestion_user_img_url());
                // Auth values 2 and 5 show the badge and every other value hides it. Both branches
                // set visibility because a recycled holder may still show the previous row's
                // state.
                if (info.getQuestion().getAuth() == 2 || info.getQuestion().getAuth() == 5) {
                    holder1.authIcon.setVisibility(View.VISIBLE);
                } else {
                    holder1.authIcon.setVisibility(View.GONE);
                }
                holder1.nickText.setText(info.getQuestion().getQuestion_username());
                holder1.schoolText.setText(info.getQuestion().getQuestion_uni_name());
                holder1.timeText.setText(info.getQuestion().getQuestion_time());
                // icon_pic is shown while the avatar loads and also if the load fails.
                Glide.with(activity).load(info.getQuestion().getQuestion_user_img_url()).placeholder(R.drawable.icon_pic).error(R.drawable.icon_pic).into(holder1.picIcon);
                holder1.titleText.setText(info.getQuestion().getQuestion_title());
                // The signed-in user gets no report button on their own question. The listener is
                // also cleared, so a recycled holder drops the handler it held for another row.
                if (info.getQuestion().getQuestion_uid().equals(UserSession.getUserId(activity))) {
                    holder1.reportIcon.setVisibility(View.GONE);
                    holder1.reportIcon.setOnClickListener(null);
                } else {
                    holder1.reportIcon.setVisibility(View.VISIBLE);
                    holder1.reportIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reporting needs a signed-in session. Without one, the user is sent
                            // to LoginActivity with TYPE 2, the same extra every login redirect in
                            // this adapter uses.
                            if (UserSession.isLogin(activity)) {
                                BlogReportDialog dialog = new BlogReportDialog(activity, v);
                                // The dialog gets code 5 with the question id and the uid of the
                                // question's owner.
                                dialog.show(5, info.getQuestion().getQuestion_id(), info.getQuestion().getQuestion_uid());
                            } else {
                                Intent intent = new Intent(activity, LoginActivity.class);
                                intent.putExtra("TYPE", 2);
                                activity.startActivity(intent);
                            }
                        }
                    });
                }
                // A click anywhere on the question card opens QuestionActivity, passing the
                // question id under the "ID" extra.
                holder1.layoutQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, QuestionActivity.class);
                        intent.putExtra("ID", info.getQuestion().getQuestion_id());
                        activity.startActivity(intent);
                    }
                });
            } else if (holder instanceof BlogHolder) {
                BlogHolder holder1 = (BlogHolder) holder;
                // Only blog_type 0, 1 and 2 are matched, each setting its own label text.
                switch (info.getBlog().getBlog_type()) {
                    case 0:
                        holder1.labText.setText("发表了日志");
                        break;
                    case 1:
                        holder1.labText.setText("发表了周志");
                        break;
                    case 2:
                        holder1.labText.setText("发表了月志");
                        break;
                }
                holder1.nameText.setText(info.getBlog().getDbUser().getNickname());
                holder1.uniText.setText(info.getBlog().getDbUser().getSchool_name());
                holder1.timeText.setText(info.getBlog().getBlog_time());
                holder1.contentText.setText(StringUtils.formatText(info.getBlog().getBlog_body()));
                // Counts are wrapped in parentheses, so a comment count of 12 shows as "(12)".
                holder1.commentCountText.setText("(" + info.getBlog().getBlog_comment_count() + ")");
                holder1.praiseCountText.setText("(" + info.getBlog().getBlog_like_count() + ")");
                // A blog_user_praise of 1 shows the highlighted like icon. Any other value shows
                // the plain one.
                if (info.getBlog().getBlog_user_praise() == 1) {
                    holder1.praiseIcon.setImageResource(R.drawable.icon_ding_on);
                } else {
                    holder1.praiseIcon.setImageResource(R.drawable.icon_ding);
                }
                // The click handler and the network callback capture these views and the info
                // entry. The callback therefore updates the exact views and model object that were
                // bound here.
                ImageView praiseIcon = holder1.praiseIcon;
                TextView praiseCount = holder1.praiseCountText;
                holder1.layoutPraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the opposite of the current state: 0 when the blog is already
                        // liked, otherwise 1.
                        int state = info.getBlog().getBlog_user_praise() == 1 ? 0 : 1;
                        BlogApi4.praise(activity, UserSession.getUserId(activity), "blog", info.getBlog().getBlog_id(), state, new ResponseCallback<BaseResponse<String>>(activity, true) {
                            @Override
                            public void onResponse(BaseResponse<String> baseResponse) {
                                super.onResponse(baseResponse);
                                // Only states 0 counts as success. The callback then re-reads the
                                // praise flag and flips it, adjusting the count by one. For
                                // example, an unliked blog with 7 likes becomes liked with 8 and
                                // shows "(8)". Any other state leaves both model and views
                                // unchanged.
                                if (baseResponse.getStates() == 0) {
                                    if (info.getBlog().getBlog_user_praise() == 1) {
                                        info.getBlog().setBlog_user_praise(0);
                                        praiseIcon.setImageResource(R.drawable.icon_ding);
                                        int count = info.getBlog().getBlog_like_count() - 1;
                                        info.getBlog().setBlog_like_count(count);
                                        praiseCount.setText("(" + count + ")");
                                    } else {
                                        info.getBlog().setBlog_user_praise(1);
                                        praiseIcon.setImageResource(R.drawable.icon_ding_on);
                                        int count = info.getBlog().getBlog_like_count() + 1;
                                        info.getBlog().setBlog_like_count(count);
                                        praiseCount.setText("(" + count + ")");
                                    }
                                }
                            }
                        });
                    }
                });
                // Opens the full blog, passing its id under the "ID" extra.
                holder1.layoutBlog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, BlogActivity.class);
                        intent.putExtra("ID", info.getBlog().getBlog_id());
                        activity.startActivity(intent);
                    }
                });
            } else if (holder instanceof PersonHeaderHolder) {
                final PersonHeaderHolder headerHolder = (PersonHeaderHolder) holder;
                // These handlers update this holder's views and the flag. getItemCount()
                // depends on replyTabSelected, so each notifies the adapter of the change.
                headerHolder.mainTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tabListener != null) {
                            tabListener.onTabChanged(1);
                        }
                        // The selected tab gets white text on selector_tab_selected. The other tab
                        // gets #ce3d3a text on selector_tab_normal.
                        headerHolder.mainTab.setTextColor(Color.parseColor("#ffffff"));
                        headerHolder.mainTab.setBackgroundResource(R.drawable.selector_tab_selected);
                        headerHolder.infoTab.setTextColor(Color.parseColor("#ce3d3a"));
                        headerHolder.infoTab.setBackgroundResource(R.drawable.selector_tab_normal);
                        headerHolder.answeredLayout.setVisibility(View.VISIBLE);
                        headerHolder.askedLayout.setVisibility(View.VISIBLE);
                        // With a user present, role_type 4 hides both blog and drafts. Other roles
                        // show blogs, and drafts only on the signed-in user's own profile. Resume
                        // rows appear only for role_type 3 on the user's own profile.
                        if (info.getUser() != null) {
                            if (info.getUser().getRole_type() != 4) {
                                headerHolder.blogLayout.setVisibility(View.VISIBLE);
                                if (userId.equals(UserSession.getUserId(activity))) {
                                    headerHolder.draftLayout.setVisibility(View.VISIBLE);
                                } else {
                                    headerHolder.draftLayout.setVisibility(View.GONE);
                                }
                            } else {
                                headerHolder.blogLayout.setVisibility(View.GONE);
                                headerHolder.draftLayout.setVisibility(View.GONE);
                            }
                            if (info.getUser().getRole_type() == 3) {
                                if (userId.equals(UserSession.getUserId(activity))) {
                                    headerHolder.resumeLayout.setVisibility(View.VISIBLE);
                                    headerHolder.resumeSendLayout.setVisibility(View.VISIBLE);
                                } else {
                                    headerHolder.resumeLayout.setVisibility(View.GONE);
                                    headerHolder.resumeSendLayout.setVisibility(View.GONE);
                                }
                            } else {
                                headerHolder.resumeLayout.setVisibility(View.GONE);
                                headerHolder.resumeSendLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // With no user loaded, the blog entry is shown, drafts follow the
                            // own-profile rule, and resume rows stay hidden.
                            headerHolder.blogLayout.setVisibility(View.VISIBLE);
                            if (userId.equals(UserSession.getUserId(activity))) {
                                headerHolder.draftLayout.setVisibility(View.VISIBLE);
                            } else {
                                headerHolder.draftLayout.setVisibility(View.GONE);
                            }
                            headerHolder.resumeLayout.setVisibility(View.GONE);
                            headerHolder.resumeSendLayout.setVisibility(View.GONE);
                        }
                        headerHolder.settingLayout.setVisibility(View.VISIBLE);
                        // The signed-in user's own profile hides the "最新动态" label. Other profiles
                        // show it.
                        if (userId.equals(UserSession.getUserId(activity))) {
                            headerHolder.newLabel.setVisibility(View.GONE);
                        } else {
                            headerHolder.newLabel.setText("最新动态");
                            headerHolder.newLabel.setVisibility(View.VISIBLE);
                        }
                        // The info list is hidden before the flag is cleared. notifyDataSetChanged
                        // then lets getItemCount return the full list again.
                        headerHolder.infoList.setVisibility(View.GONE);
                        replyTabSelected = false;
                        notifyDataSetChanged();
                    }
                });
                headerHolder.infoTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tabListener != null) {
                            tabListener.onTabChanged(2);
                        }
                        headerHolder.mainTab.setTextColor(Color.parseColor("#ce3d3a"));
                        headerHolder.mainTab.setBackgroundResource(R.drawable.selector_tab_normal);
                        headerHolder.infoTab.setTextColor(Color.parseColor("#ffffff"));
                        headerHolder.infoTab.setBackgroundResource(R.drawable.selector_tab_selected);
                        // The info tab hides every entry row, the settings row and the label, and
                        // shows only the info list.
                        headerHolder.answeredLayout.setVisibility(View.GONE);
                        headerHolder.askedLayout.setVisibility(View.GONE);
                        headerHolder.blogLayout.setVisibility(View.GONE);
                        headerHolder.settingLayout.setVisibility(View.GONE);
                        headerHolder.draftLayout.setVisibility(View.GONE);
                        headerHolder.resumeLayout.setVisibility(View.GONE);
                        headerHolder.resumeSendLayout.setVisibility(View.GONE);
                        headerHolder.newLabel.setVisibility(View.GONE);
                        headerHolder.infoList.setVisibility(View.VISIBLE);
                        // With the flag set, getItemCount drops to 1, so notifyDataSetChanged
                        // removes all rows below the header.
                        replyTabSelected = true;
                        notifyDataSetChanged();
                    }
                });
                final DbUser user = info.getUser();
                // A missing user shows the login prompt in place of the profile head. On the
                // signed-in user's own id, settings stay reachable and the label stays hidden.
                if (user == null) {
                    headerHolder.loginLayout.setVisibility(View.VISIBLE);
                    headerHolder.headLayout.setVisibility(View.GONE);
                    if (userId.equals(UserSession.getUserId(activity))) {
                        headerHolder.settingLayout.setVisibility(View.VISIBLE);
                        headerHolder.newLabel.setVisibility(View.GONE);
                    }
                    // Tapping the prompt opens LoginActivity with the shared TYPE 2 extra.
                    headerHolder.loginLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            activity.startActivity(intent);
                        }
                    });
                } else {
                    headerHolder.loginLayout.setVisibility(View.GONE);
                    headerHolder.headLayout.setVisibility(View.VISIBLE);
                    headerHolder.header.setUid(user.getUid());
                    headerHolder.header.setName(user.getNickname());
                    headerHolder.header.setHeaderUrl(user.getUser_img_url());
                    // Tapping the avatar opens PhotoViewActivity with a one-photo PhotoList
                    // holding the avatar URL, under the "DATA" extra.
                    headerHolder.header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, PhotoViewActivity.class);
                            PhotoList photoList = new PhotoList();
                            ArrayList<PhotoInfo> list = new ArrayList<>();
                            PhotoInfo photoInfo = new PhotoInfo();
                            photoInfo.setUrl(user.getUser_img_url());
                            list.add(photoInfo);
                            photoList.setPhotoInfos(list);
                            intent.putExtra("DATA", photoList);
                            activity.startActivity(intent);
                        }
                    });
                    headerHolder.nickText.setText("昵称：" + user.getNickname());
                    // role_type 1 adds "(未认证)" and makes the badge INVISIBLE, so it keeps its
                    // space. Roles 2 to 4 add "(已认证)" and show the badge. Any other value sets
                    // neither.
                    switch (user.getRole_type()) {
                        case 1:
                            headerHolder.nameText.setText(user.getNickname() + "(未认证)");
                            headerHolder.authIcon.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            headerHolder.nameText.setText(user.getNickname() + "(已认证)");
                            headerHolder.authIcon.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            headerHolder.nameText.setText(user.getNickname() + "(已认证)");
                            headerHolder.authIcon.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            headerHolder.nameText.setText(user.getNickname() + "(已认证)");
                            headerHolder.authIcon.setVisibility(View.VISIBLE);
                            break;
                    }
                    // sex 0 maps to "女", 1 to "男", and every other value to "未选择".
                    String sex = "";
                    switch (user.getSex()) {
                        case 0:
                            sex = "女";
                            break;
                        case 1:
                            sex = "男";
                            break;
                        default:
                            sex = "未选择";
                            break;
                    }
                    headerHolder.fansText.setText("粉丝：" + user.getFans_users_count());
                    headerHolder.followText.setText("关注：" + user.getFollow_users_count());
                    headerHolder.answeredCountText.setText(user.getAnswer_count() + "");
                    headerHolder.askedCountText.setText(user.getQuestion_count() + "");
                    headerHolder.blogCountText.setText(user.getBlog_count() + "");
                    // Shows the resume score followed by a percent sign, so a score of 80 reads
                    // "完善度：80%".
                    headerHolder.resumeCountText.setText("完善度：" + user.getResume_score() + "%");
                    headerHolder.resumeSendCountText.setText(String.valueOf(user.getResume_send_count()));
                    // Each profile field goes through StringUtils.isEmpty and is replaced with ""
                    // when that check reports it empty. The info rows below then receive these
                    // local values.
                    String birthday = user.getBirthday();
                    birthday = StringUtils.isEmpty((CharSequence) birthday) ? "" : birthday;
                    String hometown = "";
                    String province = user.getProvince_name();
                    province = StringUtils.isEmpty((CharSequence) province) ? "" : province;
                    String city = user.getCity_name();
                    city = StringUtils.isEmpty((CharSequence) city) ? "" : city;
                    String school = user.getSchool_name();
                    school = StringUtils.isEmpty((CharSequence) school) ? "" : school;
                    String faculty = user.getFaculty_name();
                    faculty = StringUtils.isEmpty((CharSequence) faculty) ? "" : faculty;
                    String specialty = user.getSpecialty_name();
                    specialty = StringUtils.isEmpty((CharSequence) specialty) ? "" : specialty;
                    String grade = user.getGrade_name();
                    grade = StringUtils.isEmpty((CharSequence) grade) ? "" : grade;
                    // Province and city are joined with no separator.
                    hometown = province + city;
                    // This local list hides the field of the same name. A fresh list is built on
                    // each bind, so the constructor's starting rows are never changed.
                    ArrayList<RadioInfo> infoItems = new ArrayList<>();
                    // Row sets by viewer. The signed-in user's own profile gets four personal
                    // rows, plus five school rows unless role_type is 4, so 4 or 9 rows. Another
                    // user's profile gets seven rows: no birthday, no 专业, and the school block
                    // always present.
                    if (userId.equals(UserSession.getUserId(activity))) {
                        infoItems.add(new RadioInfo("个人信息", "", true));
                        infoItems.add(new RadioInfo("性别", sex));
                        infoItems.add(new RadioInfo("生日", birthday));
                        infoItems.add(new RadioInfo("家乡", hometown));
                        if (user.getRole_type() != 4) {
                            infoItems.add(new RadioInfo("学籍信息", "", true));
                            infoItems.add(new RadioInfo("学校", school));
                            infoItems.add(new RadioInfo("院系", faculty));
                            infoItems.add(new RadioInfo("专业", specialty));
                            infoItems.add(new RadioInfo("入学年份", grade));
                        }
                    } else {
                        infoItems.add(new RadioInfo("个人信息", "", true));
                        infoItems.add(new RadioInfo("性别", sex));
                        infoItems.add(new RadioInfo("家乡", hometown));
                        infoItems.add(new RadioInfo("学籍信息", "", true));
                        infoItems.add(new RadioInfo("学校", school));
                        infoItems.add(new RadioInfo("院系", faculty));
                        infoItems.add(new RadioInfo("入学年份", grade));
                    }
                    // The rows just built reach the info list through this call. With a null user,
                    // this call is skipped.
                    headerHolder.infoAdapter.setData(infoItems);
                    // The arrow shows only on the signed-in user's own profile. Settings and the
                    // label are changed only while the main tab is active, so the info tab keeps
                    // them hidden.
                    if (userId.equals(UserSession.getUserId(activity))) {
                        headerHolder.mainTabArrow.setVisibility(View.VISIBLE);
                        if (!replyTabSelected) {
                            headerHolder.settingLayout.setVisibility(View.VISIBLE);
                            headerHolder.newLabel.setVisibility(View.GONE);
                        }
                    } else {
                        headerHolder.mainTabArrow.setVisibility(View.INVISIBLE);
                        if (!replyTabSelected) {
                            headerHolder.settingLayout.setVisibility(View.GONE);
                            headerHolder.newLabel.setVisibility(View.VISIBLE);
                        }
                    }
                    // Opens PersonEditActivity only on the signed-in user's own profile. On any
                    // other profile the click does nothing.
                    headerHolder.headLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userId.equals(UserSession.getUserId(activity))) {
                                Intent intent = new Intent(activity, PersonEditActivity.class);
                                activity.startActivity(intent);
                            }
                        }
                    });
                    // Visibility is applied again on every bind from the flag.
                    // notifyDataSetChanged rebinds the header, and this keeps it matching the
                    // active tab.
                    if (replyTabSelected) {
                        headerHolder.answeredLayout.setVisibility(View.GONE);
                        headerHolder.askedLayout.setVisibility(View.GONE);
                        headerHolder.blogLayout.setVisibility(View.GONE);
                        headerHolder.draftLayout.setVisibility(View.GONE);
                        headerHolder.resumeLayout.setVisibility(View.GONE);
                        headerHolder.resumeSendLayout.setVisibility(View.GONE);
                        headerHolder.infoList.setVisibility(View.VISIBLE);
                    } else {
                        headerHolder.answeredLayout.setVisibility(View.VISIBLE);
                        headerHolder.askedLayout.setVisibility(View.VISIBLE);
                        if (user.getRole_type() == 4) {
                            headerHolder.blogLayout.setVisibility(View.GONE);
                            headerHolder.draftLayout.setVisibility(View.GONE);
                        } else {
                            headerHolder.blogLayout.setVisibility(View.VISIBLE);
                            if (userId.equals(UserSession.getUserId(activity))) {
                                headerHolder.draftLayout.setVisibility(View.VISIBLE);
                            } else {
                                headerHolder.draftLayout.setVisibility(View.GONE);
                            }
                        }
                        if (user.getRole_type() == 3) {
                            if (userId.equals(UserSession.getUserId(activity))) {
                                headerHolder.resumeLayout.setVisibility(View.VISIBLE);
                                headerHolder.resumeSendLayout.setVisibility(View.VISIBLE);
                            } else {
                                headerHolder.resumeLayout.setVisibility(View.GONE);
                                headerHolder.resumeSendLayout.setVisibility(View.GONE);
                            }
                        } else {
                            headerHolder.resumeLayout.setVisibility(View.GONE);
                            headerHolder.resumeSendLayout.setVisibility(View.GONE);
                        }
                        headerHolder.infoList.setVisibility(View.GONE);
                    }
                }
                // These entry handlers are attached whether or not a user is present. Each one
                // except settings asks for login first, using the same TYPE 2 redirect.
                headerHolder.blogLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLogin(activity)) {
                            Intent intent = new Intent(activity, UserBlogListActivity.class);
                            // The blog, question and answer lists get the profile's userId under
                            // "ID". The draft, resume and job-history screens get no id.
                            intent.putExtra("ID", userId);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            activity.startActivity(intent);
                        }
                    }
                });
                headerHolder.draftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLogin(activity)) {
                            Intent intent = new Intent(activity, DraftListActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            activity.startActivity(intent);
                        }
                    }
                });
                headerHolder.askedLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLogin(activity)) {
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
                headerHolder.answeredLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLogin(activity)) {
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
                // Settings opens with no login check.
                headerHolder.settingLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, SetActivity.class);
                        activity.startActivity(intent);
                    }
                });
                headerHolder.resumeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLogin(activity)) {
                            Intent intent = new Intent(activity, MyResumeActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            activity.startActivity(intent);
                        }
                    }
                });
                headerHolder.resumeSendLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLogin(activity)) {
                            Intent intent = new Intent(activity, PostJobHistoryActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            activity.startActivity(intent);
                        }
                    }
                });
            } else if (holder instanceof QuestionReplyHolder) {
                QuestionReplyHolder holder1 = (QuestionReplyHolder) holder;
                holder1.labText.setText("回答了问题");
                // The badge rule is the same as for questions: auth 2 or 5 shows it, and any other
                // value hides it.
                if (info.getQuestion_reply().getAuth() == 2 || info.getQuestion_reply().getAuth() == 5) {
                    holder1.authIcon.setVisibility(View.VISIBLE);
                } else {
                    holder1.authIcon.setVisibility(View.GONE);
                }
                holder1.titleText.setText(info.getQuestion_reply().getQuestion_title());
                holder1.nickText.setText(info.getQuestion_reply().getReply_username());
                holder1.schoolText.setText(info.getQuestion_reply().getReply_uni_name());
                holder1.timeText.setText(info.getQuestion_reply().getReply_time());
                holder1.contentText.setText(StringUtils.formatText(info.getQuestion_reply().getReply_body()));
                holder1.commentCountText.setText("(" + info.getQuestion_reply().getReply_comment_count() + ")");
                holder1.praiseCountText.setText("(" + info.getQuestion_reply().getReply_like_count() + ")");
                if (info.getQuestion_reply().getReply_user_praise() == 1) {
                    holder1.praiseIcon.setImageResource(R.drawable.icon_ding_on);
                } else {
                    holder1.praiseIcon.setImageResource(R.drawable.icon_ding);
                }
                ImageView praiseIcon = holder1.praiseIcon;
                TextView praiseCount = holder1.praiseCountText;
                holder1.layoutPraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle as for blogs: an already-liked answer sends 0, otherwise 1.
                        int state = info.getQuestion_reply().getReply_user_praise() == 1 ? 0 : 1;
                        // Uses the "question_reply" kind and the reply id. A success response
                        // flips the reply's like flag and moves its count by one, for example from
                        // 3 to 4 and "(4)".
                        BlogApi4.praise(activity, UserSession.getUserId(activity), "question_reply", info.getQuestion_reply().getReply_id(), state, new ResponseCallback<BaseResponse<String>>(activity, true) {
                            @Override
                            public void onResponse(BaseResponse<String> baseResponse) {
                                if (baseResponse.getStates() == 0) {
                                    if (info.getQuestion_reply().getReply_user_praise() == 1) {
                                        info.getQuestion_reply().setReply_user_praise(0);
                                        praiseIcon.setImageResource(R.drawable.icon_ding);
                                        int count = info.getQuestion_reply().getReply_like_count() - 1;
                                        info.getQuestion_reply().setReply_like_count(count);
                                        praiseCount.setText("(" + count + ")");
                                    } else {
                                        info.getQuestion_reply().setReply_user_praise(1);
                                        praiseIcon.setImageResource(R.drawable.icon_ding_on);
                                        int count = info.getQuestion_reply().getReply_like_count() + 1;
                                        info.getQuestion_reply().setReply_like_count(count);
                                        praiseCount.setText("(" + count + ")");
                                    }
                                }
                            }
                        });
                    }
                });
                // The detail screen gets the whole reply object under the "DATA" extra instead of
                // an id.
                holder1.layoutReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, QuestionAnserDetailActivity.class);
                        intent.putExtra("DATA", info.getQuestion_reply());
                        activity.startActivity(intent);
                    }
                });
                // The look link opens the parent question by its question id.
                holder1.lookText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, QuestionActivity.class);
                        intent.putExtra("ID", info.getQuestion_reply().getQuestion_id());
                        activity.startActivity(intent);
                    }
                });
                holder1.header.setUid(info.getQuestion_reply().getReply_uid());
                holder1.header.setName(info.getQuestion_reply().getReply_username());
                holder1.header.setHeaderUrl(info.getQuestion_reply().getReply_user_img_url());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The info tab shows only the header row
        if (replyTabSelected) {
            return 1;
        }
        return footerShown && dataList.size() > 0 ? dataList.size() + 1 : dataList.size();
    }

    /**
     * Redraws the whole list so that getItemCount and getItemViewType pick up the added footer
     * row.
     */
    public void showLoadingFooter() {
        footerShown = true;
        notifyDataSetChanged();
    }

    /**
     * Redraws the whole list so that the footer row is removed.
     */
    public void hideLoadingFooter() {
        footerShown = false;
        notifyDataSetChanged();
    }

    /**
     * The footer row only displays its inflated layout. No views are looked up and nothing is
     * bound to it.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
        }
    }

    class QuestionHolder extends RecyclerView.ViewHolder {
        /**
         * Root of the question card. The whole-card click handler is attached to it.
         */
        LinearLayout layoutQuestion;

        public QuestionHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        HeaderLayout header;
        TextView nickText;
        TextView schoolText;
        ImageView reportIcon;
        TextView timeText;
        TextView titleText;
        TextView lookText;
        ImageView authIcon;
        ImageView picIcon;

        /**
         * Looks up each view once when the holder is created, so that binding does not search the
         * view tree again.
         */
        private void bindViews(View view) {
            layoutQuestion = (LinearLayout) view.findViewById(R.id.lly_question);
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

    class QuestionReplyHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutReply;
        /**
         * Like button area. Its click sends the praise request for the answer.
         */
        LinearLayout layoutPraise;

        public QuestionReplyHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        HeaderLayout header;
        TextView nickText;
        TextView titleText;
        TextView contentText;
        TextView schoolText;
        TextView timeText;
        TextView lookText;
        TextView praiseCountText;
        TextView commentCountText;
        ImageView reportIcon;
        TextView labText;
        ImageView praiseIcon;
        ImageView authIcon;
        ImageView picIcon;

        private void bindViews(View view) {
            // The id used here differs from the question card's root, because answers inflate
            // item_dongtai_question_reply.
            layoutReply = (LinearLayout) view.findViewById(R.id.lly_question_reply);
            layoutPraise = (LinearLayout) view.findViewById(R.id.lly_ding);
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
            praiseCountText = (TextView) view.findViewById(R.id.tv_ding_num);
            picIcon = (ImageView) view.findViewById(R.id.iv_pic);
            praiseIcon = (ImageView) view.findViewById(R.id.iv_ding);
        }
    }

    class BlogHolder extends RecyclerView.ViewHolder {
        /**
         * Root of the blog card. A click on it opens BlogActivity.
         */
        LinearLayout layoutBlog;

        public BlogHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        ImageView authIcon;
        TextView nameText;
        TextView uniText;
        TextView labText;
        TextView contentText;
        TextView timeText;
        TextView lookText;
        TextView commentCountText;
        TextView praiseCountText;
        ImageView praiseIcon;
        ImageView commentIcon;
        LinearLayout layoutPraise;

        /**
         * The like area, its icon and its count all come from the same ids the answer layout uses.
         * Bind code then updates them through the same praise flow.
         */
        private void bindViews(View view) {
            layoutBlog = (LinearLayout) view.findViewById(R.id.lly_blog);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            uniText = (TextView) view.findViewById(R.id.tv_uni);
            labText = (TextView) view.findViewById(R.id.tv_lab);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            praiseCountText = (TextView) view.findViewById(R.id.tv_ding_num);
            commentCountText = (TextView) view.findViewById(R.id.tv_comment_num);
            lookText = (TextView) view.findViewById(R.id.tv_look);
            praiseIcon = (ImageView) view.findViewById(R.id.iv_ding);
            commentIcon = (ImageView) view.findViewById(R.id.iv_comment);
            layoutPraise = (LinearLayout) view.findViewById(R.id.lly_ding);
        }
    }

    class PersonHeaderHolder extends RecyclerView.ViewHolder {
        /**
         * headLayout and loginLayout take turns: bind shows exactly one of them, depending on
         * whether the entry carries a user.
         */
        RelativeLayout headLayout;
        RelativeLayout loginLayout;
        RelativeLayout answeredLayout;
        RelativeLayout askedLayout;
        RelativeLayout blogLayout;
        RelativeLayout settingLayout;
        RelativeLayout resumeLayout;
        RelativeLayout resumeSendLayout;
        RelativeLayout draftLayout;
        HeaderLayout header;
        TextView nameText;
        ImageView authIcon;
        TextView nickText;
        TextView fansText;
        TextView followText;
        TextView mainTab;
        TextView infoTab;
        /**
         * Shown only while the info tab is active. It is filled through infoAdapter.
         */
        ListViewInScroll infoList;
        InfoAdapter infoAdapter;
        ImageView mainTabArrow;
        TextView answeredCountText;
        TextView askedCountText;
        TextView blogCountText;
        TextView resumeCountText;
        TextView resumeSendCountText;
        TextView newLabel;

        public PersonHeaderHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        /**
         * Runs once per created header holder, so each header gets its own InfoAdapter.
         */
        private void bindViews(View view) {
            headLayout = (RelativeLayout) view.findViewById(R.id.rly_head);
            loginLayout = (RelativeLayout) view.findViewById(R.id.rly_head_login);
            header = (HeaderLayout) view.findViewById(R.id.hl);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            nickText = (TextView) view.findViewById(R.id.tv_nick);
            fansText = (TextView) view.findViewById(R.id.tv_fensi);
            followText = (TextView) view.findViewById(R.id.tv_guanzhu);
            mainTabArrow = (ImageView) view.findViewById(R.id.iv_arr);
            mainTab = (TextView) view.findViewById(R.id.tv_person_main);
            infoTab = (TextView) view.findViewById(R.id.tv_person_info);
            answeredLayout = (RelativeLayout) view.findViewById(R.id.rly_ansered);
            answeredCountText = (TextView) view.findViewById(R.id.tv_ansered_num);
            askedLayout = (RelativeLayout) view.findViewById(R.id.rly_asked);
            askedCountText = (TextView) view.findViewById(R.id.tv_asked_num);
            blogLayout = (RelativeLayout) view.findViewById(R.id.rly_blog);
            blogCountText = (TextView) view.findViewById(R.id.tv_blog_num);
            newLabel = (TextView) view.findViewById(R.id.tv_new_lab);
            settingLayout = (RelativeLayout) view.findViewById(R.id.rly_setting);
            draftLayout = (RelativeLayout) view.findViewById(R.id.rly_draft);
            resumeLayout = (RelativeLayout) view.findViewById(R.id.rly_resume);
            resumeCountText = (TextView) view.findViewById(R.id.tv_resume_num);
            resumeSendLayout = (RelativeLayout) view.findViewById(R.id.rly_resume_send);
            resumeSendCountText = (TextView) view.findViewById(R.id.tv_resume_send_num);
            infoList = (ListViewInScroll) view.findViewById(R.id.lvis_info);
            // Starts with the constructor's shared starting rows. Bind swaps in per-user rows
            // through setData only when a user is present.
            infoAdapter = new InfoAdapter(activity, infoList, infoItems);
            infoList.setAdapter(infoAdapter);
        }
    }

    /**
     * Reports the opposite of replyTabSelected, so it stays true until the info tab is clicked.
     */
    public boolean isMainTabSelected() {
        return !replyTabSelected;
    }

    /**
     * Replaces any earlier listener. Passing null turns off the tab callbacks, because each call
     * site checks for null first.
     */
    public void setOnTabChangeListener(OnTabChangeListener listener) {
        tabListener = listener;
    }

    /**
     * index is 1 for the main tab and 2 for the info tab. The callback runs before the header
     * views and the item count change.
     */
    public interface OnTabChangeListener {
        void onTabChanged(int index);
    }
}
