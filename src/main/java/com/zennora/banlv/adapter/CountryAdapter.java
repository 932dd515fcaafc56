/*
 * Binds each CountryInfo to an item_country row, setting the icon view from its drawable resource
 * id and the name text. The rows keep the order of the data.
 */
package com.zennora.banlv.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zennora.banlv.R;
import com.zennora.banlv.entity.CountryInfo;

public class CountryAdapter extends BaseQuickAdapter<CountryInfo, BaseViewHolder> {

    public CountryAdapter()
    {
        super(R.layout.item_country);
    }

    @Override
    protected void convert(BaseViewHolder holder, CountryInfo item)
    {
        holder.setImageResource(R.id.icon, item.getIcon()).setText(R.id.name, item.getName());
    }
}
