/*
 * Hosts the contact book. Two tab views, tv_me_to and tv_for_me, choose whether fly_content holds
 * a ChatFollowFragment or a ChatFansFragment. onCreate shows the follow fragment first. Each tab
 * tap restyles both tabs and replaces the content with a new instance of that tab's fragment.
 */
package com.velrania.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.fragment.ChatFansFragment;
import com.velrania.user.fragment.ChatFollowFragment;

public class ChatContactListActivity extends BaseActivity implements View.OnClickListener {
    TextView tvMeTo;
    TextView tvForMe;
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_contact_list);
        initViews();

        // Kept in a field because each tab handler starts its own transaction on it.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ChatFollowFragment followFragment = new ChatFollowFragment();
        // Initial content is the follow list, shown before any tab is tapped.
        transaction.replace(R.id.fly_content, followFragment, "follow");
        transaction.commit();
    }

    private void initViews() {
        initToolbar();

        bindTabs();
    }

    private void bindTabs() {
        tvMeTo = (TextView) findViewById(R.id.tv_me_to);
        tvMeTo.setOnClickListener(this);
        tvForMe = (TextView) findViewById(R.id.tv_for_me);
        tvForMe.setOnClickListener(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // 把 toolbar 设置到Activity 中
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("通讯录");

        LinearLayout goBack = (LinearLayout) findViewById(R.id.lly_back);
        goBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One listener serves the back button and both tabs, dispatched by view id.
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_me_to:
                showFollowTab();
                break;
            case R.id.tv_for_me:
                showFansTab();
                break;
            default:
                break;
        }
    }

    private void showFansTab() {
        // The chosen tab gets white text on the selected background; the other goes back to the
        // normal background with its other text color. showFollowTab mirrors this.
        tvForMe.setTextColor(Color.parseColor("#ffffff"));
        tvForMe.setBackgroundResource(R.drawable.selector_tab_selected);
        tvMeTo.setTextColor(Color.parseColor("#ce3d3a"));
        tvMeTo.setBackgroundResource(R.drawable.selector_tab_normal);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A new fragment is made on every tap. Replace without a back stack entry removes the
        // previous one, so each tap starts the list anew.
        ChatFansFragment fansFragment = new ChatFansFragment();
        transaction.replace(R.id.fly_content, fansFragment, "follow");
        transaction.commit();
    }

    private void showFollowTab() {
        tvMeTo.setTextColor(Color.parseColor("#ffffff"));
        tvMeTo.setBackgroundResource(R.drawable.selector_tab_selected);
        tvForMe.setTextColor(Color.parseColor("#ce3d3a"));
        tvForMe.setBackgroundResource(R.drawable.selector_tab_normal);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ChatFollowFragment followFragment = new ChatFollowFragment();
        transaction.replace(R.id.fly_content, followFragment, "follow");
        transaction.commit();
    }

    private void goBack() {
        finish();
    }
}
