/*
 * Base for lists with one selected row. selectedPosition holds the chosen index, with -1 meaning
 * none, and subclasses compare it with each row's position in convert to draw the selected state.
 */
package sdrw.cich.hxdwchy.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    protected int selectedPosition = -1;


    public BaseCheckPositionAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }


    /**
     * Finds the item in the current data and selects it only when its position lies between 0 and
     * count-1.
     */
    public void selectItem(T item) {
        int pos = getItemPosition(item);
        if (pos >= 0 && pos < getItemCount()) {
            selectPosition(pos);
        }
    }

    /**
     * Returns false without redrawing when the position is already selected or lies past the last
     * item. Otherwise it rebinds the old and new rows: moving from 2 to 5 refreshes rows 2 and 5
     * and returns true.
     */
    public boolean selectPosition(int position) {
        if (selectedPosition == position) return false;
        if (position > getItemCount() - 1) return false;

        int last = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(last);
        notifyItemChanged(selectedPosition);
        return true;
    }
}
