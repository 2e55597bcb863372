/*
 * Shows the overview page of a company: industries, financing, scale, website, products, a
 * description with expand and collapse, addresses and management team. onCreateView inflates and
 * binds the layout and caches the four section containers. The host activity then calls bindDetail
 * with the response detail; that call needs the view to exist, since it writes straight into the
 * bound views. Each list or description section is filled when its data is present and hidden
 * otherwise. Tapping a product or a team member opens a detail screen with that item under the
 * "DATA" extra.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseView;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.module.job_recommend.adapter.CompanyAddressAdapter;
import com.velrania.user.module.job_recommend.adapter.CompanyManagerAdapter;
import com.velrania.user.module.job_recommend.adapter.CompanyProduceAdapter;
import com.velrania.user.module.job_recommend.entity.CompanyInfoVO;

import java.io.Serializable;

// 公司主页中的概况页
public class CompanyHomeFragment extends BaseFragment implements BaseView {


    Unbinder unbinder;
    /**
     * Containers of whole sections, found by id after binding and hidden by bindDetail when their
     * data is missing.
     */
    private View productView;
    private View briefView;
    @BindView(R.id.rv_product_gallery)
    RecyclerView rv_product_gallery;
    @BindView(R.id.tv_ent_desc)
    TextView tv_ent_desc;
    @BindView(R.id.lvis_manager)
    ListViewInScroll lvis_manager;
    @BindView(R.id.iv_info_more)
    ImageView iv_info_more;
    @BindView(R.id.tv_info_more)
    TextView tv_info_more;
    @BindView(R.id.lly_info_more)
    LinearLayout lly_info_more;
    @BindView(R.id.tv_hy)
    TextView tvHy;
    @BindView(R.id.tv_rz)
    TextView tvRz;
    @BindView(R.id.tv_gm)
    TextView tvGm;
    @BindView(R.id.tv_wz)
    TextView tvWz;
    @BindView(R.id.lvis_addr)
    ListViewInScroll lvisAddr;
    private View addrView;
    private View managerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_company_home, null);
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        // Must follow inflation, since it searches the freshly inflated view for the section ids.
        bindSectionViews(view);
        return view;
    }

    private void bindSectionViews(View view) {
        productView = view.findViewById(R.id.include_company_info_product);
        briefView = view.findViewById(R.id.include_company_info_brief);
        addrView = view.findViewById(R.id.include_company_info_addr);
        managerView = view.findViewById(R.id.include_company_info_manager);
    }

    /**
     * Reads the detail once and fills every section in turn; nothing here reloads when the detail
     * changes later.
     */
    public void bindDetail(final CompanyInfoVO.Detail detail) {
        // Joins the industries with "/" and cuts the trailing slash, so ["A","B"] becomes "A/B/"
        // and then "A/B"; an empty list leaves the text untouched.
        if (detail.getIndustrys() != null) {
            StringBuilder sb = new StringBuilder();
            for (String str : detail.getIndustrys()) {
                sb.append(str + "/");
            }
            if (sb.length() > 0) {
                tvHy.setText(sb.toString().substring(0, sb.length() - 1));
            }
        }
        tvRz.setText(detail.getFinancing());
        tvGm.setText(detail.getScaleName());
        tvWz.setText(detail.getWebsite());
        //产品
        if (detail.getProductList() != null && detail.getProductList().size() > 0) {
            // Vertical list with its own nested scrolling turned off, so it scrolls along with the
            // enclosing page.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_product_gallery.setLayoutManager(linearLayoutManager);
            rv_product_gallery.setNestedScrollingEnabled(false);
            rv_product_gallery.addOnScrollListener(new OnRcvScrollListener(getContext()));
            CompanyProduceAdapter adapter = new CompanyProduceAdapter(getContext(), detail.getProductList());
            rv_product_gallery.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener<CompanyInfoVO.Product>() {
                @Override
                public void onItemClick(int position, CompanyInfoVO.Product obj) {
                    // Opens the product screen for the tapped item, passed under "DATA".
                    Intent intent = new Intent(getContext(), CompanyProductActivity.class);
                    intent.putExtra("DATA", obj);
                    startActivity(intent);
                }
            });
        } else {
            productView.setVisibility(View.GONE);
        }
        //简介
        if (StringUtils.isNotEmpty(detail.getEntDesc())) {
            // The listener is added before setText so it sees the layout of the new text; until a
            // line count exists it keeps returning false, skipping those draws.
            tv_ent_desc.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            int lineCount = tv_ent_desc.getLineCount();
                            if (lineCount > 0) {
                                // Removed as soon as lines are known so the check runs once; this
                                // final false still skips one frame.
                                tv_ent_desc.getViewTreeObserver().removeOnPreDrawListener(this);
                                // Five or more lines show the expand row; the collapse in onClick
                                // uses the same limit of 5.
                                if (lineCount >= 5) {
                                    lly_info_more.setVisibility(View.VISIBLE);
                                } else {
                                    lly_info_more.setVisibility(View.GONE);
                                }
                            }
                            return false;
                        }
                    });
            tv_ent_desc.setText(StringUtils.formatText(detail.getEntDesc()));
        } else {
            briefView.setVisibility(View.GONE);
        }
        //地址
        if (detail.getAddresss() != null && detail.getAddresss().size() > 0) {
            CompanyAddressAdapter addrAdapter = new CompanyAddressAdapter(getContext(),
                    detail.getAddresss());
            lvisAddr.setAdapter(addrAdapter);
        } else {
            addrView.setVisibility(View.GONE);
        }
        //团队
        if (detail.getManageTeam() != null && detail.getManageTeam().size() > 0) {
            CompanyManagerAdapter adapter = new CompanyManagerAdapter(getContext(), detail.getManageTeam());
            lvis_manager.setAdapter(adapter);
            lvis_manager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), CompanyManagerActivity.class);
                    // Uses the click position to pick the member from the same list given to the
                    // adapter, cast to Serializable for the extra.
                    intent.putExtra("DATA", (Serializable) detail.getManageTeam().get(position));
                    startActivity(intent);
                }
            });
        } else {
            managerView.setVisibility(View.GONE);
        }
    }

    /**
     * The label text itself holds the state: "展开" expands to unlimited lines and shows "收起", and
     * any other text collapses back to 5 lines.
     */
    @OnClick({R.id.lly_info_more})
    public void onClick() {
        if ("展开".equals(tv_info_more.getText().toString().trim())) {
            iv_info_more.setImageResource(R.drawable.info_more_text_up);
            tv_info_more.setText("收起");
            tv_ent_desc.setMaxLines(Integer.MAX_VALUE);
            tv_ent_desc.invalidate();
        } else {
            iv_info_more.setImageResource(R.drawable.info_more_text_down);
            tv_info_more.setText("展开");
            tv_ent_desc.setMaxLines(5);
            tv_ent_desc.invalidate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings together with the fragment's view.
        unbinder.unbind();
    }
}
