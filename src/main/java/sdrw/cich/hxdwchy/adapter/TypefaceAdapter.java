/*
 * Offers a fixed list of typefaces from TypefaceModel, with each row previewing its name in its
 * own font. The first row is selected at start. Selection moves through BaseCheckPositionAdapter,
 * which rebinds the old and new rows so their styles swap.
 */
package sdrw.cich.hxdwchy.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import sdrw.cich.hxdwchy.App;
import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.entity.TypefaceModel;

public class TypefaceAdapter extends BaseCheckPositionAdapter<TypefaceModel,BaseViewHolder>{
    public TypefaceAdapter() {
        super(R.layout.item_typeface, TypefaceModel.getTypefaceData());
        this.selectedPosition=0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TypefaceModel item) {
        TextView nameView = helper.getView(R.id.tv_typeface);
        nameView.setText(item.getName());
        // Loads the font file from the app's assets on every bind, using a path relative to the
        // assets folder.
        Typeface typeface = Typeface.createFromAsset(App.getInstance().getAssets(), item.getTypefacePath());
        nameView.setTypeface(typeface);
        int color;
        // The selected row gets the selected background with white text; any other row gets the
        // unselected background with color_main text.
        if (getItemPosition(item) == selectedPosition) {
            helper.setBackgroundResource(R.id.tv_typeface, R.drawable.bg_btn_selected_1);
            color = R.color.white;
        } else {
            helper.setBackgroundResource(R.id.tv_typeface, R.drawable.bg_btn_unselected_1);
            color = R.color.color_main;
        }
        helper.setTextColorRes(R.id.tv_typeface, color);
    }
}
