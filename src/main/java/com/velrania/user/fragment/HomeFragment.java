/*
 * Hosts two feed tabs. A RadioGroup swaps the fly_content container between a BangdiListFragment
 * and a DongtaiListFragment, and the former is shown first. Every switch creates a new fragment
 * instance to replace the current one, so no tab instance is reused.
 */
package com.velrania.user.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;

public class HomeFragment extends BaseFragment {
    /**
     * Assigned in initView, and both show methods rely on that having happened.
     */
    FragmentManager fragmentManager;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home,null);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
       RadioGroup rg = (RadioGroup) rootView.findViewById(R.id.rg);

       // Only the two known button ids switch content; any other id is ignored.
       rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(RadioGroup group, int checkedId) {
               switch ((checkedId)){
                   case  R.id.rb_bangdi:
                       showBangdiList();
                       break;
                   case R.id.rb_dongtai:
                       showDongtaiList();
                       break;
               }

           }
       });
        //获取FragmentManager
        fragmentManager = getChildFragmentManager();
        //开始事务
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The first tab is added directly without checking a radio button, so which button looks
        // checked depends on the layout.
        BangdiListFragment bangdiFragment = new BangdiListFragment();
        ft.replace(R.id.fly_content,bangdiFragment,"bangdi");
        ft.commit();

    }

    /**
     * The new DongtaiListFragment requests its first page when its view is created.
     */
    private void showDongtaiList() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = new DongtaiListFragment();
        ft.replace(R.id.fly_content,fragment, "bangdi");
        ft.commit();
    }

    private void showBangdiList() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = new BangdiListFragment();
        ft.replace(R.id.fly_content,fragment, "bangdi");
        ft.commit();
    }
}
