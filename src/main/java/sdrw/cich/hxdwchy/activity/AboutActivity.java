/*
 * Shows a fixed about screen. initView titles the top bar, adds a back button that closes the
 * screen, sets a fixed version label and makes the link view open IcpActivity. The bound view
 * fields must already be filled when initView runs, because it uses them directly.
 */
package sdrw.cich.hxdwchy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.id)
    TextView icpLink;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return 2131427356;
    }

    @Override
    protected void initView() {
        topBar.setTitle("关于我们").setTextColor(Color.BLACK);
        // The two numbers are resource ids passed straight to the QMUI top bar. The button's only
        // action is to finish this activity.
        topBar.addLeftImageButton(2131492865, 2131231380).setOnClickListener(v -> onBackClick(v));

        version.setText("V1.0.0");
        // Opens IcpActivity on each tap and passes no extras. This screen stays on the back stack
        // under it.
        icpLink.setOnClickListener(v -> openIcp(v));
    }

    private void openIcp(View view) {
        startActivity(new Intent(context, IcpActivity.class));
    }
}
