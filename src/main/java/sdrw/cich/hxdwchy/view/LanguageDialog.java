package sdrw.cich.hxdwchy.view;

import android.content.Context;
import android.content.DialogInterface;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

import sdrw.cich.hxdwchy.entity.LanguageModel;

/**
 * A list of languages to pick from, in list order; a pick leaves the dialog open until the listener
 * dismisses it.
 */
public class LanguageDialog extends QMUIDialog.MenuDialogBuilder {

    public LanguageDialog(Context context) {
        super(context);
    }

    public LanguageDialog addItems(List<LanguageModel> languages, DialogInterface.OnClickListener listener) {
        // Items are added in list order, so the listener's which value is the index into
        // languages.
        for (LanguageModel language : languages) {
            addItem(language.getTitle(), listener);
        }
        return this;
    }
}
