/*
 * Launch screen that either forwards straight to LauncherActivity or waits for the answer to the
 * privacy dialog first.
 */
package sdrw.cich.hxdwchy.activity;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.base.BaseActivity;
import sdrw.cich.hxdwchy.view.PrivacyDialog;

/**
 * @Des：启动页
 */
public final class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        // A false return means no answer is awaited, so the screen forwards at once; otherwise
        // accepting forwards and refusing just closes. Every path finishes this activity so back
        // does not return here.
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onYesClick() {
                AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
                finish();
            }

            @Override
            public void onNoClick() {
                finish();
            }
        })) {
            AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
            finish();
        }
    }
}
