/*
 * Supplies a fixed list of pre-built fragments to a ViewPager2 hosted inside a parent fragment,
 * with the page count equal to the list size.
 */
package sdrw.cich.hxdwchy.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import sdrw.cich.hxdwchy.base.BaseFragment;

public class FragmentAdapter2 extends FragmentStateAdapter {
    private ArrayList<BaseFragment> fragments;

    protected FragmentAdapter2(Fragment fragment, ArrayList<BaseFragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }



    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance for the position rather than building a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
