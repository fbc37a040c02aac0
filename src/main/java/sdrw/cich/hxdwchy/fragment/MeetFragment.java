/*
 * Shows a menu of six buttons, each opening its own activity, with a feed ad in the container. A
 * click stores the button's id and calls showAd(); openPendingTarget, posted from onViewReady,
 * maps that id to an activity, starts it and clears the stored id.
 */
package sdrw.cich.hxdwchy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.activity.CalenderActivity;
import sdrw.cich.hxdwchy.activity.ModifyExcelActivity;
import sdrw.cich.hxdwchy.activity.NoteWriteActivity;
import sdrw.cich.hxdwchy.activity.RecordActivity;
import sdrw.cich.hxdwchy.activity.ShowMeetActivity;
import sdrw.cich.hxdwchy.activity.WdbgActivity;
import sdrw.cich.hxdwchy.ad.AdFragment;

public class MeetFragment extends AdFragment {

    @BindView(R.id.fe)
    FrameLayout flFeed;

    /**
     * -1 means that no button click is waiting to be handled.
     */
    private int pendingViewId = -1;

    /**
     * MeetFragment_ViewBinding attaches this method to all six ids listed in the annotation.
     */
    @OnClick({R.id.ly, R.id.gw, R.id.gx, R.id.gy, R.id.gz, R.id.lq})
    public void onClick(View view) {
        pendingViewId = view.getId();
        showAd();
    }

    // Opens the screen for the button clicked last, then clears it
    private void openPendingTarget() {
        if (pendingViewId == -1) {
            pendingViewId = -1;
            return;
        }
        Intent intent = null;
        // An id not listed here leaves intent null, so nothing is started.
        switch (pendingViewId) {
            case R.id.gw:
                intent = new Intent(context, ShowMeetActivity.class);
                break;
            case R.id.gx:
                intent = new Intent(context, NoteWriteActivity.class);
                break;
            case R.id.gy:
                intent = new Intent(context, CalenderActivity.class);
                break;
            case R.id.gz:
                intent = new Intent(context, ModifyExcelActivity.class);
                break;
            case R.id.lq:
                intent = new Intent(context, WdbgActivity.class);
                break;
            case R.id.ly:
                intent = new Intent(context, RecordActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
        // Clearing the id stops a later onViewReady from opening the same screen again.
        pendingViewId = -1;
    }

    @Override
    protected int getLayoutId() {
        return 2131427420;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
    }

    @Override
    protected void onViewReady() {
        // Posting runs the pending navigation on the UI thread after onViewReady returns.
        flFeed.post(() -> openPendingTarget());
    }
}
