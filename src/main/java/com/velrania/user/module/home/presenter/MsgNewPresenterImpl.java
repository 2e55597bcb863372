/*
 * Keeps two child fragments in the page's fly_content frame, plus a pointer to the one now shown.
 * Each select method creates its fragment on first use, passes it to show, then tells MsgNewView
 * which tab is active. refresh acts on whichever fragment is current, and onAddClick opens
 * ChatSearchContactActivity.
 */
package com.velrania.user.module.home.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrania.user.R;
import com.velrania.user.module.contact.ui.ChatSearchContactActivity;
import com.velrania.user.module.home.ui.InteractionFragment;
import com.velrania.user.module.home.ui.Msg2Fragment;
import com.velrania.user.module.home.ui.MsgNewView;

/**
 * 消息: the message list (Msg2Fragment) and the contacts (InteractionFragment) in the page's content
 * frame; each is made once and shown again when its tab is chosen.
 */
public class MsgNewPresenterImpl implements MsgNewPresenter {

    private Activity activity;
    private MsgNewView view;
    private FragmentManager fragmentManager;
    private Msg2Fragment msgFragment;
    private InteractionFragment interactionFragment;
    /**
     * The fragment last shown, or null before the first select call; show sets it and refresh
     * reads it.
     */
    private Fragment current;

    public MsgNewPresenterImpl(Activity activity, MsgNewView view, FragmentManager fragmentManager) {
        this.activity = activity;
        this.view = view;
        this.fragmentManager = fragmentManager;
    }

    private void show(Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The old fragment is hidden, not removed, so its view and state survive until its tab
        // returns; nothing is hidden when the same tab is chosen again.
        if (current != null && current != fragment) {
            transaction.hide(current);
        }
        // Each fragment is added once, under its tag; later selects only show it.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fly_content, fragment, tag);
        }
        // commitAllowingStateLoss lets a tab switch go through after the activity state was saved,
        // where commit would throw.
        transaction.commitAllowingStateLoss();
        current = fragment;
    }

    @Override
    public void selectMsgTab() {
        if (msgFragment == null) {
            msgFragment = Msg2Fragment.newInstance();
        }
        show(msgFragment, "msgs");
        view.showMsgTab();
    }

    @Override
    public void selectInteractionTab() {
        if (interactionFragment == null) {
            interactionFragment = InteractionFragment.newInstance();
        }
        show(interactionFragment, "interaction");
        view.showInteractionTab();
    }

    @Override
    public void onAddClick() {
        activity.startActivity(new Intent(activity, ChatSearchContactActivity.class));
    }

    @Override
    public void refresh() {
        // Before any tab is chosen, both fragments and current are null, so these checks keep
        // refresh from calling into them; msgFragment also needs a view before it can reload.
        if (current == msgFragment && msgFragment != null && msgFragment.getView() != null) {
            msgFragment.reloadData();
        } else if (current == interactionFragment && interactionFragment != null) {
            interactionFragment.refreshAdapter();
        }
    }
}
