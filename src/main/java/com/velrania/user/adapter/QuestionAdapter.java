/*
 * Renders a question thread. An entry of type 1 becomes a question header whose content is shown
 * in a WebView, every other entry becomes a reply row, and an optional footer row can follow. Each
 * reply row sets up its own handlers for liking, opening the author's profile, and opening the
 * reply through OnQuestionClickListener. The question header sets up profile and report actions.
 * Actions that need an account check UserSession first and send the user to LoginActivity with
 * TYPE 2 when not logged in. Like results are written into the Question model as well as into the
 * row's views, so a rebind shows the same state.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.HeaderLayout;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velrania.user.R;
import com.velrania.user.activity.LoginActivity;
import com.velrania.user.activity.PersonActivity;
import com.velrania.user.activity.PersonOtherActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.Question;
import com.velrania.user.base.helpers.WebJsBridge;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogApi4;
import com.velrania.user.rxbus.WebViewHelper;
import com.velrania.user.view.BlogReportDialog;
import com.velrania.user.view.ConfirmDialog;

import java.util.ArrayList;

public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int VIEW_TYPE_REPLY = 1;
  private static final int VIEW_TYPE_INFO = 2;
  private static final int VIEW_TYPE_FOOTER = 3;
  private Activity activity;
  /**
   * showFooterItem and hideFooterItem toggle this flag; it adds a row only while questions is
   * non-empty.
   */
  private boolean showFooter=false;
  private LayoutInflater inflater;
  private ArrayList<Question> questions;
  OnQuestionClickListener listener;
  /**
   * Set just before a reply row is handed to the listener, so the caller can read it through
   * getClickedPosition from inside onQuestionClick.
   */
  private int clickedPosition;
  private ConfirmDialog confirmDialog;

  public QuestionAdapter(Activity activity, ArrayList<Question> questions) {
    this.activity = activity;
    inflater = LayoutInflater.from(activity);
    this.questions  = questions;
  }
  @Override
  public int getItemViewType(int position) {
    int viewType;
    // The footer test runs first because position can equal questions.size() here, one past the
    // last entry, where questions.get would be out of range.
    if(showFooter&&questions.size()>0&&getItemCount()-1==position){
      viewType = VIEW_TYPE_FOOTER;
    }else {
      // Type 1 selects the question-header layout; any other value falls through to the reply
      // layout.
      switch (questions.get(position).getType()) {
        case 1:
          viewType = VIEW_TYPE_INFO;
          break;
        default:
          viewType = VIEW_TYPE_REPLY;
          break;
      }
    }
    return viewType;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder t;
    switch (viewType) {
      case VIEW_TYPE_REPLY:
        t=new QuestionReplyHolder(inflater.inflate(R.layout.item_question_reply, null));
        break;
      case VIEW_TYPE_FOOTER:
        t=new QuestionFooterHolder(inflater.inflate(R.layout.item_footer, null));
        break;
      // VIEW_TYPE_INFO is handled by this default branch.
      default:
        t=new QuestionInfoHolder(inflater.inflate(R.layout.item_question_info, null));
    }
    return t;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    // This is the same footer test as in getItemViewType; the footer row has nothing to bind.
    if(showFooter&&questions.size()>0&&position==getItemCount()-1){
      return;
    }
    final Question question = questions.get(position);
    if(holder instanceof QuestionReplyHolder){
      QuestionReplyHolder questionReplyHolder=(QuestionReplyHolder)holder;
      questionReplyHolder.nickView.setText(question.getReply().getReply_username());
      // An empty university name clears the field, so a reused row does not keep the previous
      // reply's text.
      if(StringUtils.isEmpty(question.getReply().getReply_uni_name())){
        questionReplyHolder.uniView.setText("");
      }else {
        questionReplyHolder.uniView.setText(question.getReply().getReply_uni_name());
      }
      // An empty reply time shows fixed placeholder text instead of a timestamp.
      if(StringUtils.isEmpty(question.getReply().getReply_time())){
        questionReplyHolder.timeView.setText("1分钟前");
      }else {
        questionReplyHolder.timeView.setText(question.getReply().getReply_time());
      }
      questionReplyHolder.replyContentView.setText(StringUtils.orDefault(question.getReply().getReply_body(), ""));
      questionReplyHolder.commentCountView.setText(String.valueOf(question.getReply().getReply_comment_count()));
      questionReplyHolder.dingCountView.setText(String.valueOf(question.getReply().getReply_like_count()));
      // Only a praise value of 1 counts as liked; any other value shows the plain icon.
      if(question.getReply().getReply_user_praise()==1){
        questionReplyHolder.dingIcon.setImageResource(R.drawable.icon_ding_on);
      }else{
        questionReplyHolder.dingIcon.setImageResource(R.drawable.icon_ding);
      }
      // Final copies of this holder's views let the asynchronous response callback update the icon
      // and count of this row.
      final ImageView dingIcon=questionReplyHolder.dingIcon;
      final TextView dingCountView=questionReplyHolder.dingCountView;
      questionReplyHolder.dingIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(UserSession.isLogin(activity)) {
            int type;
            // Type 0 withdraws the like when the reply is already liked, and 1 adds one. The
            // request is sent under the current uid with the target kind question_reply.
            if (question.getReply().getReply_user_praise() == 1) {
              type = 0;
            } else {
              type = 1;
            }
            BlogApi4.praise(activity, UserSession.getUid(activity), "question_reply", question.getReply().getReply_id(), type, new ResponseCallback<BaseResponse<String>>(activity, true) {
              @Override
              public void onResponse(BaseResponse<String> stringBaseResponse) {
                super.onResponse(stringBaseResponse);
                // Local state changes only when states is 0; for any other value the model and
                // views stay as they were.
                if (stringBaseResponse.getStates() == 0) {
                  // The flag and the count flip together. A liked reply with 12 likes becomes
                  // unliked with 11, and an unliked one with 12 becomes liked with 13.
                  if (question.getReply().getReply_user_praise() == 1) {
                    question.getReply().setReply_user_praise(0);
                    dingIcon.setImageResource(R.drawable.icon_ding);
                    int reply_like_count = question.getReply().getReply_like_count() - 1;
                    question.getReply().setReply_like_count(reply_like_count);
                    dingCountView.setText(String.valueOf(reply_like_count));
                  } else {
                    question.getReply().setReply_user_praise(1);
                    dingIcon.setImageResource(R.drawable.icon_ding_on);
                    int reply_like_count = question.getReply().getReply_like_count() + 1;
                    question.getReply().setReply_like_count(reply_like_count);
                    dingCountView.setText(String.valueOf(reply_like_count));
                  }
                }

              }
            });
          }else{
            Intent intent=new Intent(activity, LoginActivity.class);
            intent.putExtra("TYPE",2);
            activity.startActivity(intent);
          }

        }
      });
      questionReplyHolder.headerView.setUid(question.getReply().getReply_uid());
      questionReplyHolder.headerView.setName(question.getReply().getReply_username());
      questionReplyHolder.headerView.setHeaderUrl(question.getReply().getReply_user_img_url());
      // Tapping the reply body hands the whole Question to the listener rather than acting itself.
      questionReplyHolder.containerLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // clickedPosition is recorded before the listener is called, so it is already current
          // when onQuestionClick runs.
          clickedPosition=position;
          if(listener!=null) listener.onQuestionClick(question);
        }
      });
      questionReplyHolder.nickView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(UserSession.isLogin(activity)) {
            // Tapping your own name opens PersonActivity. Another user's profile opens only for a
            // certified account; otherwise a toast is shown.
            if (UserSession.getUid(activity).equals(question.getReply().getReply_uid())) {
              Intent intent = new Intent(activity, PersonActivity.class);
              activity.startActivity(intent);
            } else {
              if(UserSession.isCertified()) {
                Intent intent = new Intent(activity, PersonOtherActivity.class);
                intent.putExtra("ID", question.getReply().getReply_uid());
                activity.startActivity(intent);
              }else{
                ToastUtils.show(activity, "该功能目前仅对示例平台合作院校的认证学生开放，您还未认证，请先进行学籍认证");
              }
            }
          }else{
            Intent intent=new Intent(activity, LoginActivity.class);
            intent.putExtra("TYPE",2);
            activity.startActivity(intent);
          }
        }
      });
      // The avatar uses the same routing as the name tap, so both lead to the same screen.
      questionReplyHolder.headerView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(UserSession.isLogin(activity)) {
            if (UserSession.getUid(activity).equals(question.getReply().getReply_uid())) {
              Intent intent = new Intent(activity, PersonActivity.class);
              activity.startActivity(intent);
            } else {
              if(UserSession.isCertified()) {
                Intent intent = new Intent(activity, PersonOtherActivity.class);
                intent.putExtra("ID", question.getReply().getReply_uid());
                activity.startActivity(intent);
              }else{
                ToastUtils.show(activity, "该功能目前仅对示例平台合作院校的认证学生开放，您还未认证，请先进行学籍认证");
              }
            }
          }else{
            Intent intent=new Intent(activity, LoginActivity.class);
            intent.putExtra("TYPE",2);
            activity.startActivity(intent);
          }
        }
      });
    }else if(holder instanceof QuestionInfoHolder){
      QuestionInfoHolder questionInfoHolder=(QuestionInfoHolder)holder;
      questionInfoHolder.titleView.setText(question.getQuestionInfo().getQuestion_title());
      questionInfoHolder.timeView.setText(question.getQuestionInfo().getQuestion_time());
      // setContent stores the text in the script bridge before the asset page loads, so the text
      // is ready when onPageFinished calls show().
      questionInfoHolder.contentWebView.setVisibility(View.VISIBLE);
      questionInfoHolder.setContent(question.getQuestionInfo().getQuestion_content());
      // The page is reloaded on every bind; it takes its content from the bridge, not from the
      // URL.
      questionInfoHolder.contentWebView.loadUrl("file:///android_asset/info.html");
      questionInfoHolder.nickView.setText(question.getQuestionInfo().getQuestion_username());
      questionInfoHolder.uniView.setText(question.getQuestionInfo().getQuestion_uni_name());
      // The reply count is placed between fixed prefix and suffix text.
      questionInfoHolder.replyCountView.setText("共"+question.getQuestionInfo().getQuestion_reply_count()+"条观点");
      questionInfoHolder.nickView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(UserSession.isLogin(activity)) {
            if (UserSession.getUid(activity).equals(question.getQuestionInfo().getQuestion_uid())) {
              Intent intent = new Intent(activity, PersonActivity.class);
              activity.startActivity(intent);
            } else {
              if(UserSession.isCertified()) {
                Intent intent = new Intent(activity, PersonOtherActivity.class);
                intent.putExtra("ID", question.getQuestionInfo().getQuestion_uid());
                activity.startActivity(intent);
              }else{
                ToastUtils.show(activity, "该功能目前仅对示例平台合作院校的认证学生开放，您还未认证，请先进行学籍认证");
              }
            }
          }else{
            Intent intent=new Intent(activity, LoginActivity.class);
            intent.putExtra("TYPE",2);
            activity.startActivity(intent);
          }
        }
      });
      // Authors cannot report their own question. The report view is hidden and its listener
      // cleared, which also drops a handler left over from an earlier bind of a reused holder.
      if(question.getQuestionInfo().getQuestion_uid().equals(UserSession.getUid(activity))){
        questionInfoHolder.reportView.setVisibility(View.GONE);
        questionInfoHolder.reportView.setOnClickListener(null);
      }else{
        questionInfoHolder.reportView.setVisibility(View.VISIBLE);
        questionInfoHolder.reportView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if(UserSession.isLogin(activity)) {
              // The dialog is anchored on the tapped view and receives the question id and the
              // author's uid.
              new BlogReportDialog(activity, v).show(5, question.getQuestionInfo().getQuestion_id(), question.getQuestionInfo().getQuestion_uid());
            }else{
              Intent intent=new Intent(activity, LoginActivity.class);
              intent.putExtra("TYPE",2);
              activity.startActivity(intent);
            }
          }
        });
      }
    }
  }

  @Override
  public int getItemCount() {
    // With 3 questions and the footer on, this returns 4; with no questions it returns 0 either
    // way.
    return showFooter&&questions.size() > 0 ? questions.size()+1 : questions.size();
  }

  public void showFooterItem(){
    showFooter=true;
    notifyDataSetChanged();
  }
  public void hideFooterItem(){
    showFooter=false;
    notifyDataSetChanged();
  }
  public void setOnQuestionClickListener(OnQuestionClickListener listener){
    this.listener=listener;
  }
  /**
   * Returns the last reply row handed to the listener, or 0 if none has been tapped yet.
   */
  public int getClickedPosition(){
    return clickedPosition;
  }
  public interface OnQuestionClickListener{
     void onQuestionClick(Question question);
  }
  class QuestionFooterHolder extends RecyclerView.ViewHolder{

    public QuestionFooterHolder(View itemView) {
      super(itemView);
      bindViews(itemView);
    }
    /**
     * The footer layout shows no data, so there is nothing to look up.
     */
    private void bindViews(View view){

    }
  }

  class QuestionInfoHolder extends RecyclerView.ViewHolder{
    TextView titleView;
    TextView nickView;
    TextView uniView;
    TextView timeView;
    WebView contentWebView;
    TextView reportView;
    TextView replyCountView;
    /**
     * Field initializers run after super() and before bindViews, so webInterface already exists
     * when it is registered with the WebView below. Each holder has its own bridge.
     */
    private WebJsBridge webInterface = new WebJsBridge(
      activity);

    public QuestionInfoHolder(View itemView) {
      super(itemView);
      bindViews(itemView);
    }
    private void bindViews(View view){
      titleView=(TextView)view.findViewById(R.id.tv_title);
      nickView=(TextView)view.findViewById(R.id.tv_nick);
      uniView=(TextView)view.findViewById(R.id.tv_uni);
      replyCountView=(TextView)view.findViewById(R.id.tv_reply_num);
      timeView=(TextView)view.findViewById(R.id.tv_time);
      reportView=(TextView)view.findViewById(R.id.tv_report);
      contentWebView=(WebView)view.findViewById(R.id.webview);

      WebViewHelper.init(activity, contentWebView);
      // The bridge is exposed to page scripts under the name android.
      contentWebView.addJavascriptInterface(webInterface, "android");
      contentWebView.setWebViewClient(new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
          super.onPageFinished(view, url);
          // 页面加载完成后由页面脚本显示内容
          if (StringUtils.isNotEmpty(webInterface.getWebInfo())) {
            // show() is called only when the bridge holds non-empty info; otherwise the page stays
            // as loaded.
            view.loadUrl("javascript:show()");
          }
        }
      });
    }
    /**
     * This must be called before the page is loaded, so the page script finds the text when show()
     * runs.
     */
    public void setContent(String text){
      webInterface.setContent(text);
    }
  }
  /**
   * The ding icon in this row also acts as the like button, and tapping the nickname or header
   * opens the author's profile.
   */
  class QuestionReplyHolder extends RecyclerView.ViewHolder {
    LinearLayout containerLayout;
    HeaderLayout headerView;
    TextView nickView;
    TextView uniView;
    TextView timeView;
    TextView replyContentView;
    TextView dingCountView;
    ImageView dingIcon;
    TextView commentCountView;

    public QuestionReplyHolder(View itemView) {
      super(itemView);
      bindViews(itemView);
    }

    private void bindViews(View view) {
      containerLayout=(LinearLayout)view.findViewById(R.id.lly_reply);
      headerView=(HeaderLayout)view.findViewById(R.id.hl);
      nickView=(TextView)view.findViewById(R.id.tv_nick);
      uniView=(TextView)view.findViewById(R.id.tv_uni);
      replyContentView=(TextView)view.findViewById(R.id.tv_replay);
      dingCountView=(TextView)view.findViewById(R.id.tv_ding_num);
      commentCountView=(TextView)view.findViewById(R.id.tv_comment_num);
      timeView=(TextView)view.findViewById(R.id.tv_time);
      dingIcon=(ImageView)view.findViewById(R.id.iv_ding);
    }
  }
}
