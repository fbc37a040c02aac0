/*
 * Binds each RecordModel into an item_record row, putting title, place, lunar date, time of day,
 * person, time and content each into its own text view.
 */
package sdrw.cich.hxdwchy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.entity.RecordModel;

public class RecordAdapter  extends BaseQuickAdapter<RecordModel, BaseViewHolder> {
    public RecordAdapter() {
        super(R.layout.item_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecordModel item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.tv_address, item.getPlace());
        // The lunar date is prefixed with the Chinese word for lunar calendar and a space.
        helper.setText(R.id.date_lunar, "农历 "+item.getDateLunar());
        helper.setText(R.id.tv_am, item.getTimeToday());
        helper.setText(R.id.tv_person, item.getMan());
        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.content, item.getContent());
    }
}
