package sdrw.cich.hxdwchy.view;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The choices for a sheet cell tapped a second time: copy, cut, paste or delete.
 */
public class Editbgdialog {

    public interface OnClickBottomListener {
        void oncopyClick();

        void oncutClick();

        void onqpasteClick();

        void ondelClick();
    }

    public static void showdialog(Activity activity, OnClickBottomListener listener) {
        // This has the same order as the four labels (copy, cut, paste, delete). The tapped index
        // runs the action at that position, so both arrays must change together.
        Runnable[] actions = {listener::oncopyClick, listener::oncutClick, listener::onqpasteClick,
                listener::ondelClick};
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"复制", "剪切", "粘贴", "删除"}, (dialog, which) -> actions[which].run())
                .show();
    }
}
