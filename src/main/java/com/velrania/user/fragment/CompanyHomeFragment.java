/*
 * Shows a company's home tab, where the host pushes a CompanyInfo.Detail in through setData to
 * fill the products, description and management-team sections plus the address. Each section with
 * no data has its wrapper view hidden instead of being filled. Tapping a product or a team member
 * opens a detail screen, with the tapped item passed as the "DATA" extra. The expand row switches
 * the description between five lines and unlimited lines. setData depends on onCreateView having
 * run first, because it uses the bound views and the section wrappers found there.
 */
package com.velrania.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.activity.CompanyManagerActivity;
import com.velrania.user.activity.CompanyProductActivity;
import com.velrania.user.adapter.CompanyProduceAdapter;
import com.velrania.user.adapter.ManageTeamAdapter;
import com.velrania.user.callback.OnItemClickListener;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.bean.CompanyInfo;
import com.velrania.user.listeners.OnRcvScrollListener;

import java.io.Serializable;

public class CompanyHomeFragment extends BaseFragment {

    /**
     * Wrapper of the product gallery section; setData hides it when the product list is null or
     * empty.
     */
    private View productView;

    /**
     * Wrapper of the description section; setData hides it when the description text is empty.
     */
    private View briefView;

    /**
     * Wrapper of the management team section; setData hides it when the team list is null or
     * empty.
     */
    private View managerView;

    @BindView(R.id.rv_product_gallery)
    RecyclerView rv_product_gallery;

    @BindView(R.id.tv_ent_desc)
    TextView tv_ent_desc;

    @BindView(R.id.lvis_manager)
    ListViewInScroll lvis_manager;

    @BindView(R.id.tv_company_addr)
    TextView tv_company_addr;

    @BindView(R.id.iv_info_more)
    ImageView iv_info_more;

    @BindView(R.id.tv_info_more)
    TextView tv_info_more;

    @BindView(R.id.lly_info_more)
    LinearLayout lly_info_more;

    /**
     * The label text is the only toggle state. If it reads "展开", the description is opened to
     * unlimited lines and the label becomes "收起". Any other text, "收起" included, takes the else
     * branch and restores the five-line limit, so changing the label text elsewhere changes which
     * branch runs.
     */
    @OnClick(R.id.lly_info_more)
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root are not applied
        // against the container.
        View rootView = inflater.inflate(R.layout.include_company_home, null);
        // Binding must come before anything reads the annotated fields. bindViews then finds the
        // three include wrappers, which have no annotations.
        ButterKnife.bind(this, rootView);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View root) {
        productView = root.findViewById(R.id.include_company_info_product);
        briefView = root.findViewById(R.id.include_company_info_brief);
        managerView = root.findViewById(R.id.include_company_info_manager);
    }

    /**
     * detail must be non-null, and the views must already be bound. Sections are only hidden here
     * and never shown again, so a section hidden by one call stays hidden for later calls.
     */
    public void setData(final CompanyInfo.Detail detail) {
        //产品
        if (detail.getProduct_list() != null && detail.getProduct_list().size() > 0
                ) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向滚动
            rv_product_gallery.setLayoutManager(layoutManager);
            rv_product_gallery.addOnScrollListener(new OnRcvScrollListener(getContext()));
            CompanyProduceAdapter adapter = new CompanyProduceAdapter(getContext(),detail.getProduct_list());
            rv_product_gallery.setAdapter(adapter);

            // Opens CompanyProductActivity with the tapped Product from the adapter's list.
            adapter.setListener(new OnItemClickListener<CompanyInfo.Product>() {
                @Override
                public void onItemClick(int position, CompanyInfo.Product info) {
                    Intent intent = new Intent(getContext(), CompanyProductActivity.class);
                    intent.putExtra("DATA", info);
                    startActivity(intent);

                }
            });



        } else {
            productView.setVisibility(View.GONE);
        }
        //企业简介
        if (StringUtils.isNotEmpty(detail.getEnt_desc())) {
            tv_ent_desc.setText(detail.getEnt_desc());
        } else {
            briefView.setVisibility(View.GONE);
        }
        //管理团队
        if (detail.getManage_team() != null && detail.getManage_team().size() > 0) {
            ManageTeamAdapter adapter = new ManageTeamAdapter(getContext(), detail.getManage_team());
            lvis_manager.setAdapter(adapter);
            // position indexes detail.getManage_team(), the same list the adapter was given, so
            // row and element line up. The element is cast to Serializable to pick the matching
            // putExtra overload.
            lvis_manager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(),CompanyManagerActivity.class);
                    intent.putExtra("DATA",(Serializable) detail.getManage_team().get(position));
                    startActivity(intent);
                }
            });

        } else {
            managerView.setVisibility(View.GONE);
        }
        //公司地址
        tv_company_addr.setText(detail.getAddress());

    }
}
