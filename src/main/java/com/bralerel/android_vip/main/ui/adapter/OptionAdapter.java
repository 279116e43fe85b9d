/*
 * Binds option beans to buttons in item_option_floor, where each button shows the bean's index
 * string and its selected flag.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.Button;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.main.model.entity.OptionBean;

import java.util.List;

public class OptionAdapter extends BaseQuickAdapter {
    public OptionAdapter(@Nullable List data) {
        super(R.layout.item_option_floor, data);
    }

    protected void bindOption(BaseViewHolder helper, OptionBean item) {
        Button button= (Button) helper.getView(R.id.btn_option);
        button.setText(item.getIndexStr());
        // setSelected updates the button's drawable state so selector drawables can mark the
        // chosen option; reading the flag from the bean on each bind keeps recycled buttons from
        // holding a stale selection.
        button.setSelected(item.isSelected());


    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOption(helper, (OptionBean) item);
    }
}
