/*
 * Bottom input panel for writing a reply to an existing comment, with a switch between the soft
 * keyboard and an emoji menu. The "type" argument picks the backend: 1 sends through
 * BlogCommentApi, 2 through TopicCommentApi and 3 through DynamicCommentApi. A host must call
 * setReplyTarget after the view exists and before the user sends, since sending reads
 * replyTarget's id and the success handlers copy its user into the result. On success the reply is
 * completed with the current user's details and passed to OnCommentListener.onCommentSent, and the
 * input is cleared; tapping tv_other hides the keyboard and reports onPanelClosed.
 */
package com.velrania.user.module.common.ui;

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

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.dorvabex.utils.KeyboardUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog.api.BlogCommentApi;
import com.velrania.user.module.common.entity.CommentDetailVO;
import com.velrania.user.module.dynamic.api.DynamicCommentApi;
import com.velrania.user.module.topic.api.TopicCommentApi;
import com.velrania.user.module.topic.entity.TopicAnswerCommentVO;

import java.util.ArrayList;
import java.util.Arrays;

public class BlogCommentFragment extends BaseFragment implements View.OnClickListener, BaseView {

    /**
     * Shared by the keyboard, emoji menu and send code; it is assigned in initView, so
     * setReplyTarget and every click depend on the view having been created.
     */
    private EditText inputEditText;

    /**
     * showFaceNormalButton and showFaceCheckedButton always set the two face icons to opposite
     * visibility, and toggleFaceMenu reads the normal icon's visibility as its only state.
     */
    private ImageView faceNormalView;

    private ImageView faceCheckedView;

    /**
     * Declared as the base type but found as an EaseEmojiconMenu, which initView casts to in order
     * to call init with the emoji groups.
     */
    protected EaseEmojiconMenuBase emojiconMenu;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_pop_blog_comment, null);

        Bundle arguments = getArguments();
        // Without arguments, or without a "type" key, commentType stays 0 and sendComment passes
        // its checks but sends nothing.
        if (arguments != null) {
            this.commentType = arguments.getInt("type");
        }

        this.initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tvOther = (TextView) view.findViewById(R.id.tv_other);
        Button btnSend = (Button) view.findViewById(R.id.btn_send);
        inputEditText = (EditText) view.findViewById(R.id.et_input);
        tvOther.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus toggles the soft keyboard, switches to the normal face icon and
                // hides the emoji menu, so keyboard and menu are not shown together.
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    showFaceNormalButton();
                    emojiconMenu.setVisibility(View.GONE);
                }
            }
        });

        inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // showSoftInput returns true only when the keyboard request is accepted, and only
                // then is the emoji menu closed; returning false lets the EditText still handle
                // the touch itself, such as placing the cursor.
                if (imm.showSoftInput(v, InputMethodManager.HIDE_NOT_ALWAYS)) {
                    showFaceNormalButton();
                    emojiconMenu.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // Swallows clicks so they do not reach the views behind the input bar
        RelativeLayout rlyInput = (RelativeLayout) view.findViewById(R.id.rly_input);
        rlyInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        faceNormalView = (ImageView) view.findViewById(R.id.iv_face_normal);
        faceCheckedView = (ImageView) view.findViewById(R.id.iv_face_checked);
        faceNormalView.setOnClickListener(this);
        faceCheckedView.setOnClickListener(this);

        emojiconMenu = (EaseEmojiconMenu) view.findViewById(R.id.emojicon);
        ArrayList<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<>();
        // A single emoji group is built from EaseDefaultEmojiconDatas, with R.drawable.myee_1 as
        // its icon.
        EaseEmojiconGroupEntity expressionGroup = new EaseEmojiconGroupEntity(R.drawable.myee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData()));
        emojiconGroupList.add(expressionGroup);
        ((EaseEmojiconMenu) emojiconMenu).init(emojiconGroupList);

        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {

            @Override
            public void onExpressionClicked(EaseEmojicon easeEmojicon) {
                // Big expressions are ignored. Other emojicons are appended only when getEmojiText() is
                // non-null.
                if (easeEmojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION) {

                } else {
                    if (easeEmojicon.getEmojiText() != null) {
                        // getSmiledText turns the emoji text into styled text, and append adds it
                        // at the end of the input whatever the cursor position.
                        inputEditText.append(EaseSmileUtils.getSmiledText(getContext(), easeEmojicon.getEmojiText()));
                    }
                }
            }

            @Override
            public void onDeleteImageClicked() {

                deleteLastChar();

            }

        });

    }

    /**
     * Sends a KEYCODE_DEL key-down (action 0) through the EditText's own key handling, so it
     * deletes like a backspace at the cursor instead of trimming the string; an empty field gets
     * no event.
     */
    public void deleteLastChar() {
        if (!TextUtils.isEmpty(inputEditText.getText())) {

            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
            inputEditText.dispatchKeyEvent(event);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_face_normal:
            case R.id.iv_face_checked:
                toggleFaceMenu();
                break;
            case R.id.btn_send:
                sendComment();
                break;
            case R.id.tv_other:
                // With no listener set, tapping tv_other does nothing, not even hiding the
                // keyboard.
                if (listener != null) {
                    KeyboardUtils.hideSoftInput(getContext(), inputEditText);
                    listener.onPanelClosed();
                }
                break;
            default:
                break;
        }
    }

    private void showFaceNormalButton() {
        faceNormalView.setVisibility(View.VISIBLE);
        faceCheckedView.setVisibility(View.GONE);
    }

    private void showFaceCheckedButton() {
        faceNormalView.setVisibility(View.GONE);
        faceCheckedView.setVisibility(View.VISIBLE);
    }

    /**
     * A visible normal icon means keyboard mode, so the tap opens the emoji menu and hides the
     * keyboard; otherwise it closes the menu, focuses the input and asks for the keyboard.
     */
    protected void toggleFaceMenu() {
        if (faceNormalView.getVisibility() == View.VISIBLE) {
            showFaceCheckedButton();
            emojiconMenu.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        } else {
            showFaceNormalButton();
            emojiconMenu.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputEditText.requestFocus();
            imm.showSoftInput(inputEditText, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void sendComment() {

        // The text is trimmed first, so input made only of spaces counts as empty.
        final String comment = inputEditText.getText().toString().trim();

        // Login is checked before content, so a logged-out user is sent to login even when the
        // field is empty.
        if (!UserSession.isLoggedIn(getContext())) {
            PraiseHelper.toLogin(this.context);
        } else if (StringUtils.isEmpty(comment)) {
            ToastUtils.show(getContext(), "说点什么吧。");
        } else {
            // commentType picks the backend; every branch reads replyTarget, so an unset target
            // throws a NullPointerException here.
            switch (this.commentType) {
                case 1:
                    BlogCommentApi.replyComment(
                            getContext(),
                            UserSession.getUid(getContext()),
                            NetworkHelper.getAccessToken(getContext()),
                            this.replyTarget.getCommentId(),
                            comment,
                            this, true,
                            new HttpCallback<JavaBaseResponse<CommentDetailVO>>() {
                                @Override
                                public void onSuccess(JavaBaseResponse<CommentDetailVO> response) {
                                    // In the blog branch, code 200 completes the returned comment
                                    // locally; any other code shows the server message, or "发送失败"
                                    // when that message is empty.
                                    switch (response.getCode()) {
                                        case 200:
                                            if (listener != null) {

                                                CommentDetailVO comment = response.getData();
                                                // The server reply is filled with the local user's
                                                // uid, name and avatar and marked as a reply to
                                                // replyTarget before it reaches the listener.
                                                comment.setCommentUid(UserSession.getUid(BlogCommentFragment.this.getContext()));
                                                if (UserSession.isLoggedIn(getContext())) {
                                                    comment.setCommentUsername(UserSession.getCurrentUser(BlogCommentFragment.this.getContext()).getNickname());
                                                } else {
                                                    // The fallback name is "xyb" plus the uid
                                                    // zero-padded to ten digits, for example uid "42"
                                                    // gives "xyb0000000042"; a non-numeric uid makes
                                                    // Integer.parseInt throw NumberFormatException.
                                                    comment.setCommentUsername(String.format("xyb%010d", Integer.parseInt(UserSession.getUid(BlogCommentFragment.this.getContext()))));
                                                }
                                                comment.setIsReply(1);
                                                comment.setReplayToUsername(replyTarget.getCommentUsername());
                                                comment.setReplayToUid(replyTarget.getCommentUid());
                                                comment.setCommentUserImgUrl(UserSession.getCurrentUser(BlogCommentFragment.this.getContext()).getUser_img_url());


                                                listener.onCommentSent(comment);
                                                // The input is cleared only after a successful send
                                                // with a listener attached, so after a failure the
                                                // typed text is still there.
                                                inputEditText.setText("");
                                            }
                                            break;
                                        default:
                                            String msg = response.getMsg();
                                            if (StringUtils.isNotEmpty(msg)) {
                                                ToastUtils.show(getContext(), msg);
                                            } else {
                                                ToastUtils.show(getContext(), "发送失败");
                                            }
                                            break;
                                    }
                                }
                            }
                    );

                    break;
                case 2:
                    TopicCommentApi.replyComment(getContext(),
                            UserSession.getUid(getContext()),
                            this.replyTarget.getCommentId(),
                            comment,
                            this,
                            true,
                            new HttpCallback<JavaBaseResponse<TopicAnswerCommentVO>>() {
                                @Override
                                public void onSuccess(JavaBaseResponse<TopicAnswerCommentVO> response) {
                                    // Code 200 builds the result, code 1 shows a retry toast, and
                                    // any other code is dropped with no message.
                                    switch (response.getCode()) {
                                        case 200:
                                            if (listener != null) {
                                                TopicAnswerCommentVO reply = response.getData();
                                                // The topic API returns a TopicAnswerCommentVO, so a
                                                // new CommentDetailVO is built from its id, body and
                                                // edit time plus the current user's details.
                                                CommentDetailVO comment = new CommentDetailVO();
                                                comment.setCommentId(reply.getCommentId());
                                                comment.setCommentBody(reply.getComment());
                                                comment.setCommentTime(reply.getEditTime());
                                                comment.setCommentUid(UserSession.getUid(BlogCommentFragment.this.getContext()));
                                                comment.setCommentUsername(UserSession.getCurrentUser(BlogCommentFragment.this.getContext()).getNickname());
                                                comment.setCommentUserImgUrl(UserSession.getCurrentUser(BlogCommentFragment.this.getContext()).getUser_img_url());
                                                comment.setIsReply(1);
                                                // Both the commentTo and the replayTo name and uid
                                                // fields get the target's values, so code reading
                                                // either pair sees the same reply target.
                                                comment.setCommentToUsername(replyTarget.getCommentUsername());
                                                comment.setReplayToUsername(replyTarget.getCommentUsername());
                                                comment.setCommentToUid(replyTarget.getCommentUid());
                                                comment.setReplayToUid(replyTarget.getCommentUid());

                                                listener.onCommentSent(comment);
                                                inputEditText.setText("");
                                            }
                                            break;
                                        case 1:
                                            ToastUtils.show(getContext(), "发送失败，请重试。");
                                            break;
                                    }
                                }
                            });
                    break;
                case 3:
                    // This API's callback gets the CommentDetailVO directly with no response code
                    // to check, and only the reply marker and target fields are added to it.
                    DynamicCommentApi.replyComment(getActivity(), this, true, replyTarget.getCommentId(), comment, new HttpCallback<CommentDetailVO>() {
                        @Override
                        public void onSuccess(CommentDetailVO data) {
                            if (listener != null) {
                                data.setIsReply(1);
                                data.setReplayToUsername(replyTarget.getCommentUsername());
                                data.setReplayToUid(replyTarget.getCommentUid());
                                listener.onCommentSent(data);
                                inputEditText.setText("");
                            }
                        }
                    });
                    break;
                default:
                    break;
            }

        }
    }

    private CommentDetailVO replyTarget;

    /**
     * This touches the emoji menu and the input, so it must be called after onCreateView; it also
     * wipes any draft text and sets the hint to "@" followed by the target's username.
     */
    public void setReplyTarget(CommentDetailVO comment) {
        this.replyTarget = comment;
        showFaceNormalButton();
        emojiconMenu.setVisibility(View.GONE);
        inputEditText.setText("");
        inputEditText.setHint("@" + comment.getCommentUsername());
    }

    /**
     * Set from the "type" argument in onCreateView and read only by sendComment.
     */
    int commentType;

    public void setOnCommentListener(OnCommentListener listener) {
        this.listener = listener;
    }

    private OnCommentListener listener;

    /**
     * Host-side callbacks: onPanelClosed when tv_other is tapped with a listener set, and
     * onCommentSent with the finished reply after a successful send.
     */
    public interface OnCommentListener {
        void onPanelClosed();

        void onCommentSent(CommentDetailVO comment);
    }
}
