/*
 * Shows a list of drawables, where each item is a resource id set into the row's iv_item image.
 */
package sdrw.cich.hxdwchy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import sdrw.cich.hxdwchy.R;

public class OcrAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
    }

    protected OcrAdapter() {
        super(0);
    }
}
