/*
 * Lists images grouped by date. Each item_dt row shows a date and a two-column grid of its
 * SxbjModel entries, plus an order button that flips the grid's order. A click listener kept here
 * is passed to each grid adapter as its row binds.
 */
package sdrw.cich.hxdwchy.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collections;
import java.util.List;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.entity.DateModel;
import sdrw.cich.hxdwchy.entity.SxbjModel;

public class Tab3Adapter extends BaseQuickAdapter<DateModel, BaseViewHolder> {
    /**
     * Holds the grid adapter of the row bound most recently.
     */
    private tab3childAdapter childAdapter;
    private sdrw.cich.hxdwchy.adapter.ItemClickListener clickListener;

    public Tab3Adapter(@Nullable List<DateModel> data) {
        super(R.layout.item_dt, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DateModel item) {
        helper.setText(R.id.date,item.getDate());
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        List<SxbjModel> list = item.getSxbjModelList();
        // Reverses the list in place before the adapter is built; each bind queries a new list,
        // so every bind shows the same order.
        Collections.reverse(list);
        childAdapter = new tab3childAdapter(list);
        // Kept locally so the order button refreshes this row's grid even after later binds
        // replace the field.
        tab3childAdapter rowAdapter = childAdapter;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerView.setAdapter(childAdapter);
        // The listener is copied at bind time, so it must be set before rows bind to reach them.
        childAdapter.setClickListener(clickListener);
        helper.getView(R.id.iv_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Collections.reverse(list);
                rowAdapter.notifyDataSetChanged();
            }
        });
    }
    public void setChildClickListener(sdrw.cich.hxdwchy.adapter.ItemClickListener listener) {
        this.clickListener = listener;
    }



}
