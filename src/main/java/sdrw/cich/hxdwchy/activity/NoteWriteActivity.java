/*
 * Lists DateModel groups marked with sx = 1 and lets the user open the paint screen or a picture's
 * details, each only after an ad. A click records a pending action and calls showAd. When
 * onViewReady fires, handlePendingAction runs that action and clears it. A RefshEvent of type 3
 * reloads the list.
 */
package sdrw.cich.hxdwchy.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.adapter.Tab3Adapter;
import sdrw.cich.hxdwchy.adapter.tab3childAdapter;
import sdrw.cich.hxdwchy.entity.DateModel;
import sdrw.cich.hxdwchy.entity.RefshEvent;
import sdrw.cich.hxdwchy.entity.SxbjModel;

public class NoteWriteActivity extends AdActivity {

    @BindView(2131231387)
    QMUITopBarLayout topbar;
    @BindView(2131231034)
    RecyclerView list;

    private List<DateModel> dateList = new ArrayList<>();

    private Tab3Adapter mAdapter;

    // Action run once the ad closes: 1 opens the paint screen, 2 opens the image details
    private ArrayList<SxbjModel> pendingItems = null;
    /**
     * Index into pendingItems for action 2; it is -1 when nothing is pending.
     */
    private int pendingIndex = -1;
    private int pendingAction = -1;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Reversing the query result shows the rows in the opposite order to how LitePal returned
     * them; an empty result still gets a fresh list so the empty layout appears.
     */
    private void loadDates() {
        dateList = LitePal.where("sx = ?", "1").find(DateModel.class);
        if (dateList.size() == 0) {
            mAdapter.setList(new ArrayList<>());
        } else {
            Collections.reverse(dateList);
            mAdapter.setList(dateList);
        }
        mAdapter.setEmptyView(2131427415);
        mAdapter.setUseEmpty(true);
    }

    /**
     * Any value other than 1 or 2, including the reset -1, does nothing, and the reset stops a
     * later onViewReady from repeating the last action.
     */
    private void handlePendingAction() {
        switch (pendingAction) {
            case 1:
                Intent intent = new Intent();
                intent.setClass(context, PaintActivity.class);
                startActivity(intent);
                break;
            case 2:
                ImageDetailsActivity.starter.start(context, pendingIndex, pendingItems);
                break;
        }
        pendingAction = -1;
        pendingIndex = -1;
        pendingItems = null;
    }

    @Override
    protected int getLayoutId() {
        return 2131427369;
    }

    @Override
    protected void initView() {
        topbar.setTitle("明星");
        // The second setTitle replaces the first, so only this title is shown.
        topbar.setTitle("手写笔记");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        //手写
        topbar.addRightImageButton(2131493066, 2131231382).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 1;
                showAd();
            }
        });


        list.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new Tab3Adapter(new ArrayList<>());
        list.setAdapter(mAdapter);
        // The adapter hands over the tapped group's child list and the position within it, which
        // are kept until the ad finishes.
        mAdapter.setChildClickListener(new sdrw.cich.hxdwchy.adapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, ArrayList<SxbjModel> childList, int position) {
                pendingItems = childList;
                pendingIndex = position;
                pendingAction = 2;
                showAd();
            }
        });

        loadDates();
    }


    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Posting to the top bar defers the action to a later pass of the main thread's message
        // queue instead of running it inside onViewReady.
        topbar.post(this::handlePendingAction);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefshEvent event) {
        // Other event types are ignored here.
        if (event.getType() == 3) {
            loadDates();
        }
    }
}
