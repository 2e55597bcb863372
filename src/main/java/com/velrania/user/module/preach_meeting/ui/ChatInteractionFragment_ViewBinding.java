/*
 * Binds the chat fragment's list, refresh container, empty view, input, filter icon and two
 * clickable views, routing clicks on the filter container and the send button to onViewClicked,
 * and reverses all of this on unbind.
 */
package com.velrania.user.module.preach_meeting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class ChatInteractionFragment_ViewBinding implements Unbinder {
    private ChatInteractionFragment target;

    /**
     * Stored so unbind can detach their listeners. The send button has no field in the fragment,
     * so this is its only reference here.
     */
    private View viewCheckHr;
    private View viewSend;

    @UiThread
    public ChatInteractionFragment_ViewBinding(final ChatInteractionFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", DorvabexEmptyView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.etSendContent = Utils.findRequiredViewAsType(source, R.id.et_send_content, "field 'etSendContent'", EditText.class);
        target.ivCheckHr = Utils.findRequiredViewAsType(source, R.id.iv_check_hr, "field 'ivCheckHr'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lly_check_hr, "field 'llyCheckHr' and method 'onViewClicked'");
        target.llyCheckHr = Utils.castView(view, R.id.lly_check_hr, "field 'llyCheckHr'", LinearLayout.class);
        viewCheckHr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
        // Looked up only for its click handler: the message names just the method, and nothing is
        // cast or assigned to the fragment.
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
        viewSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatInteractionFragment target = this.target;
        // Unbind is single use. The first call clears target, and a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.empty = null;
        target.refreshLayout = null;
        target.etSendContent = null;
        target.ivCheckHr = null;
        target.llyCheckHr = null;
        target.llyContent = null;

        // Listeners are removed here after the fragment's fields are cleared, because these two
        // references are kept on this object, not on the fragment.
        viewCheckHr.setOnClickListener(null);
        viewCheckHr = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
    }
}
