/*
 * Fills item_company_product rows with a company's products by extending CommonAdapter, which
 * receives the layout and data list. Its convert hook is overridden to fill each row: it loads a
 * circular logo, sets the name and description, and hides the divider on the last row. Taps on the
 * row go to the listener set with setOnItemClickListener, together with the position and product.
 */
package com.velrania.user.module.job_recommend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.job_recommend.entity.CompanyInfoVO;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CompanyProduceAdapter extends CommonAdapter<CompanyInfoVO.Product> {
    private OnItemClickListener<CompanyInfoVO.Product> listener;
    public CompanyProduceAdapter(Context context, List<CompanyInfoVO.Product> datas) {
        super(context, R.layout.item_company_product, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final CompanyInfoVO.Product product, final int position) {
        ImageView pic = (ImageView) holder.getView(R.id.iv_pic);
        // CropCircleTransformation crops the loaded logo to a circle; icon_head_img covers loading
        // and failure.
        Glide.with(context).load(product.getProductLogo())
                .placeholder(R.drawable.icon_head_img)
                .error(R.drawable.icon_head_img)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                .into(pic);
        holder.setText(R.id.tv_name, product.getProductName());
        holder.setText(R.id.tv_img_des, product.getProductDescription());
        // Only the final row hides its divider. With 3 products, position 2 gets INVISIBLE, which
        // keeps its space, and positions 0 and 1 get VISIBLE. The divider is reset on every bind
        // because holders are reused.
        if (position == getItemCount() - 1) {
            holder.setVisibility(R.id.v_line, View.INVISIBLE);
        }else {
            holder.setVisibility(R.id.v_line, View.VISIBLE);
        }
        holder.setOnClickListener(R.id.rly_company_product, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null-checked because the listener is optional and may never be set.
                if (listener != null) {
                    listener.onItemClick(position, product);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<CompanyInfoVO.Product> listener) {
        this.listener = listener;
    }
}
