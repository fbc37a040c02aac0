/*
 * Settings screen that shows a feed ad, a switch icon for personalized ads, and rows that open the
 * feedback, privacy policy, user agreement and about pages. initView paints the switch from the
 * stored preference, and viewClick keeps the icon and the preference in step on each tap while
 * sending the other taps to their screens by view id.
 */
package sdrw.cich.hxdwchy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.activity.AboutActivity;
import sdrw.cich.hxdwchy.activity.FeedbackActivity;
import sdrw.cich.hxdwchy.activity.PrivacyActivity;
import sdrw.cich.hxdwchy.ad.AdFragment;
import sdrw.cich.hxdwchy.ad.AdPreferences;

/**
 * @目的：设置页
 */
public class SetFragment extends AdFragment {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;

    /**
     * 获得资源文件的Id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        // The icon has to match the stored flag each time the view is built, because the toggle in
        // viewClick reads the flag, not the icon, to decide which way to switch.
        qibPersonalizedAd.setImageResource(AdPreferences.isPersonalizedAdEnabled() ? R.mipmap.icon_on : R.mipmap.icon_off);
        showFeedAd(flFeed);
    }

    @OnClick({R.id.qib_personalized_ad, R.id.tv_feedback, R.id.tv_privacy, R.id.tv_agreement, R.id.tv_about})
    public void viewClick(View view) {
        // Only the feedback and about rows set this. It stays null for the toggle and for the two
        // PrivacyActivity rows, which launch through their own start helper, so the check at the
        // end starts at most one activity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.qib_personalized_ad:
                // Whatever the flag is now, it is replaced by its opposite, so a tap while it is
                // enabled turns it off and the next tap turns it back on.
                if (AdPreferences.isPersonalizedAdEnabled()) {

                    qibPersonalizedAd.setImageResource(R.mipmap.icon_off); //关闭个性化广告
                    AdPreferences.setPersonalizedAdEnabled(false);
                    Toast.makeText(context, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qibPersonalizedAd.setImageResource(R.mipmap.icon_on); //开启个性化广告
                    AdPreferences.setPersonalizedAdEnabled(true);
                    Toast.makeText(context, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_feedback: //反馈页面
                intent = new Intent(context, FeedbackActivity.class);
                break;
            case R.id.tv_privacy: //隐私协议-字段0
                PrivacyActivity.start(context, 0);
                break;
            case R.id.tv_agreement: //用户协议-字段1
                PrivacyActivity.start(context, 1);
                break;
            case R.id.tv_about: //关于我们页面
                intent = new Intent(context, AboutActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
