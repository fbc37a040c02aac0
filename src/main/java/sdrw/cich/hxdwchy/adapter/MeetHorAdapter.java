package sdrw.cich.hxdwchy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.entity.LogModel;

/**
 * Horizontal calendar row showing only a log entry's title and time; the date formats are not used
 * when binding.
 */
public class MeetHorAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {
    private SimpleDateFormat simpleDateFormatYM = new SimpleDateFormat("yyyy.MM");
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat sdf3 = new SimpleDateFormat("dd");
    private SimpleDateFormat sdf4 = new SimpleDateFormat("E");

    public MeetHorAdapter() {
        super(R.layout.item_horizontal_calendar);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LogModel item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.time, item.getTime());

    }
}
