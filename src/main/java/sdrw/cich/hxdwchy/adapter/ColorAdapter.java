/*
 * Shows a row of swatches for jxl Colour values, with a tick on the selected one. Selection comes
 * from BaseCheckPositionAdapter and starts at the first entry. styleMode switches between plain
 * tinted swatches and a default icon followed by tinted custom icons.
 */
package sdrw.cich.hxdwchy.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jxl.format.Colour;
import jxl.format.RGB;

import java.util.List;

import sdrw.cich.hxdwchy.R;

public class ColorAdapter extends BaseCheckPositionAdapter<Colour, BaseViewHolder> {

    private final int styleMode;

    public ColorAdapter(List<Colour> data, int styleMode) {
        super(R.layout.item_color, data);
        this.selectedPosition = 0;
        this.styleMode = styleMode;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Colour item) {
        RGB colorItem = item.getDefaultRGB();
        // Turns the colour's default RGB triple into an Android packed colour for the tint filter.
        int color = Color.rgb(colorItem.getRed(), colorItem.getGreen(), colorItem.getBlue());
        ImageView selectedIv = helper.getView(R.id.iv_selected);
        ImageView colorIv = helper.getView(R.id.iv_color);
        int position = getItemPosition(item);
        // In style mode the first entry is shown as the untinted default icon
        if (styleMode != 0) {
            if (position == 0) {
                colorIv.setImageResource(R.mipmap.color_default);
                colorIv.setColorFilter(Color.TRANSPARENT);
            } else {
                colorIv.setImageResource(R.mipmap.color_customize);
                colorIv.setColorFilter(color);
            }
        } else {
            colorIv.setColorFilter(color);
        }
        // INVISIBLE rather than GONE keeps the tick's layout space whether or not it is shown.
        selectedIv.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
    }
}
