/*
 * Binds each Main1Model as a file row showing its name, plus the modification date and formatted
 * size of the file at its path, both read through FileInfoUtils.
 */
package sdrw.cich.hxdwchy.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.FileInfoUtils;

import java.io.File;
import java.util.List;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.entity.Main1Model;

public class WdbgAadapter extends BaseQuickAdapter<Main1Model, BaseViewHolder> {
    public WdbgAadapter(@Nullable List<Main1Model> data) {
        super(R.layout.item_wdbg, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Main1Model item) {
        helper.setText(R.id.name, item.getName());
        // Both values are read from the file system on each bind.
        helper.setText(R.id.tv_time, FileInfoUtils.getModifiedDate(item.getPath()));
        helper.setText(R.id.tv_size, FileInfoUtils.getFormattedSize(new File(item.getPath())));
    }
}
