/*
 * Provides a bottom-anchored input bar for writing a comment, with a character counter, a send
 * button and an emoji panel that alternates with the soft keyboard. The constructor wires every
 * listener; the caller then attaches a CommentInputListener and calls show. The listener receives
 * the EditText on show, on send and on dismiss, so sending and clearing the text are left to it.
 * Which mode is active is tracked only by which face icon is visible, together with the emoji
 * panel's visibility.
 */
package com.velrania.user.blog.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.dorvabex.utils.PopupHelper;
import com.velrania.user.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentInputPopup implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * The length filter enforces this cap, and the counter uses it to decide when to turn red.
     */
    private static final int MAX_LENGTH = 200;
    private Activity activity;
    private PopupHelper popup;
    /**
     * Exactly one of these two icons is visible at a time. A visible ivFaceNormal means keyboard
     * mode, and toggleEmojiMenu reads it to decide which way to switch.
     */
    private ImageView ivFaceNormal;
    private ImageView ivFaceChecked;
    private TextView tvContentNum;
    private TextView tvSend;
    private EditText etInput;
    private EaseEmojiconMenu emojiconMenu;
    /**
     * This may stay null; each callback site checks it before use.
     */
    private CommentInputListener listener;

    public CommentInputPopup(Activity activity, View relative) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.view_pop_input, null);
        popup = new PopupHelper(relative, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_bottom);
        // The popup is its own dismiss listener and forwards each dismissal to onDismiss2.
        popup.getPopupWindow().setOnDismissListener(this);
        ivFaceNormal = (ImageView) view.findViewById(R.id.iv_face_normal);
        ivFaceChecked = (ImageView) view.findViewById(R.id.iv_face_checked);
        tvContentNum = (TextView) view.findViewById(R.id.tv_content_num);
        tvSend = (TextView) view.findViewById(R.id.tv_send);
        etInput = (EditText) view.findViewById(R.id.et_input);
        emojiconMenu = (EaseEmojiconMenu) view.findViewById(R.id.emojicon);
        // The send button starts unclickable. The text watcher and the check at the end of the
        // constructor enable it once there is text.
        tvSend.setClickable(false);
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus toggles the keyboard and returns to keyboard mode by hiding the
                // emoji panel.
                if (hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    showFaceNormal();
                    emojiconMenu.setVisibility(View.GONE);
                }
            }
        });
        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // showSoftInput returns true only when the request was accepted, so the panel is
                // hidden only then. Returning false lets the EditText still handle the touch
                // normally.
                if (inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED)) {
                    showFaceNormal();
                    emojiconMenu.setVisibility(View.GONE);
                }
                return false;
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                // There are three ranges. A length of 1 to 199 shows a dark counter and an active
                // send button. A length of 200 or more, the filter's limit, turns the counter red
                // while send stays active. A length of 0 greys the button and makes it
                // unclickable.
                if (length > 0 && length < MAX_LENGTH) {
                    tvContentNum.setTextColor(Color.parseColor("#333333"));
                    tvSend.setClickable(true);
                    tvSend.setTextColor(Color.parseColor("#ffffff"));
                    tvSend.setBackgroundResource(R.drawable.shape_ff6a5c_ff463c);
                } else if (length >= MAX_LENGTH) {
                    tvContentNum.setTextColor(Color.parseColor("#FF0000"));
                    tvSend.setClickable(true);
                    tvSend.setTextColor(Color.parseColor("#ffffff"));
                    tvSend.setBackgroundResource(R.drawable.shape_ff6a5c_ff463c);
                } else {
                    tvContentNum.setTextColor(Color.parseColor("#999999"));
                    tvSend.setClickable(false);
                    tvSend.setTextColor(Color.parseColor("#B8B8B8"));
                    tvSend.setBackgroundResource(R.drawable.shape_bg_ffffff_line_cccccc);
                }
                // The counter shows the plain length, for example "57" after 57 characters.
                tvContentNum.setText(String.valueOf(length));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // This catches back while the input holds focus, so a single press closes the
                // popup. Returning true consumes the event.
                if (keyCode == KeyEvent.KEYCODE_BACK && popup.isShowing()) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        //emojicon menu
        List<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<>();
        // A single emoji group is built from the default data, with myee_1 as its icon.
        EaseEmojiconGroupEntity emojiconGroupEntity = new EaseEmojiconGroupEntity(R.drawable.myee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData()));
        emojiconGroupList.add(emojiconGroupEntity);
        emojiconMenu.addEmojiconGroup(emojiconGroupList);
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon easeEmojicon) {
                // Big expressions are ignored. Small emojis with text are converted by
                // getSmiledText and appended at the end of the text, not at the cursor.
                if (easeEmojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
                    if (easeEmojicon.getEmojiText() != null) {
                        CharSequence content = EaseSmileUtils.getSmiledText(activity, easeEmojicon.getEmojiText());
                        etInput.append(content);
                    }
                }
            }

            @Override
            public void onDeleteImageClicked() {
                deleteLastChar();
            }
        });
        tvSend.setOnClickListener(this);
        // This syncs the send button with any text already present when the constructor finishes.
        tvSend.setClickable(etInput.length() > 0);
        ivFaceNormal.setOnClickListener(this);
        ivFaceChecked.setOnClickListener(this);
    }

    private void showFaceChecked() {
        ivFaceNormal.setVisibility(View.GONE);
        ivFaceChecked.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Both face icons share one toggle, since only one of them is visible at any time.
        switch (v.getId()) {
            case R.id.iv_face_checked:
            case R.id.iv_face_normal:
                toggleEmojiMenu();
                break;
            case R.id.tv_send:
                if (listener != null) {
                    // The EditText itself is handed over; this popup neither clears the text nor
                    // closes after sending.
                    listener.onSend(etInput);
                }
                break;
        }
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onDismiss2(etInput);
        }
    }

    private void showFaceNormal() {
        ivFaceNormal.setVisibility(View.VISIBLE);
        ivFaceChecked.setVisibility(View.GONE);
    }

    public void dismiss() {
        popup.dismissPopup();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void deleteLastChar() {
        // Empty text is left alone, so no key event is sent.
        if (!TextUtils.isEmpty(etInput.getText())) {
            // A synthetic key-down DEL event is dispatched so the EditText deletes the same way a
            // backspace key would.
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0,
                    0, 0, 0, 6);
            etInput.dispatchKeyEvent(event);
        }
    }

    public void show() {
        // The listener sees the EditText before the popup appears.
        if (listener != null) {
            listener.onShow(etInput);
        }
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    protected void toggleEmojiMenu() {
        // In keyboard mode this hides the keyboard and shows the panel. Otherwise it hides the
        // panel, focuses the field and forces the keyboard up.
        if (ivFaceNormal.getVisibility() == View.VISIBLE) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
            showFaceChecked();
            emojiconMenu.setVisibility(View.VISIBLE);
        } else {
            showFaceNormal();
            emojiconMenu.setVisibility(View.GONE);
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first because showSoftInput acts on the view that will receive
            // input.
            etInput.requestFocus();
            inputMethodManager.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
        }
    }

    public void setListener(CommentInputListener listener) {
        this.listener = listener;
    }

    /**
     * Every callback receives the same EditText. onDismiss2 runs for every dismissal of the popup,
     * including the back key handled above.
     */
    public interface CommentInputListener {
        void onSend(EditText etInput);

        void onShow(EditText etInput);

        void onDismiss2(EditText etInput);
    }
}
