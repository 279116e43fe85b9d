package com.bralerel.android_vip.common.adapter;

import com.bralerel.android_vip.common.adapter.entity.SectionEntity;

import java.util.List;

/**
 * An adapter over SectionEntity rows: header rows use the section header layout and are bound by
 * convertHead, item rows use the item layout and are bound by convert.
 */
public abstract class BaseSectionAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    protected int mSectionHeadResId;

    public BaseSectionAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    /** A section header takes a whole line of a grid, as the header and footer do. */
    @Override
    protected boolean isFixedViewType(int type) {
        return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? mSectionHeadResId : super.getLayoutId(viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /** Binds a section header row; adapters override this or bindHeaderSection. */
    protected void convertHead(K helper, SectionEntity item) {
        bindHeaderSection(helper, item);
    }

    protected void bindHeaderSection(K helper, SectionEntity item) {
    }
}
