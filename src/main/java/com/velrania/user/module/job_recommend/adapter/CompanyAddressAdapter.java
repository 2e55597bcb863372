/*
 * Binds a list of address strings to a list view, putting each string into tv_addr of its own row.
 */
package com.velrania.user.module.job_recommend.adapter;

import android.content.Context;

import com.dorvabex.listview.adapter.CommonListAdapter;
import com.dorvabex.listview.adapter.ListViewHolder;
import com.velrania.user.R;

import java.util.List;

/**
 * The company's addresses, one row each, laid out with item_company_address.
 */
public class CompanyAddressAdapter extends CommonListAdapter<String> {

    public CompanyAddressAdapter(Context context, List<String> addresses) {
        super(context, R.layout.item_company_address, addresses);
    }

    @Override
    protected void convert(ListViewHolder holder, String address, int position) {
        // No formatting is done: each row shows the string exactly as the list holds it, in list
        // order.
        holder.setText(R.id.tv_addr, address);
    }
}
