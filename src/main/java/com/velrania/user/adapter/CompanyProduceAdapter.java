/*
 * A RecyclerView adapter that shows a company's main products as rows, each with a logo loaded by
 * Glide and the product name. Tapping a row passes its position and Product to the listener set by
 * setListener. Unlike the other list adapters here, it has a single view type and no footer.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.CompanyInfo;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

/**
 * 企业简介主营产品列表
 */
public class CompanyProduceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Held by reference from the caller. getItemCount reads its size directly.
     */
    private ArrayList<CompanyInfo.Product> products;
    private OnItemClickListener<CompanyInfo.Product> listener;

    public CompanyProduceAdapter(Context context,ArrayList<CompanyInfo.Product> products){
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.products=products;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same product row layout.
        return new ProductHolder(inflater.inflate(R.layout.item_company_product,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ProductHolder) {
            ProductHolder productHolder= (ProductHolder) holder;
            final CompanyInfo.Product product=products.get(position);

            // The position is captured when the row is bound and passed to the listener with the
            // product.
            productHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null)
                        listener.onItemClick(position,product);
                }
            });

            // Glide shows the head-image drawable while the logo loads and also if loading fails.
            // Because loading goes through Glide, a reused row does not keep showing the previous
            // product's picture.
            com.bumptech.glide.Glide.with(context)
                    .load(product.getProduct_logo())
                    .placeholder(R.drawable.icon_head_img)
                    .error(R.drawable.icon_head_img)
                    .into(productHolder.logoImage);
            productHolder.nameText.setText(product.getProduct_name());

        }
    }

    @Override
    public int getItemCount() {
        // One row per product, with no extra footer row.
        return products.size();
    }

    public void setListener(OnItemClickListener<CompanyInfo.Product> listener) {
        this.listener = listener;
    }

    /**
     * Binds the clickable layout, logo image and name text once per inflated row.
     */
    class ProductHolder extends RecyclerView.ViewHolder{
        RelativeLayout layoutItem;
        ImageView logoImage;
        TextView nameText;

        public ProductHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            layoutItem= (RelativeLayout) view.findViewById(R.id.rly_company_product);
            nameText= (TextView) view.findViewById(R.id.tv_img_des);
            logoImage= (ImageView) view.findViewById(R.id.iv_pic);
        }
    }
}
