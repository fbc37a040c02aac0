/*
 * Builds the main screen's seven tabs. Each fragment is created with its title, both lists go to a
 * FragmentAdapter on the ViewPager, and the TabLayout is then linked to the pager so the tab bar
 * and the pages stay in step.
 */
package sdrw.cich.hxdwchy;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.adapter.FragmentAdapter;
import sdrw.cich.hxdwchy.base.BaseFragment;
import sdrw.cich.hxdwchy.fragment.ArticleFragment;
import sdrw.cich.hxdwchy.fragment.HomeFragment;
import sdrw.cich.hxdwchy.fragment.LogFragment;
import sdrw.cich.hxdwchy.fragment.MeetFragment;
import sdrw.cich.hxdwchy.fragment.SetFragment;
import sdrw.cich.hxdwchy.fragment.ToolFragment;
import sdrw.cich.hxdwchy.fragment.TranslateFragment;

/**
 * The main screen: one tab per part of the app, in a pager with a tab bar.
 */
public class MainActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // fragments and titles are parallel lists: each title sits at its fragment's index, so
        // adding or reordering a tab means changing both lists together.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        fragments.add(new HomeFragment());
        titles.add("文本翻译");
        fragments.add(new TranslateFragment());
        titles.add("翻译");
        fragments.add(new ToolFragment());
        titles.add("工具");
        fragments.add(new ArticleFragment());
        titles.add("文章");
        fragments.add(new LogFragment());
        titles.add("会议记录");
        fragments.add(new MeetFragment());
        titles.add("办公");
        fragments.add(new SetFragment());
        titles.add("设置");
        ViewPager viewPager = findViewById(R.id.view_pager);
        // A limit equal to the tab count (7) keeps every tab's fragment alive once created, so
        // switching tabs does not rebuild their views; the cost is that all seven stay in memory.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Fills the tab bar from the pager's adapter and keeps the selected tab and the shown page
        // matched in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }
}
