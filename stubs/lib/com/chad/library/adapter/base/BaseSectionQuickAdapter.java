// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseSectionQuickAdapter (not served by any
// registry): only the members this app calls.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/** Sectioned list: header rows (isHeader) use the head layout and convertHead, others convert. */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    private static final int SECTION_ITEM_VIEW = 0;

    private final int mSectionHeadResId;
    private final int mItemResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mItemResId = layoutResId;
        mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : SECTION_ITEM_VIEW;
    }

    @Override
    protected int getLayoutIdForViewType(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? mSectionHeadResId : mItemResId;
    }

    @Override
    protected void bind(K holder, T item) {
        if (item.isHeader) {
            convertHead(holder, item);
        } else {
            convert(holder, item);
        }
    }
}
