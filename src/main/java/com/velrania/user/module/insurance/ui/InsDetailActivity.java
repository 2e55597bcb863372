/*
 * Shows an insurance product overview made of an image banner, an introduction text and a safety
 * list. onCreate binds the views and asks the presenter to load. The presenter responds through
 * updataDetail, which sizes and fills the banner and the list. The back, question and OK views
 * share one click handler. That handler either finishes the screen or hands the action to the
 * presenter.
 */
package com.velrania.user.module.insurance.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.ScreenUtils;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.ad.ConvenientBanner;
import com.dorvabex.weight.ad.holder.HolderCreator;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.common.view.BannerImageHolder;
import com.velrania.user.insurance.contract.InsOverviewPresenter;
import com.velrania.user.insurance.contract.InsOverviewView;
import com.velrania.user.insurance.presenter.InsOverviewPresenterImpl;
import com.velrania.user.module.insurance.adapter.InsDetatilSafetyListAdapter;
import com.velrania.user.module.insurance.entity.InsDetailVO;

import java.util.ArrayList;
import java.util.List;

public class InsDetailActivity extends XybActivity implements InsOverviewView {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rly_question)
    RelativeLayout rlyQuestion;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Created in onCreate; it also receives the openFaq and edit actions from clicks.
     */
    private InsOverviewPresenter overviewPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_detail);
        ButterKnife.bind(this);
        overviewPresenter = new InsOverviewPresenterImpl(this, this);
        overviewPresenter.loadDetail();
    }

    @Override
    public void initView() {
        tvTitle.setText("保险详情");
    }

    @OnClick({R.id.lly_back, R.id.rly_question, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.rly_question:
                overviewPresenter.openFaq();
                break;
            case R.id.btn_ok:
                overviewPresenter.edit();
                break;
        }
    }

    @Override
    public void updataDetail(InsDetailVO vo) {
        if (vo != null) {
            // The first element of the returned array is used as the banner width.
            int[] dimen = ScreenUtils.getScreenSize(context, true);
            convenientBanner.getLayoutParams().width = dimen[0];
            // The height is two fifths of the width, with the division done first. A width of 1080
            // gives 216 * 2 = 432, and 1084 also gives 432 because the remainder is dropped.
            convenientBanner.getLayoutParams().height = dimen[0] / 5 * 2;
            List<InsDetailVO.Img> imgList = vo.getGoodsImgList();
            // With no image list, the banner keeps its previous pages and settings.
            if (imgList != null) {
                List<String> imgs = new ArrayList<>();
                for (InsDetailVO.Img img : imgList) {
                    imgs.add(img.getImgUrl());
                }
                convenientBanner.setPages(new HolderCreator<BannerImageHolder>() {
                    @Override
                    public BannerImageHolder createHolder() {
                        return new BannerImageHolder();
                    }
                }, imgs);
                // A single image turns off looping and refreshes the banner. Any other count,
                // including zero, gets the two-drawable indicator and turns pages every 5000 ms.
                if(imgs.size()==1){
                    convenientBanner.setCanLoop(false);
                    convenientBanner.notifyDataSetChanged();
                } else {
                    convenientBanner.setPageIndicator(new int[]{R.drawable.lg_carousel_withe, R.drawable.lg_carousel_blue});
                    convenientBanner.startTurning(5000L);
                }
            }
            tvIntroduction.setText(vo.getIntroduction());
            // The layout manager and adapter are replaced on each call, so a later result fully
            // replaces the list.
            recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
            InsDetatilSafetyListAdapter adapter = new InsDetatilSafetyListAdapter(this, vo.getGoodsSafetyList());
            recyclerView.setAdapter(adapter);
        }
    }
}
