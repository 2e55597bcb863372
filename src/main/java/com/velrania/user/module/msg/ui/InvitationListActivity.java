/*
 * Shows the invitation list inside fly_content under a fixed title, with a back button that closes
 * the screen.
 */
package com.velrania.user.module.msg.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;

/**
 * The invitations to talk about a post (a push opens it): an InvitationPostCommunicationFragment.
 */
public class InvitationListActivity extends XybActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_list);
        // Bind runs after setContentView because the bindings look their views up in the inflated
        // layout.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.invitation_list_title);
        // After a recreation the fragment manager restores the earlier fragment, so the fragment
        // is added only on a fresh start to avoid a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fly_content, new InvitationPostCommunicationFragment()).commit();
        }
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
