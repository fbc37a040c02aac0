/*
 * Runs a meeting-log screen: a form with title, time and description fields, and a horizontal list
 * of saved LogModel records kept in LitePal. Saving and opening a record are deferred: the click
 * sets pendingAction or selectedLog and calls showAd(), and handlePendingAction, posted from
 * onViewReady, carries out the action. A long press asks for confirmation and then deletes the
 * record from both the database and the adapter. The list is reloaded newest first in initView, in
 * onResume and after each save.
 */
package sdrw.cich.hxdwchy.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import org.litepal.LitePal;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.activity.LogActivity;
import sdrw.cich.hxdwchy.ad.AdFragment;
import sdrw.cich.hxdwchy.adapter.MeetHorAdapter;
import sdrw.cich.hxdwchy.entity.LogModel;

public class LogFragment extends AdFragment {

    /**
     * These fields are filled by LogFragment_ViewBinding, which finds each view by the same id.
     */
    @BindView(R.id.jd)
    RecyclerView rv;
    @BindView(R.id.f7)
    EditText etDes;
    @BindView(R.id.fk)
    EditText etTitle;
    @BindView(R.id.fj)
    EditText etTime;
    @BindView(R.id.hu)
    TextView num;
    @BindView(R.id.fe)
    FrameLayout flFeed;
    @BindView(R.id.l9)
    QMUIAlphaImageButton qibSave;
    @BindView(R.id.lb)
    QMUIAlphaImageButton qibClear;

    private MeetHorAdapter logAdapter;
    private List<LogModel> logs;
    // 5 saves the entered log; -1 opens the selected log
    private int pendingAction = -1;
    /**
     * The record tapped last; it is opened when handlePendingAction runs with no save pending, and
     * cleared afterwards.
     */
    private LogModel selectedLog;

    /**
     * Returning true consumes the long press, so the item click listener does not also fire and
     * open the record.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setMessage("确定要删除吗？");
        builder.addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> deleteLog(position, dialog, index)).show();
        return true;
    }

    /**
     * Deletes the database row by the item's id before removing the adapter row at position,
     * because the item is read from the adapter and would be gone after removeAt.
     */
    private void deleteLog(int position, QMUIDialog dialog, int which) {
        LitePal.delete(LogModel.class, logAdapter.getItem(position).getId());
        logAdapter.removeAt(position);
        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    private void loadLogs() {
        // Ordering by id descending puts the newest saved record first in the list.
        logs = LitePal.order("id desc").find(LogModel.class);
        logAdapter.setList(logs);
    }

    private void handlePendingAction() {
        if (pendingAction == -1) {
            if (selectedLog != null) {
                LogActivity.launch(context, selectedLog);
            }
        } else if (pendingAction == 5) {
            // pendingAction is reset before the checks, because a failed check returns early and
            // skips the reset at the end of the method.
            pendingAction = -1;
            String title = etTitle.getText().toString().trim();
            String time = etTime.getText().toString().trim();
            String des = etDes.getText().toString().trim();
            // Title and time are required, each with its own error tip; the description may be
            // empty.
            if (TextUtils.isEmpty(title)) {
                showErrorTip(flFeed, "请输入会议主题");
                return;
            } else if (TextUtils.isEmpty(time)) {
                showErrorTip(flFeed, "请输入会议进行时间");
                return;
            } else {
                LogModel log = new LogModel();
                log.setTitle(title);
                log.setTime(time);
                log.setContent(des);
                log.save();
                etDes.setText("");
                etTitle.setText("");
                etTime.setText("");
                showSuccessTip(flFeed, "已保存记录");
                // Reloading the list puts the new record first, since records are ordered by id
                // descending.
                loadLogs();
            }
        }
        selectedLog = null;
        pendingAction = -1;
    }

    private void onSaveClicked(View view) {
        pendingAction = 5;
        showAd();
    }

    private void onClearClicked(View view) {
        etDes.setText("");
    }

    /**
     * Only records the selection; pendingAction is left unchanged, so with the usual value of -1
     * the record opens once onViewReady runs.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedLog = logAdapter.getItem(position);
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return 2131427375;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
        qibSave.setOnClickListener(view -> onSaveClicked(view));
        qibClear.setOnClickListener(view -> onClearClicked(view));
        etDes.addTextChangedListener(new TextWatcher() {


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current description length against 1000, for example "12/1000".
                num.setText(etDes.getText().length() + "/1000");
            }


            public void afterTextChanged(Editable s) {

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        logAdapter = new MeetHorAdapter();
        rv.setAdapter(logAdapter);
        logAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        logAdapter.setOnItemLongClickListener((adapter, view, position) ->
                onItemLongClick(adapter, view, position));
        // Takes a layout resource id that the adapter shows when the list is empty.
        logAdapter.setEmptyView(2131427416);
        // This must come after the adapter is created, because loadLogs calls setList on it.
        loadLogs();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the fragment resumes, not just when it is
        // first created.
        loadLogs();
    }

    @Override
    protected void onViewReady() {
        flFeed.post(() -> handlePendingAction());
    }
}
