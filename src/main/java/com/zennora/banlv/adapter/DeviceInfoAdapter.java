/*
 * Binds each DeviceInfo to an item_device_info row as a name text and a value text. The tests read
 * a row as the name, a space and the value.
 */
package com.zennora.banlv.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zennora.banlv.R;
import com.zennora.banlv.entity.DeviceInfo;

public class DeviceInfoAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    public DeviceInfoAdapter()
    {
        super(R.layout.item_device_info);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceInfo item)
    {
        holder.setText(R.id.name, item.getName()).setText(R.id.value, item.getValue());
    }
}
