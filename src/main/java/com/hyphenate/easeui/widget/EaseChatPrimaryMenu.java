/*
 * Owns the text field and the keys of one input row and switches it between keyboard mode (text
 * field and voice key) and voice mode (press-to-speak key and keyboard key). All key clicks go to
 * onClick, which first changes the row's own views and then tells the Listener set by the input
 * menu. The menu in turn calls back onEmojiconInputEvent, onEmojiconDeleteEvent,
 * onExtendMenuContainerHide and hideKeyboard. A text watcher keeps the send and more keys in step
 * with whether the field holds text. The emoji key has two images, normal and checked, and only
 * one shows at a time.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvabex.utils.KeyboardUtils;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.utils.EaseSmileUtils;

/**
 * The input row of the chat input menu: the text field, the voice / keyboard switch, the emoji
 * key, the more key and the send key. What the keys do is told to the input menu that holds it.
 */
public class EaseChatPrimaryMenu extends LinearLayout implements View.OnClickListener {

    /**
     * What the row tells the input menu.
     */
    interface Listener {
        void onSendBtnClicked(String content);

        void onToggleVoiceBtnClicked();

        void onToggleEmojiconClicked();

        void onToggleExtendClicked();

        void onEditTextClicked();

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    private EditText editText;
    /**
     * Shown in keyboard mode when hasVoice is true; tapping it enters voice mode.
     */
    private View buttonSetModeVoice;
    /**
     * Shown only in voice mode; tapping it returns to keyboard mode.
     */
    private View buttonSetModeKeyboard;
    /**
     * Shown only in voice mode, in place of the text field.
     */
    private View buttonPressToSpeak;
    private View edittextLayout;
    /**
     * Visible while the emoji panel is treated as closed; faceChecked takes its place while it is
     * open.
     */
    private ImageView faceNormal;
    private ImageView faceChecked;
    private Button buttonMore;
    private Button buttonSend;
    private Listener listener;
    /**
     * When false, the voice key stays hidden in keyboard mode, so voice mode cannot be entered.
     */
    private boolean hasVoice = true;
    /**
     * When false, the send key shows even on an empty field and the more key never shows.
     */
    private boolean hasMoreBtn = true;

    public EaseChatPrimaryMenu(Context context) {
        super(context);
        setUp(context);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    private void setUp(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_primary_menu, this);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        buttonSetModeVoice = findViewById(R.id.btn_set_mode_voice);
        buttonSetModeKeyboard = findViewById(R.id.btn_set_mode_keyboard);
        buttonPressToSpeak = findViewById(R.id.btn_press_to_speak);
        edittextLayout = findViewById(R.id.edittext_layout);
        faceNormal = (ImageView) findViewById(R.id.iv_face_normal);
        faceChecked = (ImageView) findViewById(R.id.iv_face_checked);
        buttonMore = (Button) findViewById(R.id.btn_more);
        buttonSend = (Button) findViewById(R.id.btn_send);

        buttonSend.setOnClickListener(this);
        buttonSetModeVoice.setOnClickListener(this);
        buttonSetModeKeyboard.setOnClickListener(this);
        buttonMore.setOnClickListener(this);
        faceNormal.setOnClickListener(this);
        faceChecked.setOnClickListener(this);
        editText.setOnClickListener(this);
        buttonPressToSpeak.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch goes to the listener without any change to the row; without a listener
                // it is reported as not used.
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }
        });
        // The send key shows while there is text; the more key takes its place otherwise.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showSendOrMore();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the keys to match the initial field text before anything is typed.
        showSendOrMore();
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Also puts the row back into keyboard mode, hiding the press-to-speak and keyboard keys.
     */
    void setHasVoice(boolean hasVoice) {
        this.hasVoice = hasVoice;
        buttonSetModeVoice.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
        buttonSetModeKeyboard.setVisibility(View.GONE);
        buttonPressToSpeak.setVisibility(View.GONE);
        edittextLayout.setVisibility(View.VISIBLE);
    }

    void setHasMoreBtn(boolean hasMoreBtn) {
        this.hasMoreBtn = hasMoreBtn;
        showSendOrMore();
    }

    private void showSendOrMore() {
        // With text, send shows and more hides; with an empty field, more shows, unless hasMoreBtn
        // is false, in which case send shows even when the field is empty.
        boolean hasText = editText.getText().length() > 0;
        buttonSend.setVisibility(hasText || !hasMoreBtn ? View.VISIBLE : View.GONE);
        buttonMore.setVisibility(!hasText && hasMoreBtn ? View.VISIBLE : View.GONE);
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_send) {
            // The text is read before the field is cleared; clearing fires the watcher, which
            // brings the more key back. With hasMoreBtn false, an empty string can reach the
            // listener.
            String content = editText.getText().toString();
            editText.setText("");
            if (listener != null) {
                listener.onSendBtnClicked(content);
            }
        } else if (id == R.id.btn_set_mode_voice) {
            setModeVoice();
            if (listener != null) {
                listener.onToggleVoiceBtnClicked();
            }
        } else if (id == R.id.btn_set_mode_keyboard) {
            setModeKeyboard();
            // The voice and keyboard keys report the same event, which the menu uses only to close
            // its panels.
            if (listener != null) {
                listener.onToggleVoiceBtnClicked();
            }
        } else if (id == R.id.btn_more) {
            // The more key leaves voice mode and resets the emoji image, because the extend menu
            // replaces the emoji panel.
            setModeKeyboard();
            showNormalFaceImage();
            if (listener != null) {
                listener.onToggleExtendClicked();
            }
        } else if (id == R.id.iv_face_normal || id == R.id.iv_face_checked) {
            // Either image toggles the key; the row flips its image here and the menu flips its
            // panel in response.
            toggleFaceImage();
            if (listener != null) {
                listener.onToggleEmojiconClicked();
            }
        } else if (id == R.id.et_sendmessage) {
            // Tapping the field returns the emoji key to normal, and the menu then closes its
            // panels.
            showNormalFaceImage();
            if (listener != null) {
                listener.onEditTextClicked();
            }
        }
    }

    private void setModeVoice() {
        // The keyboard is hidden because the text field is about to disappear.
        hideKeyboard();
        edittextLayout.setVisibility(View.GONE);
        buttonSetModeVoice.setVisibility(View.GONE);
        buttonSetModeKeyboard.setVisibility(View.VISIBLE);
        buttonPressToSpeak.setVisibility(View.VISIBLE);
        showNormalFaceImage();
    }

    private void setModeKeyboard() {
        edittextLayout.setVisibility(View.VISIBLE);
        buttonSetModeKeyboard.setVisibility(View.GONE);
        buttonSetModeVoice.setVisibility(hasVoice ? View.VISIBLE : View.GONE);
        buttonPressToSpeak.setVisibility(View.GONE);
        // Gives the field focus so typed text and inserted emoticons go into it.
        editText.requestFocus();
    }

    private void toggleFaceImage() {
        if (faceNormal.getVisibility() == View.VISIBLE) {
            faceNormal.setVisibility(View.GONE);
            faceChecked.setVisibility(View.VISIBLE);
            // Opening the emoji panel leaves voice mode so the field can receive emoticons, but
            // hides the keyboard to make room for the panel.
            setModeKeyboard();
            hideKeyboard();
        } else {
            showNormalFaceImage();
        }
    }

    private void showNormalFaceImage() {
        faceNormal.setVisibility(View.VISIBLE);
        faceChecked.setVisibility(View.GONE);
    }

    /**
     * The emoticon tapped in the panel goes into the text at the cursor.
     */
    void onEmojiconInputEvent(EaseEmojicon emojicon) {
        // getSelectionStart can be -1 when there is no cursor; clamping it to 0 puts the emoticon
        // at the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        // The code is inserted as text with an ImageSpan over it, so the string sent still holds
        // the code, for example "[smile]".
        editText.getEditableText().insert(start, EaseSmileUtils.getSmiledText(getContext(), emojicon.getEmojiText()));
    }

    /**
     * The panel's delete key removes the character before the cursor.
     */
    void onEmojiconDeleteEvent() {
        if (editText.getText().length() > 0) {
            // Sends a DEL key-down so the field deletes as the keyboard's delete key would;
            // nothing is sent for an empty field.
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    }

    /**
     * The panels below were closed: the emoji key shows its normal state again.
     */
    public void onExtendMenuContainerHide() {
        showNormalFaceImage();
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(getContext(), editText);
    }
}
