/*
 * Collects a feedback description and a phone number. The submit button is wired by the binding
 * class through @OnClick. Submitting is refused only when both fields are blank. Otherwise a toast
 * confirms and the screen closes, and the typed text is not used further here.
 */
package sdrw.cich.hxdwchy.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.ad.AdActivity;

/**
 * 意见反馈
 */
public class FeedbackActivity extends AdActivity {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;

    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;

    @OnClick(R.id.btn_submit)
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Blank means empty after trim, so input of only spaces counts as missing. Filling
            // either field is enough to submit.
            case R.id.btn_submit:
                String description = editDes.getText().toString();
                String phone = editPhone.getText().toString();
                if (description.trim().isEmpty() && phone.trim().isEmpty()) {
                    Toast.makeText(context, "未输入评价及联系方式", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "已提交", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return 2131427360;
    }

    @Override
    protected void initView() {
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        // The numbers are resource ids handed to the QMUI top bar. The button just finishes the
        // activity.
        topBar.addLeftImageButton(2131492865, 2131231382).setOnClickListener(v -> onBackClick(v));
    }
}
