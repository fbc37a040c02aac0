/*
 * Shows a plain list dialog with three labelled choices and forwards a tap to the matching
 * listener method.
 */
package sdrw.cich.hxdwchy.view;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The choices for a saved file: rename, delete or share.
 */
public class EditDialog {

    public interface OnClickBottomListener {
        void onRenameClick();

        void ondelClick();

        void onshareClick();
    }

    public static void showdialog(Activity activity, OnClickBottomListener listener) {
        // The order must match the labels, since the tapped index picks the action: 0 rename, 1
        // delete, 2 share.
        Runnable[] actions = {listener::onRenameClick, listener::ondelClick, listener::onshareClick};
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"重命名", "删除", "分享"}, (dialog, which) -> actions[which].run())
                .show();
    }
}
