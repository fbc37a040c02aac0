/*
 * Binds LogModel entries into item_horizontal_calendar rows, setting only their title and time
 * text. The adapter starts without a data list.
 */
package sdrw.cich.hxdwchy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.entity.LogModel;

public class MeetHorAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {
    /**
     * The patterns give year.month, 24-hour hours:minutes, the two-digit day of month and the
     * weekday name, all in the default locale.
     */
    private SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy.MM");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    private SimpleDateFormat weekdayFormat = new SimpleDateFormat("E");

    public MeetHorAdapter() {
        super(R.layout.item_horizontal_calendar);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LogModel item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.time, item.getTime());

    }
}
