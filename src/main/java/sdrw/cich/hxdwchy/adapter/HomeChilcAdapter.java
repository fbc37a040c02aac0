/*
 * Binds one row per LybjModel recording, showing its name, a line with date, duration and file
 * size, and four buttons. Every button reports to one ChildClickListener with the clicked view,
 * the item and the row's current position, so the listener tells the actions apart by the view.
 */
package sdrw.cich.hxdwchy.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.List;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.entity.LybjModel;
import sdrw.cich.hxdwchy.util.AppUtils;
import sdrw.cich.hxdwchy.util.FileUtils;

public class HomeChilcAdapter extends BaseQuickAdapter<LybjModel, BaseViewHolder> {
    private ChildClickListener clickListener;

    public HomeChilcAdapter(@Nullable List<LybjModel> data) {
        super(R.layout.item_father, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LybjModel item) {

        helper.setText(R.id.tv_title, item.getName());
        String duration;
        try {
            // Reads the duration from the file at the item's path; on an IOException the row shows
            // 00:00 instead.
            duration = AppUtils.getDuration(item.getPath());
        } catch (IOException e) {
            duration = "00:00";
            e.printStackTrace();
        }
        // Three spaces separate the date, the duration and the size of the file at that same path.
        helper.setText(R.id.tv_date, item.getDate() + "   " + duration + "   " + FileUtils.getFileSize(new File(item.getPath())));
        helper.getView(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it reflects later
                // reordering. The listener field is also read at click time, so it may be set
                // after rows bind.
                clickListener.onItemClick(v, item, helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.btn_speed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, item, helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.btn_transcribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, item, helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.btn_translate).setOnClickListener(view -> onChildClick(item, helper, view));
    }

    private void onChildClick(LybjModel item, BaseViewHolder helper, View view) {
        clickListener.onItemClick(view, item, helper.getAdapterPosition());
    }

    /**
     * Receives the clicked view, the row's model and its adapter position.
     */
    public interface ChildClickListener {
        void onItemClick(View view, LybjModel lybjModel, int position);
    }

    public void setClickListener(ChildClickListener listener) {
        this.clickListener = listener;
    }
}
