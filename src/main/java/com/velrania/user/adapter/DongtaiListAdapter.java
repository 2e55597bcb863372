/*
 * Shows a mixed feed of DbBangDiInfo entries in a RecyclerView, with one row layout for questions,
 * one for question replies, one for blogs, and an optional trailing footer row. getItemViewType
 * picks the row kind from each item's type string, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills it and wires clicks that open detail, profile, login, photo
 * and report screens. Like taps call BlogApi4.praise and, on a success status, flip the like flag
 * and count on the model item and on the row's views. The footerVisible flag is shared by
 * getItemCount, getItemViewType and onBindViewHolder, and showFooter and hideFooter toggle it and
 * then refresh the whole list.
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

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.GridViewInScroll;
import com.dorvabex.weight.HeaderLayout;
import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.activity.BlogActivity;
import com.velrania.user.activity.LoginActivity;
import com.velrania.user.activity.PersonActivity;
import com.velrania.user.activity.PersonOtherActivity;
import com.velrania.user.activity.PhotoViewActivity;
import com.velrania.user.activity.QuestionActivity;
import com.velrania.user.activity.QuestionAnserDetailActivity;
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
 * Row holders are recycled, so every bind sets each visibility and listener it relies on in both
 * branches rather than assuming a fresh view.
 */
public class DongtaiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  Activity activity;
  LayoutInflater inflater;

  /**
   * The caller's list is kept by reference, not copied, so a caller that changes it must also call
   * a notify method for the rows to update.
   */
  ArrayList<DbBangDiInfo> items;
  /**
   * Created lazily by showMessageDialog and then reused for every later message.
   */
  ConfirmDialog dialog;

  /**
   * View type codes returned by getItemViewType and switched on in onCreateViewHolder; TYPE_BLOG
   * is also the fallback for unknown types.
   */
  static final int TYPE_QUESTION = 1;
  static final int TYPE_BLOG = 2;
  static final int TYPE_FOOTER = 3;
  static final int TYPE_REPLY = 4;

  /**
   * When true and the list is non-empty, one extra footer row is appended after the last item.
   */
  boolean footerVisible = false;

  public DongtaiListAdapter(Activity activity, ArrayList<DbBangDiInfo> items) {
    this.activity = activity;
    // Built once from the activity and reused to inflate every row layout.
    inflater = LayoutInflater.from(activity);
    this.items = items;
  }

  @Override
  public int getItemViewType(int position) {
    // The footer sits at index items.size(), one past the last item; with 5 items and the footer
    // shown, getItemCount is 6 and position 5 is the footer.
    if (footerVisible && items.size() > 0 && getItemCount() - 1 == position) {
      return TYPE_FOOTER;
    } else {
      DbBangDiInfo item = items.get(position);
      // Type "1" is a question and "2" a reply; any other value, including null (equals on a
      // literal never throws), is shown as a blog.
      if ("1".equals(item.getType())) {
        return TYPE_QUESTION;
      } else if ("2".equals(item.getType())) {
        return TYPE_REPLY;
      } else {
        return TYPE_BLOG;
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    switch (viewType) {
      case TYPE_QUESTION:
        // Each row layout is inflated without a parent, and the holder constructor looks up its
        // child views once.
        holder = new QuestionViewHolder(inflater.inflate(R.layout.item_dongtai_question, null));
        break;
      case TYPE_FOOTER:
        holder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
        break;
      case TYPE_REPLY:
        holder = new ReplyViewHolder(inflater.inflate(R.layout.item_dongtai_question_reply, null));
        break;
      case TYPE_BLOG:
      default:
        // Only the blog holder gets the activity, because it builds its own image and comment
        // adapters.
        holder = new BlogViewHolder(inflater.inflate(R.layout.item_bangdi_blog, null), activity);
        break;
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder2, int position) {
    // The footer row has no backing item, so returning here avoids items.get(items.size()), which
    // would throw an out-of-bounds exception.
    if (footerVisible && items.size() > 0 && position == getItemCount() - 1) {
      return;
    }

    // The holder's runtime class, not the item's type string, decides which branch binds it; the
    // two agree because both come from getItemViewType.
    DbBangDiInfo item = items.get(position);
    if (viewHolder2 instanceof QuestionViewHolder) {
      QuestionViewHolder viewHolder = (QuestionViewHolder) viewHolder2;

      // The avatar header shows the question author's uid, name and image.
      viewHolder.header.setUid(item.getQuestion().getQuestion_uid());
      viewHolder.header.setName(item.getQuestion().getQuestion_username());
      viewHolder.header.setHeaderUrl(item.getQuestion().getQuestion_user_img_url());

      // Not logged in opens the login screen; the viewer's own uid opens their own profile;
      // another uid opens that user's profile only when the session is certified, otherwise a long
      // toast is shown.
      viewHolder.header.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (UserSession.isLogin(activity)) {
            // Compares the session uid with the author's uid, so a null session uid here would
            // throw.
            if (UserSession.getUid(activity).equals(item.getQuestion().getQuestion_uid())) {
              Intent intent = new Intent(activity, PersonActivity.class);
              activity.startActivity(intent);
            } else if (UserSession.isCertified()) {
              Intent intent = new Intent(activity, PersonOtherActivity.class);
              intent.putExtra("ID", item.getQuestion().getQuestion_uid());
              activity.startActivity(intent);
            } else {
              ToastUtils.showLong(activity, "该功能目前仅对示例合作院校的认证学生开放，您还未认证，请先进行学籍认证");
            }
          } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            activity.startActivity(intent);
          }
        }
      });

      // The badge is shown only for auth values 2 or 5 and hidden for every other value, so a
      // recycled row never keeps a stale badge.
      if (item.getQuestion().getAuth() == 2 || item.getQuestion().getAuth() == 5) {
        viewHolder.authIcon.setVisibility(View.VISIBLE);
      } else {
        viewHolder.authIcon.setVisibility(View.GONE);
      }

      viewHolder.nameView.setText(item.getQuestion().getQuestion_username());
      viewHolder.schoolView.setText(item.getQuestion().getQuestion_uni_name());
      viewHolder.timeView.setText(item.getQuestion().getQuestion_time());
      // Glide loads the author's image into the picture view, showing icon_pic while loading and
      // on failure.
      com.bumptech.glide.Glide.with(activity)
              .load(item.getQuestion().getQuestion_user_img_url())
              .placeholder(R.drawable.icon_pic)
              .error(R.drawable.icon_pic)
              .into(viewHolder.picView);
      viewHolder.titleView.setText(item.getQuestion().getQuestion_title());

      // On the viewer's own question the report button is hidden and its listener cleared, so a
      // recycled row cannot report the viewer's own content.
      if (item.getQuestion().getQuestion_uid().equals(UserSession.getUid(activity))) {
        viewHolder.reportButton.setVisibility(View.GONE);
        viewHolder.reportButton.setOnClickListener(null);
      } else {
        viewHolder.reportButton.setVisibility(View.VISIBLE);
        viewHolder.reportButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (UserSession.isLogin(activity)) {
              // Report dialog for a question, passed code 5 with the question id and its author's
              // uid; blogs use code 1 instead.
              new BlogReportDialog(activity, v).showReport(5,
                      item.getQuestion().getQuestion_id(),
                      item.getQuestion().getQuestion_uid());
            } else {
              Intent intent = new Intent(activity, LoginActivity.class);
              intent.putExtra("TYPE", 2);
              activity.startActivity(intent);
            }
          }
        });
      }

      // Tapping the question body opens the question screen with the question id as the "ID"
      // extra.
      viewHolder.questionLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(activity, QuestionActivity.class);
          intent.putExtra("ID", item.getQuestion().getQuestion_id());
          activity.startActivity(intent);
        }
      });
    } else if (viewHolder2 instanceof BlogViewHolder) {
      BlogViewHolder viewHolder = (BlogViewHolder) viewHolder2;

      // The blog's author badge uses the same auth rule as questions: visible only for 2 or 5.
      if (item.getBlog().getDbUser().getAuth() == 2 || item.getBlog().getDbUser().getAuth() == 5) {
        viewHolder.authIcon.setVisibility(View.VISIBLE);
      } else {
        viewHolder.authIcon.setVisibility(View.GONE);
      }

      viewHolder.nicknameView.setText(item.getBlog().getDbUser().getNickname());
      viewHolder.schoolView.setText(item.getBlog().getDbUser().getSchool_name());
      viewHolder.timeView.setText(item.getBlog().getBlog_time());
      viewHolder.commentCountView.setText(String.valueOf(item.getBlog().getBlog_comment_count()));
      viewHolder.dingCountView.setText(String.valueOf(item.getBlog().getBlog_like_count()));

      // Final locals so the network callback below can update these exact views when the response
      // arrives.
      final ImageView dingIcon = viewHolder.dingIcon;
      final TextView dingCount = viewHolder.dingCountView;

      // The like icon follows the model flag: 1 shows icon_ding_on, any other value shows
      // icon_ding.
      if (item.getBlog().getBlog_user_praise() == 1) {
        dingIcon.setImageResource(R.drawable.icon_ding_on);
      } else {
        dingIcon.setImageResource(R.drawable.icon_ding);
      }

      // Liking needs a login; without one the tap opens the login screen and sends no request.
      viewHolder.dingLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (UserSession.isLogin(activity)) {
            // The request asks for the opposite of the current flag; for example, flag 1 with a
            // count of 12 sends praise 0, and on success the flag becomes 0 and the count 11.
            int praise = item.getBlog().getBlog_user_praise() == 1 ? 0 : 1;
            BlogApi4.praise(activity,
                    UserSession.getUid(activity),
                    "blog",
                    item.getBlog().getBlog_id(),
                    praise,
                    new ResponseCallback<BaseResponse<String>>(activity, true) {
                      @Override
                      public void onResponse(BaseResponse<String> response) {
                        // Runs the base callback's handling first, then applies the outcome to
                        // this row.
                        super.onResponse(response);

                        // Only status 0 changes anything; the model item is updated along with the
                        // views, so a later rebind shows the new like state and count.
                        switch (response.getStates()) {
                          case 0:
                            if (item.getBlog().getBlog_user_praise() == 1) {
                              item.getBlog().setBlog_user_praise(0);
                              dingIcon.setImageResource(R.drawable.icon_ding);
                              int newCount = item.getBlog().getBlog_like_count() - 1;
                              item.getBlog().setBlog_like_count(newCount);
                              dingCount.setText(String.valueOf(newCount));
                            } else {
                              item.getBlog().setBlog_user_praise(1);
                              dingIcon.setImageResource(R.drawable.icon_ding_on);
                              int newCount = item.getBlog().getBlog_like_count() + 1;
                              item.getBlog().setBlog_like_count(newCount);
                              dingCount.setText(String.valueOf(newCount));
                            }
                            break;
                          // Status 1 shows a short retry toast; any other status leaves the row
                          // unchanged.
                          case 1:
                            ToastUtils.showShort(activity, "请重试。");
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

      // The body text goes through StringUtils.formatContent before display.
      viewHolder.contentView.setText(StringUtils.formatContent(item.getBlog().getBlog_body()));
      viewHolder.header.setUid(item.getBlog().getDbUser().getUid());
      viewHolder.header.setName(item.getBlog().getDbUser().getNickname());
      viewHolder.header.setHeaderUrl(item.getBlog().getDbUser().getUser_img_url());
      // Hands the blog's image URLs to the holder's existing image adapter instead of creating a
      // new adapter on each bind.
      viewHolder.imageAdapter.setImages(item.getBlog().getBlog_imgs());
      // Tapping a grid cell opens the photo viewer with every image of this blog and the tapped
      // index.
      viewHolder.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          Intent intent = new Intent(activity, PhotoViewActivity.class);
          PhotoList photoList = new PhotoList();
          ArrayList<PhotoInfo> photoInfos = new ArrayList<PhotoInfo>();
          // A fresh PhotoList is built from the image URLs on each tap, one PhotoInfo per URL in
          // the same order, so IMG_POS indexes into the same sequence as the grid.
          for (String imgUrl : item.getBlog().getBlog_imgs()) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setUrl(imgUrl);
            photoInfos.add(photoInfo);
          }
          photoList.setPhotoInfos(photoInfos);
          intent.putExtra("DATA", photoList);
          // The grid cell position, not the feed row position, becomes IMG_POS.
          intent.putExtra("IMG_POS", position);
          activity.startActivity(intent);
        }
      });

      // Inline comments appear only when show_comment is 1; the comment adapter also receives the
      // total count and blog id with the shown comments.
      if (item.getBlog().getShow_comment() == 1) {
        viewHolder.commentAdapter.setComments(item.getBlog().getBlog_comments(),
                item.getBlog().getBlog_comment_count(),
                item.getBlog().getBlog_id());
        viewHolder.commentList.setVisibility(View.VISIBLE);
      } else {
        viewHolder.commentList.setVisibility(View.GONE);
      }

      // The viewer's own blog gets an action menu instead of a report option.
      if (item.getBlog().getDbUser().getUid().equals(UserSession.getUid(activity))) {
        // The action button is shown only when the blog can be edited or deleted; otherwise it is
        // hidden.
        if (item.getBlog().getBlog_can_edit() == 1 || item.getBlog().getBlog_can_delete() == 1) {
          viewHolder.reportButton.setVisibility(View.VISIBLE);
          viewHolder.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              new BlogActionMenu(activity, v).showActions(item.getBlog());
            }
          });
        } else {
          viewHolder.reportButton.setVisibility(View.GONE);
        }
      } else {
        // Other users' blogs always show the report button, and reporting needs a login.
        viewHolder.reportButton.setVisibility(View.VISIBLE);
        viewHolder.reportButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (UserSession.isLogin(activity)) {
              new BlogReportDialog(activity, v).showReport(1,
                      item.getBlog().getBlog_id(),
                      item.getBlog().getDbUser().getUid());
            } else {
              Intent intent = new Intent(activity, LoginActivity.class);
              intent.putExtra("TYPE", 2);
              activity.startActivity(intent);
            }
          }
        });
      }

      // Tapping the blog body opens the blog screen with the blog id as "ID".
      viewHolder.blogLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(activity, BlogActivity.class);
          intent.putExtra("ID", item.getBlog().getBlog_id());
          activity.startActivity(intent);
        }
      });

      // The nickname and the avatar header below run the same profile routing as the question
      // header, keyed on the blog author's uid.
      viewHolder.nicknameView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (UserSession.isLogin(activity)) {
            if (UserSession.getUid(activity).equals(item.getBlog().getDbUser().getUid())) {
              Intent intent = new Intent(activity, PersonActivity.class);
              activity.startActivity(intent);
            } else if (UserSession.isCertified()) {
              Intent intent = new Intent(activity, PersonOtherActivity.class);
              intent.putExtra("ID", item.getBlog().getDbUser().getUid());
              activity.startActivity(intent);
            } else {
              ToastUtils.showLong(activity, "该功能目前仅对示例合作院校的认证学生开放，您还未认证，请先进行学籍认证");
            }
          } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            activity.startActivity(intent);
          }
        }
      });

      viewHolder.header.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (UserSession.isLogin(activity)) {
            if (UserSession.getUid(activity).equals(item.getBlog().getDbUser().getUid())) {
              Intent intent = new Intent(activity, PersonActivity.class);
              activity.startActivity(intent);
            } else if (UserSession.isCertified()) {
              Intent intent = new Intent(activity, PersonOtherActivity.class);
              intent.putExtra("ID", item.getBlog().getDbUser().getUid());
              activity.startActivity(intent);
            } else {
              ToastUtils.showLong(activity, "该功能目前仅对示例合作院校的认证学生开放，您还未认证，请先进行学籍认证");
            }
          } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            activity.startActivity(intent);
          }
        }
      });
    } else if (viewHolder2 instanceof ReplyViewHolder) {
      ReplyViewHolder viewHolder = (ReplyViewHolder) viewHolder2;

      // Reply rows always use this fixed label, which is set on every bind.
      viewHolder.labelView.setText("回答了这个问题");

      // The badge follows the reply's auth value, shown for 2 or 5.
      if (item.getQuestion_reply().getAuth() == 2 || item.getQuestion_reply().getAuth() == 5) {
        viewHolder.authIcon.setVisibility(View.VISIBLE);
      } else {
        viewHolder.authIcon.setVisibility(View.GONE);
      }

      viewHolder.titleView.setText(item.getQuestion_reply().getQuestion_title());
      viewHolder.nameView.setText(item.getQuestion_reply().getReply_username());
      viewHolder.schoolView.setText(item.getQuestion_reply().getReply_uni_name());
      viewHolder.timeView.setText(item.getQuestion_reply().getReply_time());
      viewHolder.contentView.setText(StringUtils.formatContent(item.getQuestion_reply().getReply_body()));
      // Comment and like counts are ints turned into strings with String.valueOf.
      viewHolder.commentCountView.setText(String.valueOf(
              item.getQuestion_reply().getReply_comment_count()));
      viewHolder.dingCountView.setText(String.valueOf(
              item.getQuestion_reply().getReply_like_count()));

      final ImageView dingIcon = viewHolder.dingIcon;
      final TextView dingCount = viewHolder.dingCountView;

      // The like icon reflects the reply's own praise flag, independent of any blog row.
      if (item.getQuestion_reply().getReply_user_praise() == 1) {
        dingIcon.setImageResource(R.drawable.icon_ding_on);
      } else {
        dingIcon.setImageResource(R.drawable.icon_ding);
      }

      // Reply likes go through the same praise call with "question_reply" and the reply id; this
      // listener checks no login before sending.
      viewHolder.dingLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Toggle as in blogs: a flag of 1 sends 0, anything else sends 1.
          int praise = item.getQuestion_reply().getReply_user_praise() == 1 ? 0 : 1;
          BlogApi4.praise(activity,
                  UserSession.getUid(activity),
                  "question_reply",
                  item.getQuestion_reply().getReply_id(),
                  praise,
                  new ResponseCallback<BaseResponse<String>>(activity, true) {
                    @Override
                    public void onResponse(BaseResponse<String> response) {
                      // Only status 0 flips the model flag and adjusts the count by one; any other
                      // status leaves the row unchanged.
                      if (response.getStates() == 0) {
                        if (item.getQuestion_reply().getReply_user_praise() == 1) {
                          item.getQuestion_reply().setReply_user_praise(0);
                          dingIcon.setImageResource(R.drawable.icon_ding);
                          int newCount = item.getQuestion_reply().getReply_like_count() - 1;
                          item.getQuestion_reply().setReply_like_count(newCount);
                          dingCount.setText(String.valueOf(newCount));
                        } else {
                          item.getQuestion_reply().setReply_user_praise(1);
                          dingIcon.setImageResource(R.drawable.icon_ding_on);
                          int newCount = item.getQuestion_reply().getReply_like_count() + 1;
                          item.getQuestion_reply().setReply_like_count(newCount);
                          dingCount.setText(String.valueOf(newCount));
                        }
                      }
                    }
                  });
        }
      });

      // Tapping the reply opens the answer detail screen with the whole reply object passed as the
      // "DATA" extra.
      viewHolder.replyLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(activity, QuestionAnserDetailActivity.class);
          intent.putExtra("DATA", item.getQuestion_reply());
          activity.startActivity(intent);
        }
      });

      // The "look" view opens the parent question by its question id.
      viewHolder.lookView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(activity, QuestionActivity.class);
          intent.putExtra("ID", item.getQuestion_reply().getQuestion_id());
          activity.startActivity(intent);
        }
      });

      // The picture shows the question author's image, while the header below shows the replier's
      // uid, name and image.
      com.bumptech.glide.Glide.with(activity)
              .load(item.getQuestion_reply().getQuestion_user_img_url())
              .placeholder(R.drawable.icon_pic)
              .error(R.drawable.icon_pic)
              .into(viewHolder.picView);
      viewHolder.header.setUid(item.getQuestion_reply().getReply_uid());
      viewHolder.header.setName(item.getQuestion_reply().getReply_username());
      viewHolder.header.setHeaderUrl(item.getQuestion_reply().getReply_user_img_url());

      // The avatar header routes by the replier's uid, using the same login, own-profile and
      // certification checks as the other rows.
      viewHolder.header.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (UserSession.isLogin(activity)) {
            if (UserSession.getUid(activity).equals(item.getQuestion_reply().getReply_uid())) {
              Intent intent = new Intent(activity, PersonActivity.class);
              activity.startActivity(intent);
            } else if (UserSession.isCertified()) {
              Intent intent = new Intent(activity, PersonOtherActivity.class);
              intent.putExtra("ID", item.getQuestion_reply().getReply_uid());
              activity.startActivity(intent);
            } else {
              ToastUtils.showLong(activity, "该功能目前仅对示例合作院校的认证学生开放，您还未认证，请先进行学籍认证");
            }
          } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            activity.startActivity(intent);
          }
        }
      });

      // Reply rows never show a report button.
      viewHolder.reportButton.setVisibility(View.GONE);
    }
  }

  /**
   * Shows msg in a single shared confirm dialog, creating it on first use.
   */
  protected void showMessageDialog(String msg) {
    if (dialog == null) {
      // The only button is the positive one, and it just dismisses the dialog.
      dialog = new ConfirmDialog.Builder(activity).setPositiveButton("确定", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      }).create();
    }

    // The message is replaced on every call, so the dialog shows only the latest text.
    dialog.setMessage(msg);
    dialog.show();
  }

  @Override
  public int getItemCount() {
    // Adds one for the footer only when it is visible and there is at least one item; with no
    // items the count is 0 and no footer is drawn, even when footerVisible is true.
    if (footerVisible && items.size() > 0) {
      return items.size() + 1;
    }
    return items.size();
  }

  /**
   * Marks the footer visible and rebinds every row, since the row count changes by one.
   */
  public void showFooter() {
    footerVisible = true;
    notifyDataSetChanged();
  }

  /**
   * Hides the footer and rebinds every row so the trailing row is removed.
   */
  public void hideFooter() {
    footerVisible = false;
    notifyDataSetChanged();
  }

  /**
   * Caches the child views of a question row so that binding does not look them up again.
   */
  class QuestionViewHolder extends RecyclerView.ViewHolder {
    LinearLayout questionLayout;
    HeaderLayout header;
    TextView nameView;
    TextView schoolView;
    ImageView authIcon;
    TextView timeView;
    TextView titleView;
    ImageView reportButton;
    TextView lookView;
    ImageView picView;

    public QuestionViewHolder(View v) {
      super(v);
      bindViews(v);
    }

    private void bindViews(View view) {
      questionLayout = (LinearLayout) view.findViewById(R.id.lly_question);
      header = (HeaderLayout) view.findViewById(R.id.hl);
      nameView = (TextView) view.findViewById(R.id.tv_nick);
      schoolView = (TextView) view.findViewById(R.id.tv_school);
      timeView = (TextView) view.findViewById(R.id.tv_time);
      authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
      titleView = (TextView) view.findViewById(R.id.tv_title);
      reportButton = (ImageView) view.findViewById(R.id.iv_report);
      lookView = (TextView) view.findViewById(R.id.tv_look);
      picView = (ImageView) view.findViewById(R.id.iv_pic);
    }
  }

  /**
   * Caches the views of a blog row and owns one image adapter and one comment adapter, which are
   * reused across binds.
   */
  class BlogViewHolder extends RecyclerView.ViewHolder {

    LinearLayout blogLayout;
    LinearLayout dingLayout;
    ImageView dingIcon;
    ImageView commentIcon;
    TextView nicknameView;
    TextView schoolView;
    TextView timeView;
    ImageView reportButton;
    TextView contentView;
    TextView commentCountView;
    TextView dingCountView;
    GridViewInScroll imageGrid;
    BlogImageAdapter imageAdapter;
    ListViewInScroll commentList;
    BlogCommentAdapter commentAdapter;
    ImageView authIcon;
    TextView lookMoreView;
    HeaderLayout header;

    /**
     * The activity passed in at creation, used only to build the two inner adapters.
     */
    Context context;

    public BlogViewHolder(View v, Context context) {
      super(v);
      this.context = context;
      bindViews(v);
    }

    private void bindViews(View view) {
      blogLayout = (LinearLayout) view.findViewById(R.id.lly_blog);
      dingLayout = (LinearLayout) view.findViewById(R.id.lly_ding);
      dingIcon = (ImageView) view.findViewById(R.id.iv_ding);
      commentIcon = (ImageView) view.findViewById(R.id.iv_comment);
      nicknameView = (TextView) view.findViewById(R.id.tv_nick);
      schoolView = (TextView) view.findViewById(R.id.tv_school);
      timeView = (TextView) view.findViewById(R.id.tv_time);
      reportButton = (ImageView) view.findViewById(R.id.iv_report);
      contentView = (TextView) view.findViewById(R.id.tv_content);
      dingCountView = (TextView) view.findViewById(R.id.tv_ding_num);
      commentCountView = (TextView) view.findViewById(R.id.tv_comment_num);
      imageGrid = (GridViewInScroll) view.findViewById(R.id.gvis_img);
      // Each adapter starts with an empty list and is attached to its view once; each bind then
      // supplies data through setImages or setComments.
      imageAdapter = new BlogImageAdapter(context, imageGrid, new ArrayList<>());
      imageGrid.setAdapter(imageAdapter);
      commentList = (ListViewInScroll) view.findViewById(R.id.lvis_comment);
      commentAdapter = new BlogCommentAdapter(context, commentList, new ArrayList<>());
      commentList.setAdapter(commentAdapter);
      authIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
      lookMoreView = (TextView) view.findViewById(R.id.tv_look_more);
      header = (HeaderLayout) view.findViewById(R.id.hl);
    }
  }

  /**
   * Caches the views of a question-reply row, including the like area and counts.
   */
  class ReplyViewHolder extends RecyclerView.ViewHolder {

    LinearLayout replyLayout;
    LinearLayout dingLayout;
    HeaderLayout header;

    TextView nameView;
    TextView schoolView;
    ImageView authIcon;
    TextView timeView;
    TextView titleView;
    TextView contentView;
    ImageView reportButton;
    TextView lookView;
    TextView labelView;
    TextView commentCountView;
    TextView dingCountView;

    ImageView picView;
    ImageView dingIcon;

    public ReplyViewHolder(View v) {
      super(v);
      bindViews(v);
    }

    private void bindViews(View v) {
      replyLayout = (LinearLayout) v.findViewById(R.id.lly_question_reply);
      dingLayout = (LinearLayout) v.findViewById(R.id.lly_ding);

      header = (HeaderLayout) v.findViewById(R.id.hl);

      nameView = (TextView) v.findViewById(R.id.tv_nick);
      schoolView = (TextView) v.findViewById(R.id.tv_school);
      timeView = (TextView) v.findViewById(R.id.tv_time);
      authIcon = (ImageView) v.findViewById(R.id.iv_auth_icon);
      titleView = (TextView) v.findViewById(R.id.tv_title);
      contentView = (TextView) v.findViewById(R.id.tv_content);
      reportButton = (ImageView) v.findViewById(R.id.iv_report);
      lookView = (TextView) v.findViewById(R.id.tv_look);
      labelView = (TextView) v.findViewById(R.id.tv_lab);
      commentCountView = (TextView) v.findViewById(R.id.tv_comment_num);
      dingCountView = (TextView) v.findViewById(R.id.tv_ding_num);

      picView = (ImageView) v.findViewById(R.id.iv_pic);
      dingIcon = (ImageView) v.findViewById(R.id.iv_ding);

    }
  }

  /**
   * Holds the footer layout; it binds no child views, and onBindViewHolder returns before touching
   * it.
   */
  class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View v) {
      super(v);
      bindViews(v);
    }

    private void bindViews(View view) {

    }
  }
}
