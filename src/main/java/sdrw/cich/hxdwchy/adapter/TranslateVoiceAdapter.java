/*
 * Shows translation pairs of original text and translation. Each TranslateVoiceModel chooses its
 * own row layout through its view type.
 */
package sdrw.cich.hxdwchy.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.entity.TranslateVoiceModel;

public class TranslateVoiceAdapter extends BaseQuickAdapter<TranslateVoiceModel, BaseViewHolder> {
    public TranslateVoiceAdapter(@Nullable List<TranslateVoiceModel> data) {
        super(R.layout.item_voice_translate, data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The view type is the row layout itself (see getDefItemViewType).
        return createBaseViewHolder(parent, viewType);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TranslateVoiceModel item) {
        QMUILinearLayout linearLayout = helper.getView(R.id.ll);
        // Rounds the row's QMUI container to 10 dp corners on every bind; dp2px converts that
        // value to pixels for the screen density.
        linearLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 10));
        helper.setText(R.id.tv1, item.getContent());
        helper.setText(R.id.tv2, item.getTranslation());
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The returned value is used as a layout resource, so every layout a model can return must
        // contain ll, tv1 and tv2 for convert.
        return getItem(position).getViewType();
    }
}
