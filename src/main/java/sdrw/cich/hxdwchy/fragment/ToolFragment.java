/*
 * Tool screen with a feed ad, a word search box and two buttons that open the photograph and voice
 * translation screens. No action runs at once: a tap records it in pendingAction and calls showAd.
 * onViewReady then posts performPendingAction, which starts the matching screen and clears the
 * record.
 */
package sdrw.cich.hxdwchy.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.activity.PhotographActivity;
import sdrw.cich.hxdwchy.activity.TranslateVoiceActivity;
import sdrw.cich.hxdwchy.activity.WordQueryActivity;
import sdrw.cich.hxdwchy.ad.AdFragment;

public class ToolFragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;

    /**
     * -1 means nothing is pending, 1 means a word search, and any other value is the id of the
     * tapped qib_0 or qib_1 button.
     */
    private int pendingAction = -1;
    private String searchKeyword;

    /**
     * 获得资源文件的Id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        showFeedAd(flFeed);

        qibSearch.setOnClickListener((view) -> {
            // The keyword is read when the button is tapped and kept in the field, because the
            // search itself runs later from performPendingAction.
            searchKeyword = etSearch.getText().toString();
            QMUIKeyboardHelper.hideKeyboard(etSearch);
            // An empty box shows a message and records no action, so no ad is shown and nothing
            // opens.
            if (TextUtils.isEmpty(searchKeyword)) {
                showMessage("未输入关键词");
            } else {
                pendingAction = 1; // 查询动作
                showAd();
            }
        });
    }

    @OnClick({R.id.qib_0, R.id.qib_1})
    public void onClick(View view) {
        pendingAction = view.getId();
        showAd();
    }

    @Override
    protected void onViewReady() {
        // The action is posted to run after the current layout pass instead of running directly
        // inside onViewReady.
        flFeed.post(() -> {
            performPendingAction();
        });
    }

    private void performPendingAction() {
        if (pendingAction != -1) {
            Intent intent=null;
            switch (pendingAction) {
                case 1:
                    WordQueryActivity.Companion.start(context, searchKeyword);
                    break;
                case R.id.qib_0:
                    intent = new Intent(context, PhotographActivity.class);
                    startActivity(intent);
                    break;
                case R.id.qib_1:
                    intent = new Intent(context, TranslateVoiceActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
        // The reset runs whether or not an action matched, so a later onViewReady with no new tap
        // opens nothing.
        pendingAction = -1;
    }
}
