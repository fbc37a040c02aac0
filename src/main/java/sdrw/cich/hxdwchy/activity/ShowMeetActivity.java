/*
 * Edits and lists meeting records stored as LogModel rows. Saving and opening a record both go
 * through showAd. The click handler sets pendingAction or stores selectedLog, and
 * processPendingAction, posted from onViewReady, then does the deferred save or opens the record
 * with LogActivity and clears both fields. The horizontal list is reloaded from the database,
 * newest id first, at start, on resume and after each save. Long-pressing an item asks for
 * confirmation and then deletes it directly.
 */
package sdrw.cich.hxdwchy.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import org.litepal.LitePal;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.adapter.MeetHorAdapter;
import sdrw.cich.hxdwchy.entity.LogModel;

public class ShowMeetActivity extends AdActivity{

    @BindView(R.id.rv)
    RecyclerView rv;//会议记录列表
    @BindView(R.id.et_des)
    EditText etDes;//记录内容
    @BindView(R.id.qib_save)
    QMUIAlphaImageButton qibSave;//保存
    @BindView(R.id.tv_num)
    TextView tvNum;//字数
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;//top
    @BindView(R.id.qib_clear)
    QMUIAlphaImageButton qibClear;//清空
    @BindView(R.id.et_title)
    EditText etTitle;//会议主题
    @BindView(R.id.et_time)
    EditText etTime;//会议进行时间

    private MeetHorAdapter adapter;
    private List<LogModel> logs;//数据库日志
    private LogModel selectedLog;
    /**
     * processPendingAction checks this before selectedLog, so a pending save takes priority over a
     * tapped record.
     */
    private int pendingAction = -1; // -1表示无待处理操作, 5表示保存


    // 广告结束后处理待执行的操作：保存记录或打开选中的记录
    private void processPendingAction() {
        if (pendingAction != -1) {
            // Only the save code is handled; any other value that is not -1 goes straight to the
            // reset at the end.
            if (pendingAction == 5) {
                // Cleared before validation because an empty title or time returns early and skips
                // the reset at the end; clearing here keeps the save from running again after the
                // next ad.
                pendingAction = -1;
                String title = etTitle.getText().toString().trim();
                String time = etTime.getText().toString().trim();
                String content = etDes.getText().toString().trim();
                // Title and time are required; content may be empty.
                if (TextUtils.isEmpty(title)) {
                    showErrorTip(topBar, "请输入会议主题");
                    return;
                }
                if (TextUtils.isEmpty(time)) {
                    showErrorTip(topBar, "请输入会议进行时间");
                    return;
                }
                // 保存日志到数据库
                LogModel model = new LogModel();
                model.setTitle(title);
                model.setTime(time);
                model.setContent(content);
                model.save();
                // 清空输入框
                etDes.setText("");
                etTitle.setText("");
                etTime.setText("");
                showSuccessTip(topBar, "已保存记录");
                loadLogs();
            }
        } else {
            // With no pending save, a record tapped before showAd is opened; if none was tapped,
            // nothing happens.
            if (selectedLog != null) LogActivity.launch(context, selectedLog);
        }
        pendingAction = -1; // 重置待处理操作标识
        selectedLog = null;
    }

    @Override
    protected int getLayoutId() {
        return 2131427375;
    }

    @Override
    protected void initView() {

        // 顶部标题 左回退
        topBar.setTitle("会议记录");
        topBar.addLeftBackImageButton().setOnClickListener(v->onBackClick(v));
        qibSave.setOnClickListener(v -> onSaveClick(v));
        qibClear.setOnClickListener(v -> onClearClick(v));

        // 输入文字触发
        etDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 显示已输入字数
                int length = etDes.getText().length();
                // Shows the current length, e.g. typing "abc" gives 3/1000; the 1000 is only
                // displayed, not enforced by this listener.
                tvNum.setText(length+"/1000");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //加载 会议记录数据列表

        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MeetHorAdapter();
        rv.setAdapter(adapter);
        // 点击记录进入日志查看
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> onItemClick(clickedAdapter, view, position));
        // 长按出现删除选择
        adapter.setOnItemLongClickListener((clickedAdapter, view, position) -> onItemLongClick(clickedAdapter, view, position));
        // 空布局
        adapter.setEmptyView(2131427415);
        loadLogs();

    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        topBar.post(()->processPendingAction());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity's views once the base onCreate has run.
        ButterKnife.bind(this); // 绑定控件
    }
    @Override
    public void onResume() {
        super.onResume();
        // 重新加载日志数据
        loadLogs();
    }
    private void onBackClick(View view) {
        finish();
    }
    private void onSaveClick(View view) {
        pendingAction = 5; // 设置待处理操作为保存
        showAd();
    }
    private void onClearClick(View view) {
        etDes.setText("");
    }
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Only stores the tapped item; processPendingAction opens it after the ad.
        selectedLog = this.adapter.getItem(position); // 更新选中的日志项
        showAd();
    }
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setMessage("确定要删除吗？");
        builder.addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    deleteLog(position, dialog, index);
                })
                .show();
        // Returning true marks the long press as handled.
        return true;
    }
    private void deleteLog(int position, QMUIDialog dialog, int index) {
        // Deletes the row by its id, then removes the same position from the adapter without a
        // reload; position is the one captured at long-press time.
        LitePal.delete(LogModel.class, adapter.getItem(position).getId());
        adapter.removeAt(position);
        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
    private void loadLogs() {
        // Sorted by id in descending order, so with ids 1, 2 and 3 the list shows 3, 2, 1 and the
        // most recently saved record comes first.
        logs = LitePal.order("id desc").find(LogModel.class);
        adapter.setList(logs);
    }
}
