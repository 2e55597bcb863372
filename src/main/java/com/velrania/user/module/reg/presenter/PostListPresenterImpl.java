/*
 * Pages through the student's posts with NewListHelper and turns every way of leaving the list
 * into one openPost call. openPost forwards the mode to the post form and, in choice mode, the
 * project extras too. The pick is held only between selectPost and confirm, and a refresh drops it
 * because the list it came from is cleared.
 */
package com.velrania.user.module.reg.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.helpers.ListPageCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.module.reg.api.PracticePostApi;
import com.velrania.user.module.reg.entity.PostVO;
import com.velrania.user.module.reg.entity.ProIndependentDetailVO;
import com.velrania.user.module.reg.ui.PostDetailActivity;
import com.velrania.user.module.reg.ui.PostListView;

import java.io.Serializable;

/**
 * The post library. Opened with TYPE 1 (from the personal centre) a post opens for viewing and a
 * new one is added to the library (PostDetailActivity INTO 1). Opened with TYPE 2 by an
 * independent project (extras PROJECT_ID and DATA, the project's detail), the post picked or
 * added is the one applied with (PostDetailActivity INTO 2).
 */
public class PostListPresenterImpl implements PostListPresenter {

    private Activity activity;
    private PostListView view;
    private NewListHelper<PostVO> listHelper;
    private int type;
    private Serializable projectId;
    private ProIndependentDetailVO projectDetail;
    private PostVO selectedPost;

    public PostListPresenterImpl(Context context, PostListView view, View emptyView, SmartRefreshLayout refreshLayout) {
        // The context must be an Activity, since reading the intent extras and starting screens
        // need one; any other Context fails this cast.
        this.activity = (Activity) context;
        this.view = view;
        this.listHelper = new NewListHelper<>(context, emptyView, refreshLayout);
        Intent intent = activity.getIntent();
        // A missing TYPE means library mode; the project extras are then null and are never
        // forwarded.
        this.type = intent.getIntExtra("TYPE", 1);
        this.projectId = intent.getSerializableExtra("PROJECT_ID");
        this.projectDetail = (ProIndependentDetailVO) intent.getSerializableExtra("DATA");
    }

    private void loadData(boolean showLoading) {
        PracticePostApi.getPosts(activity, view, showLoading, listHelper.getPage(),
                new ListPageCallback<PostVO>(listHelper, view));
    }

    @Override
    public void firstLoad(boolean showLoading) {
        refresh(showLoading);
    }

    @Override
    public void refresh(boolean showLoading) {
        view.clearList();
        listHelper.reset();
        // The old pick is dropped along with the list it belonged to, so confirm asks for a new
        // one.
        selectedPost = null;
        loadData(showLoading);
    }

    @Override
    public void loadMore() {
        loadData(false);
    }

    @Override
    public void confirm() {
        if (selectedPost == null) {
            view.toast("请选择岗位");
            return;
        }
        openPost(selectedPost);
    }

    @Override
    public void addPost() {
        openPost(null);
    }

    @Override
    public void onPostClick(PostVO post) {
        // Opens the post in whichever mode the list has, so in choice mode this also leads to the
        // application form.
        openPost(post);
    }

    @Override
    public void selectPost(PostVO post) {
        selectedPost = post;
    }

    private void openPost(PostVO post) {
        Intent intent = new Intent(activity, PostDetailActivity.class);
        // Any TYPE other than 2 maps to INTO 1.
        intent.putExtra("INTO", type == 2 ? 2 : 1);
        // A null post makes the form start empty, as PostDetailPresenterImpl.start does for a post
        // without a server id.
        intent.putExtra("POST", post);
        if (type == 2) {
            intent.putExtra("PROJECT_ID", projectId);
            intent.putExtra("DATA", projectDetail);
        }
        activity.startActivity(intent);
    }
}
