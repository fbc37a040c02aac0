/*
 * Shows a fixed layout with no setup, and on view destruction clears a view cache map if one
 * exists.
 */
package sdrw.cich.hxdwchy.fragment;

import java.util.HashMap;

import sdrw.cich.hxdwchy.base.BaseFragment;

public final class BlankFragment extends BaseFragment {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return 2131427418;
    }

    @Override
    protected void initView() {
    }

    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        // The null check lets onDestroyView finish when no cache exists.
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
