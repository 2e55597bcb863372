/*
 * Lays out the input row (EaseChatPrimaryMenu) above a container that holds the emoji panel and
 * the extend menu, at most one of which is visible. The constructors build the views. init must
 * then be called to fill the emoji panel and connect the row's keys; before that, taps on the row
 * reach no one. Text to send, big expressions and press-to-speak touches go on to the
 * ChatInputMenuListener. Emoji and delete taps are applied directly to the row's text field.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;

import java.util.List;

/**
 * The input menu under a chat or a comment list: the input row, and below it the emoji panel or
 * the extend menu (items such as "picture"), one at a time.
 */
public class EaseChatInputMenu extends LinearLayout {

    private EaseChatPrimaryMenu primaryMenu;
    /**
     * Visible exactly when one of the two panels below it is shown; toggle and
     * hideExtendMenuContainer keep the two in step.
     */
    private View extendMenuContainer;
    private EaseEmojiconMenu emojiconMenu;
    private LinearLayout extendMenu;
    /**
     * Optional; without it, send and big-expression taps are dropped and press-to-speak touches
     * are reported as not used.
     */
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
        setUp(context);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    private void setUp(Context context) {
        setOrientation(VERTICAL);
        // Inflated into this layout itself, so the views found below are its own children.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        primaryMenu = (EaseChatPrimaryMenu) findViewById(R.id.primary_menu);
        extendMenuContainer = findViewById(R.id.extend_menu_container);
        emojiconMenu = (EaseEmojiconMenu) findViewById(R.id.emojicon);
        extendMenu = (LinearLayout) findViewById(R.id.extend_menu);
    }

    /**
     * Sets up the emoji panel with these emoticon groups and hooks the keys to the listener.
     */
    public void init(List<EaseEmojiconGroupEntity> emojiconGroupList) {
        emojiconMenu.init(emojiconGroupList);
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Small emoticons become text in the field, while big expressions are passed whole
                // to the listener and never typed.
                if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
                    primaryMenu.onEmojiconInputEvent(emojicon);
                } else if (listener != null) {
                    listener.onBigExpressionClicked(emojicon);
                }
            }

            @Override
            public void onDeleteImageClicked() {
                primaryMenu.onEmojiconDeleteEvent();
            }
        });
        primaryMenu.setListener(new EaseChatPrimaryMenu.Listener() {
            @Override
            public void onSendBtnClicked(String content) {
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }

            @Override
            public void onToggleVoiceBtnClicked() {
                // Switching between voice and keyboard closes any open panel.
                hideExtendMenuContainer();
            }

            @Override
            public void onToggleEmojiconClicked() {
                toggle(emojiconMenu);
            }

            @Override
            public void onToggleExtendClicked() {
                toggle(extendMenu);
            }

            @Override
            public void onEditTextClicked() {
                hideExtendMenuContainer();
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // Without a listener, the touch is reported as not used.
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }
        });
    }

    /**
     * Shows panel under the input row, or closes it when it is the one shown.
     */
    private void toggle(View panel) {
        // Tapping the key of the panel that is already open closes it; for example, the emoji key
        // opens the panel on the first tap and hides it on the second.
        if (extendMenuContainer.getVisibility() == View.VISIBLE && panel.getVisibility() == View.VISIBLE) {
            hideExtendMenuContainer();
            return;
        }
        // The keyboard is hidden so it does not share the screen with the panel.
        primaryMenu.hideKeyboard();
        // Only the requested panel is made visible, which keeps the two panels exclusive.
        emojiconMenu.setVisibility(panel == emojiconMenu ? View.VISIBLE : View.GONE);
        extendMenu.setVisibility(panel == extendMenu ? View.VISIBLE : View.GONE);
        extendMenuContainer.setVisibility(View.VISIBLE);
        // When the extend menu opens, the emoji key returns to its normal image; for the emoji
        // panel, the row has already switched the key to its checked image.
        if (panel != emojiconMenu) {
            primaryMenu.onExtendMenuContainerHide();
        }
    }

    /**
     * Adds an item to the extend menu (opened by the more key); a tap on it is told to listener
     * with itemId.
     */
    public void registerExtendMenuItem(String name, int drawableRes, final int itemId,
                                       final EaseChatExtendMenuItemClickListener listener) {
        // Inflated with extendMenu as parent to get its layout params, but added by hand further
        // down.
        TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ease_chat_menu_item, extendMenu, false);
        item.setText(name);
        // The icon is placed above the text.
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is closed before the item's listener runs.
                hideExtendMenuContainer();
                listener.onClick(itemId, v);
            }
        });
        // Items appear in the order they are registered.
        extendMenu.addView(item);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void setHasVoice(boolean hasVoice) {
        primaryMenu.setHasVoice(hasVoice);
    }

    public void setHasMoreBtn(boolean hasMoreBtn) {
        primaryMenu.setHasMoreBtn(hasMoreBtn);
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    /**
     * Closes the emoji panel and the extend menu.
     */
    public void hideExtendMenuContainer() {
        extendMenuContainer.setVisibility(View.GONE);
        emojiconMenu.setVisibility(View.GONE);
        extendMenu.setVisibility(View.GONE);
        // Also resets the emoji key image, since the emoji panel may be the one being closed.
        primaryMenu.onExtendMenuContainerHide();
    }

    /**
     * Back: closes an open panel and returns false (back is used up), else returns true.
     */
    public boolean onBackPressed() {
        if (extendMenuContainer.getVisibility() == View.VISIBLE) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }

    public interface ChatInputMenuListener {
        /** The send key was tapped with this text. */
        void onSendMessage(String content);

        /** A big expression was tapped in the emoji panel. */
        void onBigExpressionClicked(EaseEmojicon emojicon);

        /** The press-to-speak key was touched; true if the event was used. */
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }
}
