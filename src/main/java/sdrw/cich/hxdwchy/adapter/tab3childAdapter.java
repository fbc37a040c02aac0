/*
 * Shows SxbjModel images as grid cells, each with a Glide-loaded picture, a title and a date.
 * Clicking a cell reports the whole list and the cell's current position to the package-level
 * ItemClickListener.
 */
package sdrw.cich.hxdwchy.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.entity.SxbjModel;

public class tab3childAdapter extends BaseQuickAdapter<SxbjModel, BaseViewHolder> {
    private sdrw.cich.hxdwchy.adapter.ItemClickListener clickListener;

    public tab3childAdapter(@Nullable List<SxbjModel> data) {
        super(R.layout.item_sxbj, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SxbjModel item) {
        Glide.with(getContext()).load(item.getPath()).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.date, item.getDateX());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getData() is the adapter's own list, so the cast holds only when the list given
                // to the constructor is an ArrayList. The position is read at click time, after
                // any reordering.
                clickListener.onItemClick(v, (ArrayList<SxbjModel>) getData(), helper.getAdapterPosition());
            }
        });
    }

    public void setClickListener(sdrw.cich.hxdwchy.adapter.ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * A nested callback with the same signature; the click handling above uses the package-level
     * listener type instead.
     */
    public interface ItemClickListener {
        void onItemClick(View view, ArrayList<SxbjModel> list, int position);
    }


}
