/*
 * Lists stored recordings and lets the user play, share or delete one, or start a new recording.
 * Every tap first stores the tapped view (and, for list items, its model) and calls showAd.
 * onViewReady then dispatches on the stored view's id and clears it. The rows are DateModel
 * entries with ly = 1. A delete posts a RefshEvent that reloads the list through onRefreshEvent,
 * and one MediaPlayer is reused for all playback until onDestroy releases it.
 */
package sdrw.cich.hxdwchy.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.adapter.HomeAdapter;
import sdrw.cich.hxdwchy.adapter.HomeChilcAdapter;
import sdrw.cich.hxdwchy.util.FileUtils;
import sdrw.cich.hxdwchy.entity.DateModel;
import sdrw.cich.hxdwchy.entity.LybjModel;
import sdrw.cich.hxdwchy.entity.RefshEvent;

/**
 * 功能：会议录音
 */
public class RecordActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    private HomeAdapter adapter;
    //数据库 录音列表
    private List<DateModel> dateList = new ArrayList<>();

    /**
     * Shared by every item: togglePlay resets it before each new file, onPause resets it, and
     * onDestroy releases it, after which it must not be used.
     */
    private MediaPlayer player = new MediaPlayer();
    /**
     * Path of the file togglePlay last started; comparing it with the requested path tells a pause
     * of the current file apart from a switch to another one.
     */
    private String playingPath = "";

    /**
     * currentModel and clickedView carry the tapped item and button across the ad until onViewReady
     * handles them.
     */
    private LybjModel currentModel = new LybjModel();//adapter 点击的item 的数据
    private View clickedView = null;//adapter 点击的item的 button


    @Override
    protected int getLayoutId() {
        return 2131427374;
    }

    @Override
    protected void initView() {
        topbar.setTitle("会议录音");
        topbar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        // The "new" button also goes through the ad. Its view id, topbar_right_change_button,
        // selects the action in onViewReady.
        topbar.addRightImageButton(2131493066, R.id.topbar_right_change_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedView = view;
                showAd();
            }
        });

        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HomeAdapter(new ArrayList<DateModel>());
        list.setAdapter(adapter);
        adapter.setChildClickListener(new HomeChilcAdapter.ChildClickListener() {
            @Override
            public void onItemClick(View view, LybjModel model, int position) {
                clickedView = view;
                currentModel = model;
                showAd();
            }
        });
        loadRecords();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // Relies on clickedView having been set by one of the two click handlers before
                // showAd; an id not listed here matches no case and nothing runs.
                switch (clickedView.getId()) {
                    case R.id.btn_transcribe://删除
                        confirmDelete();
                        break;
                    case R.id.btn_play://播放
                        togglePlay(currentModel.getPath(),clickedView);
                        break;
                    case R.id.btn_speed://分享
                        FileUtils.shareFile(context,currentModel.getPath());
                        break;
                    case R.id.topbar_right_change_button://新建
                        startActivity(new Intent(context,SoundRecordActivity.class));
                        break;
                }
                clickedView = null;
            }
        });
    }

    // 加载录音记录
    private void loadRecords(){
        //数据库 取出 "ly"=1 的数据即 录音页面添加的数据
        dateList = LitePal.where("ly = ?","1").find(DateModel.class);
        // Reverses the order the query returned before showing it; an empty result gets a fresh
        // empty list, and the empty view set below is shown in that case.
        if (dateList.size() != 0){
            Collections.reverse(dateList);
            adapter.setList(dateList);
        }else {
            adapter.setList(new ArrayList<>());
        }
        adapter.setEmptyView(2131427415);
        adapter.setUseEmpty(true);
    }

    private void onBackClick(View view) { finish(); }

    // 播放录音
    private void togglePlay(String path, View view) {
        // view must be a QMUIAlphaImageButton; this cast runs before the try.
        AppCompatImageButton playbutton = (QMUIAlphaImageButton) view;
        try {
            // Worked cases: if A is playing and A is tapped, A pauses and the button gets the
            // image the completion listener also sets. If A is playing and B is tapped, A pauses,
            // then the player resets and starts B. When nothing is playing, the requested file is
            // reset and started from the beginning.
            if (player.isPlaying()) {
                player.pause();
                if (TextUtils.equals(playingPath, path)) {
                    playbutton.setImageResource(2131492945);
                    return;
                }
            }
            // MediaPlayer accepts setDataSource only in its idle state, so reset must come first;
            // prepare runs synchronously, so a bad path throws here and ends in the failure toast.
            player.reset();
            player.setDataSource(path);
            player.setLooping(false);
            player.prepare();
            //播放完成监听
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    AppCompatImageButton playbutton = (QMUIAlphaImageButton) view;
                    playbutton.setImageResource(2131492945);
                }
            });
            playbutton.setImageResource(2131492943);
            player.start();
            playingPath = path;
        } catch (Exception e) {
            Toast.makeText(context, "播放失败！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    // 是否确认删除相关记录
    private void confirmDelete(){
        androidx.appcompat.app.AlertDialog.Builder normalDialog = new androidx.appcompat.app.AlertDialog.Builder(
                context);
        normalDialog.setTitle("提示")
                .setMessage("是否确定删除？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // date表
                        DateModel dateModel = LitePal.where("date = ?", currentModel.getDate()).findFirst(DateModel.class);
                        if (LitePal.where("date = ?", currentModel.getDate()).find(LybjModel.class).size() == 1) {
                            if (dateModel.getSx() == 1 || dateModel.getWz() == 1){
                                dateModel.setLy(0);
                                dateModel.save();
                            }else {
                                dateModel.delete();
                            }
                        }
                        currentModel.delete();
                        FileUtils.deleteFile(currentModel.getPath());
                        // A RefshEvent of type 1 makes loadRecords run again in onRefreshEvent.
                        EventBus.getDefault().post(new RefshEvent(1));
                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * 接收刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefshEvent event) {
        if (event.getType()==1)loadRecords();
    }

    @Override
    public void onPause() {
        // Pausing and resetting stops playback when the screen is left; because of the reset, the
        // next play tap starts the file from the beginning.
        if (player.isPlaying()){
            player.pause();
            player.reset();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }

}
