/*
 * Lists recordings grouped by date. Each item_dt row shows a date and a nested vertical list of
 * its LybjModel entries, plus an order button that flips that list. Child clicks go to a listener
 * kept here, which is handed to each nested adapter when its row binds.
 */
package sdrw.cich.hxdwchy.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collections;
import java.util.List;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.entity.DateModel;
import sdrw.cich.hxdwchy.entity.LybjModel;

public class HomeAdapter extends BaseQuickAdapter<DateModel, BaseViewHolder>  {
    /**
     * Holds the nested adapter of whichever row was bound last.
     */
    private HomeChilcAdapter childAdapter;
    private HomeChilcAdapter.ChildClickListener childClickListener;

    public HomeAdapter(@Nullable List<DateModel> data) {
        super(R.layout.item_dt, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DateModel item) {
        helper.setText(R.id.date,item.getDate());
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        List<LybjModel> list = item.getLybjModelList();
        childAdapter = new HomeChilcAdapter(list);
        // Captured locally so the order button refreshes this row's adapter even after later binds
        // replace the field.
        HomeChilcAdapter rowAdapter = childAdapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(childAdapter);
        // Reverses the list in place after the adapter is attached; each bind queries a new list,
        // so every bind shows the same order.
        Collections.reverse(list);
        // The listener is copied at bind time, so setChildClickListener must run before rows bind
        // for them to receive it.
        childAdapter.setClickListener(childClickListener);
        helper.getView(R.id.iv_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Collections.reverse(list);
                rowAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setChildClickListener(HomeChilcAdapter.ChildClickListener listener) {
        this.childClickListener = listener;
    }


}
