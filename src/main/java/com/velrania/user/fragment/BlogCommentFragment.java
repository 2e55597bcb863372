/*
 * Shows a comment input bar that switches between the soft keyboard and an emoji menu, and posts
 * the typed text as a reply to one selected comment. The host calls setListener and, once the view
 * exists, replyTo to choose the target. sendComment then picks one of two network calls by the
 * type argument read in onCreateView. On a success state the response becomes a
 * BangDiListBlogComment filled with the local user's session data, is handed to onCommentSent, and
 * the field is cleared. Which of the two face icons is visible records whether the emoji menu or
 * the keyboard is active.
 */
package com.velrania.user.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.dorvabex.utils.KeyboardUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.AnserComment;
import com.velrania.user.bean.AnserCommentSuccess;
import com.velrania.user.bean.BangDiListBlogComment;
import com.velrania.user.bean.BlogCommentSuccess;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.ReplyCommentApi;
import com.velrania.user.net.BlogCommentApi2;

import java.util.ArrayList;
import java.util.Arrays;

public class BlogCommentFragment extends BaseFragment implements View.OnClickListener {
    EditText et_input;

    /**
     * Set from the "type" argument: 1 sends through BlogCommentApi2 and 2 through ReplyCommentApi.
     * Any other value, including the default 0, makes sendComment return without a request.
     */
    int type=0;
    /**
     * Target of the reply, set only by replyTo. It must be non-null before a send with type 1 or
     * 2, because both branches read its id and the callbacks read its author fields.
     */
    BangDiListBlogComment replyToComment;

    /**
     * Callbacks to the host: onDismiss when tv_other is tapped, and onCommentSent with a comment
     * built locally from a successful reply response.
     */
    public interface OnCommentListener{
        void onDismiss();

        void onCommentSent(BangDiListBlogComment blogComment);
    }
    /**
     * When null, tapping tv_other does nothing, and a successful send is neither reported nor
     * clears the input.
     */
    OnCommentListener listener;

    public void setListener(OnCommentListener mListener) {
        this.listener = mListener;
    }

    protected EaseEmojiconMenuBase emojiconMenu;

    /**
     * showFaceNormalIcon and showFaceCheckedIcon keep one of these visible and the other gone.
     * toggleEmojiconMenu reads faceNormalIcon's visibility to tell keyboard mode from emoji mode.
     */
    private ImageView faceNormalIcon;
    private ImageView faceCheckedIcon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_pop_blog_comment,null);
        Bundle arguments=getArguments();
        if(arguments!=null){
            // getInt returns 0 when the key is missing, so type stays 0 and sending does nothing.
            type=arguments.getInt("type");
        }
        initViews(v);
        return v;
    }

    private void initViews(View v){
        TextView tv_other = (TextView) v.findViewById(R.id.tv_other);
        Button btn_send = (Button) v.findViewById(R.id.btn_send);
        et_input = (EditText) v.findViewById(R.id.et_input);

        tv_other.setOnClickListener(this);
        btn_send.setOnClickListener(this);

        et_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    InputMethodManager im = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The switch back to keyboard mode happens only if showSoftInput reports that
                    // the request was accepted; otherwise the emoji menu stays as it was.
                    if(im.showSoftInput(v,InputMethodManager.SHOW_FORCED)){
                        showFaceNormalIcon();
                        emojiconMenu.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Runs the same keyboard switch on every touch event, not just on the first focus, so
        // tapping the field while the emoji menu is open brings the keyboard back.
        et_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager im = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if(im.showSoftInput(v,InputMethodManager.SHOW_FORCED)){
                    showFaceNormalIcon();
                    emojiconMenu.setVisibility(View.GONE);
                }
                // Returning false leaves the event to the EditText, so it still takes focus and
                // places the cursor.
                return false;
            }
        });

        // 消耗掉点击事件
        RelativeLayout rly_input = (RelativeLayout) v.findViewById(R.id.rly_input);
        rly_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        faceNormalIcon = (ImageView) v.findViewById(R.id.iv_face_normal);
        faceCheckedIcon = (ImageView) v.findViewById(R.id.iv_face_checked);
        faceNormalIcon.setOnClickListener(this);
        faceCheckedIcon.setOnClickListener(this);

        // 表情列表初始化
        emojiconMenu = (EaseEmojiconMenu) v.findViewById(R.id.emojicon);
        ArrayList<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
        // Registers one emoji group built from the library's default emoji data, with myee_1 as
        // its icon.
        emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.myee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        ((EaseEmojiconMenu)emojiconMenu).init(emojiconGroupList);
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon easeEmojicon) {
                // Big expressions are never inserted into the text. Only entries with a non-null
                // getEmojiText() are appended, after passing through EaseSmileUtils.getSmiledText.
                if (easeEmojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
                    if (easeEmojicon.getEmojiText() != null) {
                        et_input.append(EaseSmileUtils.getSmiledText(getContext(),easeEmojicon.getEmojiText()));
                    }
                }
            }

            @Override
            public void onDeleteImageClicked() {
                // The menu's delete button goes through deleteText, so it removes text the same
                // way a key press does.
                deleteText();
            }
        });
    }

    public void deleteText() {
        // Does nothing on an empty field. Otherwise the key event is handed to et_input, so the
        // field's own key handling performs the deletion instead of this method editing the text.
        if(!TextUtils.isEmpty(et_input.getText())) {
            // 模拟删除键（KEYCODE_DEL）
            KeyEvent event = new KeyEvent(0, 0, 0, 67, 0, 0, 0, 0, 6);
            et_input.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_face_normal:
            // Both icons call the same toggle, because only one is visible at a time and
            // toggleEmojiconMenu works out the direction itself.
            case R.id.iv_face_checked:
                toggleEmojiconMenu();
                break;
            case R.id.btn_send:
                sendComment();
                break;
            case R.id.tv_other:
                // Without a listener the tap is ignored entirely, and the keyboard is not hidden
                // either.
                if(listener!=null) {
                    KeyboardUtils.hideSoftInput(getContext(),et_input);
                    listener.onDismiss();
                }
                break;
            default:
                break;
        }
    }

    private void showFaceNormalIcon() {
        faceNormalIcon.setVisibility(View.VISIBLE);
        faceCheckedIcon.setVisibility(View.GONE);
    }

    private void showFaceCheckedIcon() {
        faceNormalIcon.setVisibility(View.GONE);
        faceCheckedIcon.setVisibility(View.VISIBLE);

    }

    /**
     * 在表情菜单和软键盘之间切换
     */
    protected void toggleEmojiconMenu() {
        // A visible faceNormalIcon means keyboard mode, so this branch opens the menu and hides
        // the keyboard; the else branch returns to the keyboard.
        if (faceNormalIcon.getVisibility() == View.VISIBLE) {
            showFaceCheckedIcon();
            emojiconMenu.setVisibility(View.VISIBLE);
            InputMethodManager im = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
        } else {
            showFaceNormalIcon();
            emojiconMenu.setVisibility(View.GONE);
            InputMethodManager im = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first so that showSoftInput targets a focused et_input.
            et_input.requestFocus();
            im.showSoftInput(et_input, InputMethodManager.SHOW_FORCED);

        }
    }

    private void sendComment(){
        // The trimmed text is what gets sent, so input made only of spaces counts as empty.
        String content=et_input.getText().toString().trim();
        // Certification is checked before emptiness, so an uncertified user gets the certification
        // toast even when the field is empty.
        if(!UserSession.isCertified()){
            ToastUtils.showLong(getContext(),"该功能目前仅对示例平台合作院校的认证学生开放，您还未认证，请先进行学籍认证");
            return;
        }
        if(StringUtils.isEmpty((CharSequence) content)){
            ToastUtils.showShort(getContext(),"说点什么吧。");
            return;
        }
        switch (type){
            case 1:
                // Type 1 passes both the session uid and the token; the type 2 call below passes
                // no token.
                BlogCommentApi2.replyComment(getContext(), UserSession.getUid(getContext()), UserSession.getToken(getContext()), replyToComment.getComment_id(), content, new ResponseCallback<BaseResponse<BlogCommentSuccess>>(getContext(),true) {
                    @Override
                    public void onResponse(BaseResponse<BlogCommentSuccess> baseResponse) {
                        super.onResponse(baseResponse);
                        // State 0 is handled as success and state 1 shows a retry toast. Any other
                        // state ends with no feedback.
                        switch (baseResponse.getStates()){
                            case 0:
                                if(BlogCommentFragment.this.listener!=null) {
                                    BangDiListBlogComment blogComment=baseResponse.getData().getComment();
                                    // The returned comment's author fields are overwritten from
                                    // the local session before it is passed on.
                                    blogComment.setComment_uid(UserSession.getUid(BlogCommentFragment.this.getContext()));
                                    if(UserSession.isCertified()){
                                        blogComment.setComment_username(UserSession.getUser(BlogCommentFragment.this.getContext()).getNickname());
                                    }else{
                                        // The fallback name is "usr" plus the uid zero-padded to
                                        // ten digits: uid "4521" gives "usr0000004521". parseInt
                                        // needs the uid to be a decimal string in int range, or it
                                        // throws NumberFormatException.
                                        blogComment.setComment_username(String.format("usr%010d",Integer.parseInt(UserSession.getUid(BlogCommentFragment.this.getContext()))));
                                    }
                                    blogComment.setIs_reply(1);
                                    // This branch fills the replay_to fields; the type 2 branch
                                    // fills the comment_to fields instead.
                                    blogComment.setReplay_to_username(BlogCommentFragment.this.replyToComment.getComment_username());
                                    blogComment.setReplay_to_uid(BlogCommentFragment.this.replyToComment.getComment_uid());
                                    blogComment.setComment_user_img_url(UserSession.getUser(BlogCommentFragment.this.getContext()).getUser_img_url());

                                    BlogCommentFragment.this.listener.onCommentSent(blogComment);
                                    // The input is cleared only after the listener has received
                                    // the comment.
                                    BlogCommentFragment.this.et_input.setText("");
                                }
                                break;
                            case 1:
                                ToastUtils.showShort(BlogCommentFragment.this.getContext(),"发送失败，请重试。");
                                break;
                        }
                    }
                });
                break;
            case 2:
                ReplyCommentApi.replyComment(getContext(), UserSession.getUid(getContext()), replyToComment.getComment_id(), content, new ResponseCallback<BaseResponse<AnserCommentSuccess>>(getContext(), true) {
                    @Override
                    public void onResponse(BaseResponse<AnserCommentSuccess> baseResponse) {
                        super.onResponse(baseResponse);
                        switch (baseResponse.getStates()){
                            case 0:
                                if(BlogCommentFragment.this.listener!=null) {
                                    AnserComment anserComment=baseResponse.getData().getComment_reply();
                                    // The type 2 response carries an AnserComment rather than a
                                    // list comment, so a new BangDiListBlogComment is assembled
                                    // from its id, text and edit time.
                                    BangDiListBlogComment blogComment=new BangDiListBlogComment();

                                    blogComment.setComment_id(anserComment.getComment_id());
                                    blogComment.setComment_body(anserComment.getComment());
                                    blogComment.setComment_time(anserComment.getEdit_time());

                                    blogComment.setComment_uid(UserSession.getUid(BlogCommentFragment.this.getContext()));
                                    if(UserSession.isCertified()){
                                        blogComment.setComment_username(UserSession.getUser(BlogCommentFragment.this.getContext()).getNickname());
                                    }else{
                                        // Same ten-digit "usr" fallback as in the type 1 branch,
                                        // with the same numeric-uid requirement.
                                        blogComment.setComment_username(String.format("usr%010d",Integer.parseInt(UserSession.getUid(BlogCommentFragment.this.getContext()))));
                                    }
                                    blogComment.setComment_user_img_url(UserSession.getUser(BlogCommentFragment.this.getContext()).getUser_img_url());

                                    blogComment.setIs_reply(1);
                                    // The reply target goes into the comment_to fields here,
                                    // unlike the replay_to fields set for type 1.
                                    blogComment.setComment_to_username(BlogCommentFragment.this.replyToComment.getComment_username());
                                    blogComment.setComment_to_uid(BlogCommentFragment.this.replyToComment.getComment_uid());

                                    BlogCommentFragment.this.listener.onCommentSent(blogComment);
                                    BlogCommentFragment.this.et_input.setText("");
                                }
                                break;
                            case 1:
                                ToastUtils.showShort(BlogCommentFragment.this.getContext(),"发送失败，请重试。");
                                break;
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    public void replyTo(BangDiListBlogComment blogComment){
        this.replyToComment=blogComment;
        showFaceNormalIcon();
        emojiconMenu.setVisibility(View.GONE);
        et_input.setText("");
        et_input.setHint("@"+blogComment.getComment_username());
    }
}
