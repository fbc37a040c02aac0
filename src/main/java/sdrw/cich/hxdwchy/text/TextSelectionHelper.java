/*
 * Contains static view helpers. disableTextSelection stops long-press selection and the text
 * action menu on an EditText. On each touch-down it also uses reflection to switch off the
 * framework Editor's insertion and selection handles. toMeasureSpec turns a layout size into a
 * measure spec for manual measuring. Each step that could fail is wrapped so that errors are only
 * printed.
 */
package sdrw.cich.hxdwchy.text;

import android.annotation.SuppressLint;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 文本选择
 */
public class TextSelectionHelper {

    /**
     * 禁用选择
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void disableTextSelection(final EditText editText) {
        // A null EditText is ignored, so callers need not check for it.
        if (editText == null) {
            return;
        }
        try {
            // Consuming the long click and turning off long-clickable blocks the usual
            // press-and-hold that starts selection.
            editText.setOnLongClickListener(v -> true);
            editText.setLongClickable(false);
            editText.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Runs on every touch-down, because the handle flags are set on the Editor
                    // object.
                    hideInsertionControllers(editText);
                }
                return false;
            });
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Returning false here means no selection action mode is created, so no copy
                    // or paste toolbar appears.
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes other than WRAP_CONTENT become EXACTLY specs, so 300 gives an exact 300. WRAP_CONTENT
     * (−2) becomes UNSPECIFIED, and its size is the low 30 bits of −2, which is 1073741822.
     */
    public static int toMeasureSpec(int size) {
        int mode = View.MeasureSpec.EXACTLY;
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        }
        size = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
        return size;
    }

    private static void hideInsertionControllers(final EditText editText) {
        try {
            // Reads TextView's private mEditor field by reflection. The flags below are set on
            // that object.
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);
            Class editorClass = Class.forName("android.widget.Editor");
            // disable the insertion handle
            Field mInsertionControllerEnabled = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabled.setAccessible(true);
            mInsertionControllerEnabled.set(editor, false);
            // disable the selection handles
            Field mSelectionControllerEnabled = editorClass.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabled.setAccessible(true);
            mSelectionControllerEnabled.set(editor, false);
        } catch (Exception e) {
            // Any reflection failure, such as a field that does not exist, is caught and printed,
            // and the text field keeps its default handles.
            e.printStackTrace();
        }
    }
}
