/*
 * Binds a sectioned list in which each MySection is either a header or an entry. The base section
 * adapter routes header items to convertHead and all others to convert. Both cast the item to
 * MySection, and entries read the icon id and name from the wrapped value t.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.support.annotation.NonNull;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseSectionAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.adapter.entity.SectionEntity;
import com.bralerel.android_vip.main.model.entity.MySection;

import java.util.List;

public class MySectionAdapter extends BaseSectionAdapter {


    public MySectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        bindHeader(helper, (MySection) item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindMainCore(helper, (MySection) item);
    }

    protected void bindMainCore(@NonNull BaseViewHolder holper, MySection item) {
        holper.setImageResource(R.id.img_main_core,item.t.getIconId());
        holper.setText(R.id.tv_main_core,item.t.getIconName());
    }


    /**
     * Header rows show the section title. The "more" view is visible only when the section reports
     * isMore, and registering it as a child click passes its taps to the adapter's child-click
     * handling.
     */
    protected void bindHeader(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.header, item.header);
        helper.setVisible(R.id.more, item.isMore());
        helper.addOnClickListener(R.id.more);
    }
}
