/*
 * Shows a company profile inside a meeting detail screen. onCreateView binds the views and reads
 * the company id and meeting bean from the arguments. loadCompanyDetail then fetches the company
 * and passes a code-200 result to showCompany. showCompany fills the header, a joined tag line,
 * the description, an industry list and an image grid, then shows or hides the whole content
 * block. The companyDetail field caches the first non-null company shown, so later calls to
 * loadCompanyDetail send no request.
 */
package com.velrania.user.module.preach_meeting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dorvabex.base.XybFragment;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.GridViewInScroll;
import com.dorvabex.weight.TextViewMore;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.preach_meeting.adapter.CompanyImageAdapter;
import com.velrania.user.module.preach_meeting.entity.CompanyDetailBean;
import com.velrania.user.module.preach_meeting.entity.PreachMeetingDetailBean;
import com.velrania.user.preach.api.CompanyDetailApi;

import java.util.List;

/**
 * 宣讲会详情（公司简介）
 */
public class CompanyIntroductionFragment extends XybFragment implements BaseView {
    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView, so it exists only
     * while the view does.
     */
    private Unbinder unbinder;
    @BindView(R.id.lly_content) LinearLayout llyContent;
    @BindView(R.id.iv_company_default) ImageView ivCompanyDefault;
    @BindView(R.id.tv_company_name) TextView tvCompanyName;
    @BindView(R.id.tv_company_tag) TextView tvCompanyTag;
    @BindView(R.id.tvm_desc) TextViewMore tvmDesc;
    @BindView(R.id.tv_desc_more) TextView tvDescMore;
    @BindView(R.id.tv_company_auth) TextView tvCompanyAuth;
    @BindView(R.id.tv_company_xz) TextView tvCompanyXz;
    @BindView(R.id.tv_company_hy) TextView tvCompanyHy;
    @BindView(R.id.tv_company_num) TextView tvCompanyNum;
    @BindView(R.id.tv_company_addr) TextView tvCompanyAddr;
    @BindView(R.id.gvis_img) GridViewInScroll gvisImg;
    /**
     * Read from the "ID" argument in onCreateView and sent as the company key by
     * loadCompanyDetail, so that method must run after view creation.
     */
    private String companyId;
    private PreachMeetingDetailBean meetingDetail;
    /**
     * Stays null until showCompany receives a non-null bean. While it is null, every
     * loadCompanyDetail call sends a new request.
     */
    private CompanyDetailBean companyDetail;

    public CompanyIntroductionFragment() {
    }

    /**
     * Public entry point that callers trigger after the view exists. showCompany writes to the
     * bound views, and companyId is only set in onCreateView. Any response code other than 200
     * goes to ResponseErrorHandler, and nothing is shown.
     */
    public void loadCompanyDetail() {
        if (companyDetail == null) {
            CompanyDetailApi.getCompanyDetail(getActivity(), this, true, companyId, new HttpCallback<XybJavaResponseBean<CompanyDetailBean>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<CompanyDetailBean> bean) {
                    if (bean.getCode() != 200) {
                        ResponseErrorHandler.handle(CompanyIntroductionFragment.this.getContext(), bean);
                    } else {
                        showCompany(bean.getData());
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_introduction, null);
        // Binding happens before the arguments are read, so the view fields are ready before any
        // load can be requested.
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            companyId = bundle.getString("ID");
            meetingDetail = (PreachMeetingDetailBean) bundle.getSerializable("DATA");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so showCompany must not run once the view is
        // destroyed.
        unbinder.unbind();
    }

    /**
     * The id is stored with putSerializable but read back with getString; this works because a
     * String is Serializable and the key is the same. The bean type must be Serializable for
     * putSerializable to accept it.
     */
    public static CompanyIntroductionFragment newInstance(String id, PreachMeetingDetailBean meetingDetailBean) {
        CompanyIntroductionFragment fragment = new CompanyIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ID", id);
        bundle.putSerializable("DATA", meetingDetailBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null bean hides llyContent and leaves the cache empty, so the next loadCompanyDetail call
     * requests the company again.
     */
    private void showCompany(CompanyDetailBean companyDetail) {
        if (companyDetail != null) {
            this.companyDetail = companyDetail;
            // The placeholder and the error image are the same drawable, so a missing or failed
            // logo shows the default picture.
            Glide.with(context).load(companyDetail.getLogoUrl())
                    .placeholder(R.drawable.company_head_portrait_default)
                    .error(R.drawable.company_head_portrait_default)
                    .into(ivCompanyDefault);
            tvCompanyName.setText(companyDetail.getEntName());
            String xz = companyDetail.getLocation();
            String hy = companyDetail.getNatureName();
            String rs = companyDetail.getScaleName();
            StringBuilder sb = new StringBuilder();
            if (StringUtils.hasText(xz)) {
                sb.append(xz);
            }
            if (StringUtils.hasText(hy)) {
                if (sb.length() > 0) {
                    sb.append("　|　" + hy);
                } else {
                    sb.append(hy);
                }
            }
            if (StringUtils.hasText(rs)) {
                if (sb.length() > 0) {
                    sb.append("　|　" + rs);
                } else {
                    sb.append(rs);
                }
            }
            tvCompanyTag.setText(sb.toString());
            // The more button follows TextViewMore's report: it is visible only while some
            // description text is hidden.
            tvmDesc.setListener(new TextViewMore.OnStateChangeListener() {
                @Override
                public void onStateChanged(boolean hasHiddenText) {
                    if (hasHiddenText) {
                        tvDescMore.setVisibility(View.VISIBLE);
                    } else {
                        tvDescMore.setVisibility(View.GONE);
                    }
                }
            });
            tvmDesc.setText(companyDetail.getEntDesc());
            tvCompanyXz.setText(hy);
            // Each industry is followed by "、", and the last character is then cut off. So
            // ["x","y"] builds "x、y、" and shows "x、y". A null or empty list clears the view.
            List<String> industrys = companyDetail.getIndustrys();
            if (industrys != null && industrys.size() > 0) {
                StringBuilder sbHy = new StringBuilder();
                for (String s : industrys) {
                    sbHy.append(s + "、");
                }
                tvCompanyHy.setText(sbHy.subSequence(0, sbHy.length() - 1));
            } else {
                tvCompanyHy.setText("");
            }
            tvCompanyNum.setText(rs);
            tvCompanyAddr.setText(companyDetail.getAddress());
            // The list is final because the click listener captures it. Tapping any cell opens the
            // whole list in PhotoViewActivity at index 0.
            final List<String> impressList = companyDetail.getImpress();
            CompanyImageAdapter companyImageAdapter = new CompanyImageAdapter(context, gvisImg, impressList);
            gvisImg.setAdapter(companyImageAdapter);
            gvisImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PhotoViewActivity.startActivity(context, impressList, 0);
                }
            });
            // The block is made visible only after every field is filled, so partial data is never
            // on screen.
            llyContent.setVisibility(View.VISIBLE);
        } else {
            llyContent.setVisibility(View.GONE);
        }
    }

    /**
     * The expanded state is kept only in the label text. If the label reads "查看全部", it switches to
     * "收起" and allows 100 lines; any other text collapses the description to 6 lines. The
     * comparison string must match the label text the layout or code sets.
     */
    @OnClick({R.id.tv_desc_more,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_desc_more:
                if ("查看全部".equals(tvDescMore.getText().toString())) {
                    tvDescMore.setText("收起");
                    tvmDesc.setMaxLines(100);
                } else {
                    tvDescMore.setText("查看全部");
                    tvmDesc.setMaxLines(6);
                }
                break;
        }
    }
}
