/*
 * Base for tabs. onCreateView takes the host activity as context, inflates the layout without
 * attaching it, and binds ButterKnife to the fragment and that view. onViewCreated then calls
 * initView, so bound views are ready there. onDestroyView unbinds, because the view can be
 * destroyed and recreated while the fragment lives on; initView then runs again for the new view.
 */
package sdrw.cich.hxdwchy.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every tab: inflates getLayoutId(), binds the views, then calls initView() once the view
 * exists.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity context;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // requireActivity() throws when the fragment is not attached, but onCreateView runs only
        // while it is attached.
        context = requireActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void showErrorTip(View view, String message) {
        BaseActivity.showTip(context, view, message, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    public void showSuccessTip(View view, String message) {
        BaseActivity.showTip(context, view, message, QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
