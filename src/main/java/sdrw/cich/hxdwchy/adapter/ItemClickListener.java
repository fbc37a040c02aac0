package sdrw.cich.hxdwchy.adapter;

import android.view.View;

import java.util.ArrayList;

import sdrw.cich.hxdwchy.entity.SxbjModel;

/**
 * A tap on a handwriting picture: the day's pictures and the tapped one's position.
 */
public interface ItemClickListener {
    /**
     * position indexes list.
     */
    void onItemClick(View view, ArrayList<SxbjModel> list, int position);
}
