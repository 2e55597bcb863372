package com.velrania.user.common.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorvabex.utils.PopupHelper;
import com.dorvabex.utils.RxBus;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxMsg;

/**
 * Long-press menu of a chat in the message list: "删除该聊天" deletes the conversation with its
 * messages and posts MSG_EVENT, so the list reloads without it.
 */
public class ConversationPopup implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Activity activity;
    private PopupHelper popup;
    private EMConversation conversation;

    public ConversationPopup(Activity activity, View anchorView) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.view_pop_conversation, null);
        popup = new PopupHelper(anchorView, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_bottom);
        popup.getPopupWindow().setOnDismissListener(this);
        contentView.findViewById(R.id.tv_delete).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void show(EMConversation conversation) {
        this.conversation = conversation;
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        popup.dismissPopup();
        if (v.getId() == R.id.tv_delete && conversation != null) {
            EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
            RxBus.getInstance().post("MSG_EVENT", new RxMsg(1));
        }
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
