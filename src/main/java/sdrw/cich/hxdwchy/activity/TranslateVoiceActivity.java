/*
 * Runs a hold-to-talk voice translation screen between Chinese and English. initView builds the
 * result list and a TransAsrClient whose listener turns each result into a new list row or back
 * into the idle view, and setupListeners wires the language radio group and the record button.
 * Pressing the button checks audio and storage permissions, opens a recording dialog titled with
 * the chosen label and starts recognition in the order set by the second radio button. Releasing
 * the button dismisses the dialog and stops recognition. The dialog field links a press to its
 * release, and a counter in shared preferences caps how many presses start recognition before one
 * shows an ad instead.
 */
package sdrw.cich.hxdwchy.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.util.PermissionUtils;

import com.baidu.translate.asr.OnRecognizeListener;
import com.baidu.translate.asr.TransAsrClient;
import com.baidu.translate.asr.TransAsrConfig;
import com.baidu.translate.asr.data.Language;
import com.baidu.translate.asr.data.RecognitionResult;
import com.hjq.permissions.XXPermissions;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.adapter.TranslateVoiceAdapter;
import sdrw.cich.hxdwchy.entity.TranslateVoiceModel;
import sdrw.cich.hxdwchy.util.SpHelper;

public final class TranslateVoiceActivity extends AdActivity {
    /**
     * Created in initView with an empty list; rows are only appended through addData in the
     * recognition listener.
     */
    private TranslateVoiceAdapter adapter;
    /**
     * Created lazily by findViewCached; maps each requested view id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Assigned in initView after setupListeners has run; the touch handler null-checks it before
     * starting or stopping recognition.
     */
    private TransAsrClient recognizer;
    /**
     * Non-null only between a press that opened the recording dialog and the release that
     * dismisses it; the release handler uses this to decide whether to stop recognition.
     */
    private Dialog dialog;
    /**
     * Title of the recording dialog; replaced by the text of whichever of the two known radio
     * buttons gets checked.
     */
    private String sourceLanguageLabel = "说中文";
    /**
     * Passed to startRecognize in one of two orders, chosen on each press by the second radio
     * button.
     */
    private String chineseCode = Language.Chinese.getCode();
    private String englishCode = Language.English.getCode();

    /**
     * Static accessors through which the anonymous listeners below read and write this activity's
     * private fields and call its private methods; each one only forwards to its field or method.
     */
    public static final TranslateVoiceAdapter access$getAdapter$p(TranslateVoiceActivity translateVoiceActivity) { return translateVoiceActivity.adapter; }

    public static final TransAsrClient access$getRecognizer$p(TranslateVoiceActivity translateVoiceActivity) { return translateVoiceActivity.recognizer; }

    public static final Dialog access$getDialog$p(TranslateVoiceActivity translateVoiceActivity) { return translateVoiceActivity.dialog; }

    public static final String access$getChineseCode$p(TranslateVoiceActivity translateVoiceActivity) { return translateVoiceActivity.chineseCode; }

    public static final String access$getEnglishCode$p(TranslateVoiceActivity translateVoiceActivity) { return translateVoiceActivity.englishCode; }

    /**
     * Returns the inherited context field, which the press handler uses to build its SpHelper.
     */
    public static final Activity access$getHostActivity$p(TranslateVoiceActivity translateVoiceActivity) { return translateVoiceActivity.context; }

    public static final void access$scrollToLatest(TranslateVoiceActivity translateVoiceActivity) { translateVoiceActivity.scrollRecyclerToBottom(); }

    public static final void access$setDialog$p(TranslateVoiceActivity translateVoiceActivity, Dialog dialog) { translateVoiceActivity.dialog = dialog; }

    public static final void access$setSourceLanguageLabel$p(TranslateVoiceActivity translateVoiceActivity, String str) { translateVoiceActivity.sourceLanguageLabel = str; }

    public static final void access$showResult(TranslateVoiceActivity translateVoiceActivity, String str) { translateVoiceActivity.setStatusText(str); }

    public static final void access$showRecordingDialogStatic(TranslateVoiceActivity translateVoiceActivity) { translateVoiceActivity.showRecordingDialog(); }

    /**
     * The suppression covers the record button's OnTouchListener, which handles presses itself and
     * returns true for every event.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    private final void setupListeners() {
        // The result list stays gone until the first successful translation makes it visible.
        findViewCached(R.id.recycler_translate_voice).setVisibility(View.GONE);
        ((RadioGroup) findViewCached(R.id.rg_translate_voice)).setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        RadioButton checkedButton;
                        // Only the two ids listed update the label; any other id returns before
                        // the assignment, so the previous label is kept.
                        switch (checkedId) {
                            case 2131231249:
                                checkedButton = (RadioButton) TranslateVoiceActivity.this.findViewCached(R.id.rb_translate_voice1);
                                break;
                            case 2131231250:
                                checkedButton = (RadioButton) TranslateVoiceActivity.this.findViewCached(R.id.rb_translate_voice2);
                                break;
                            default:
                                return;
                        }
                        // The label is only read by showRecordingDialog, so a change shows in the
                        // dialog of the next press.
                        TranslateVoiceActivity.access$setSourceLanguageLabel$p(TranslateVoiceActivity.this, checkedButton.getText().toString());
                    }
                });
        ((QMUIAlphaImageButton) findViewCached(R.id.qib_record)).setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View view, MotionEvent event) {
                        // Any other action than ACTION_DOWN and ACTION_UP, such as a move, falls
                        // through and does nothing.
                        int action = event.getAction();
                        if (action != MotionEvent.ACTION_DOWN) {
                            // releasing the button stops recording and starts the translation
                            if (action == MotionEvent.ACTION_UP && TranslateVoiceActivity.access$getDialog$p(TranslateVoiceActivity.this) != null) {
                                Dialog recordingDialog = TranslateVoiceActivity.access$getDialog$p(TranslateVoiceActivity.this);
                                if (recordingDialog != null) {
                                    recordingDialog.dismiss();
                                }
                                TranslateVoiceActivity.access$showResult(TranslateVoiceActivity.this, "翻译中");
                                // The dialog is cleared after dismissing so a later ACTION_UP
                                // without a new press skips this block and does not call stopRecognize()
                                // again.
                                TranslateVoiceActivity.access$setDialog$p(TranslateVoiceActivity.this, null);
                                TransAsrClient voiceTranslator = TranslateVoiceActivity.access$getRecognizer$p(TranslateVoiceActivity.this);
                                if (voiceTranslator != null) {
                                    voiceTranslator.stopRecognize();
                                }
                            }
                        } else if (XXPermissions.isGranted(TranslateVoiceActivity.this, "android.permission.RECORD_AUDIO",
                                "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            // The dialog opens before the counter check, so it also appears on a
                            // press that ends in an ad, and that press's release still dismisses
                            // it and calls stopRecognize.
                            TranslateVoiceActivity.access$showRecordingDialogStatic(TranslateVoiceActivity.this);
                            TranslateVoiceActivity.this.findViewCached(R.id.iv_show).setVisibility(View.GONE);
                            // The wave image replaces the idle image while listening.
                            TranslateVoiceActivity.this.findViewCached(R.id.waveView).setVisibility(View.VISIBLE);
                            TextView statusView = (TextView) TranslateVoiceActivity.this.findViewCached(R.id.tv_show);
                            statusView.setVisibility(View.VISIBLE);
                            statusView.setText("正在听，请说中文或英文");
                            // Earlier results are hidden while listening; the listener shows the
                            // list again only for a successful result.
                            TranslateVoiceActivity.this.findViewCached(R.id.recycler_translate_voice).setVisibility(View.GONE);
                            SpHelper spHelper = new SpHelper(TranslateVoiceActivity.access$getHostActivity$p(TranslateVoiceActivity.this), "sp");
                            // once the recording counter reaches its limit it is reset instead of recording
                            if (spHelper.getInt("times", 1) >= 6) {
                                TranslateVoiceActivity.this.showAd();
                                spHelper.clear();
                            } else {
                                RadioButton rb_translate_voice2 = (RadioButton) TranslateVoiceActivity.this.findViewCached(R.id.rb_translate_voice2);
                                TransAsrClient voiceTranslator;
                                // The checked second button passes English then Chinese to startRecognize();
                                // any other state passes Chinese then English.
                                if (rb_translate_voice2.isChecked()) {
                                    voiceTranslator = TranslateVoiceActivity.access$getRecognizer$p(TranslateVoiceActivity.this);
                                    if (voiceTranslator != null) {
                                        voiceTranslator.startRecognize(TranslateVoiceActivity.access$getEnglishCode$p(TranslateVoiceActivity.this),
                                                TranslateVoiceActivity.access$getChineseCode$p(TranslateVoiceActivity.this));
                                    }
                                } else {
                                    voiceTranslator = TranslateVoiceActivity.access$getRecognizer$p(TranslateVoiceActivity.this);
                                    if (voiceTranslator != null) {
                                        voiceTranslator.startRecognize(TranslateVoiceActivity.access$getChineseCode$p(TranslateVoiceActivity.this),
                                                TranslateVoiceActivity.access$getEnglishCode$p(TranslateVoiceActivity.this));
                                    }
                                }
                                // Written only after recognition was started, so presses that hit
                                // the ad branch or lack permission are not counted.
                                spHelper.putInt("times", spHelper.getInt("times", 1) + 1);
                            }
                        } else {
                            Activity activity = TranslateVoiceActivity.this;
                            PermissionUtils.requestPermission(activity, activity.getString(2131689647),
                                    new PermissionUtils.Callback() {
                                        @Override
                                        public final void onGranted() {
                                            // The prompt took the press: the next hold records.
                                        }
                                    }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
                        }
                        // Returning true consumes every event, moves and permission-denied presses
                        // included, so these touches never reach the button's own click handling.
                        return true;
                    }
                });
    }

    /**
     * Scrolls to the last item; the null check on the adapter comes first, so checkNotNull is only
     * reached with a non-null adapter. With zero items the position passed is -1.
     */
    private final void scrollRecyclerToBottom() {
        if (this.adapter != null) {
            RecyclerView recycler = (RecyclerView) findViewCached(R.id.recycler_translate_voice);
            BaseQuickAdapter baseQuickAdapter = this.adapter;
            Intrinsics.checkNotNull(baseQuickAdapter);
            recycler.scrollToPosition(baseQuickAdapter.getItemCount() - 1);
        }
    }

    /**
     * Builds a fresh dialog on each press and stores it in the dialog field, replacing any earlier
     * reference; the release handler dismisses whatever the field holds. Glide loads a drawable
     * resource into the dialog's image view.
     */
    private final void showRecordingDialog() {
        this.dialog = new Dialog(this, 2131755247);
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNull(dialog);
        dialog.setContentView(2131427413);
        TextView titleView = dialog.findViewById(R.id.tv_title);
        titleView.setText(this.sourceLanguageLabel);
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(2131492942);
        requestBuilder.into((ImageView) dialog.findViewById(R.id.iv_dialog));
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return 2131427379;
    }

    @Override
    protected boolean isAdEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        ((QMUIAlphaImageButton) findViewCached(R.id.qib_back)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        TranslateVoiceActivity.this.finish();
                    }
                });
        // setupListeners runs before the adapter and recognizer exist; its handlers read those
        // fields only when events arrive, and the touch handler null-checks the recognizer.
        setupListeners();
        this.adapter = new TranslateVoiceAdapter(new ArrayList<>());
        RecyclerView recycler_translate_voice = (RecyclerView) findViewCached(R.id.recycler_translate_voice);
        recycler_translate_voice.setLayoutManager(new LinearLayoutManager(this));
        recycler_translate_voice.setAdapter(this.adapter);
        TransAsrConfig translateConfig = new TransAsrConfig("YOUR_APP_ID", "YOUR_SECRET_KEY");
        this.recognizer = new TransAsrClient(this, translateConfig);
        TransAsrClient voiceTranslator = this.recognizer;
        if (voiceTranslator != null) {
            voiceTranslator.setRecognizeListener(new OnRecognizeListener() {
                @Override
                public final void onRecognized(int state, RecognitionResult translateResult) {
                    TranslateVoiceModel translateVoiceModel;
                    // Only state 0 is handled and any other state is ignored; every state-0 result
                    // shows an ad whether or not it carries an error.
                    if (state == 0) {
                        TranslateVoiceActivity.this.showAd();
                        if (translateResult.getError() == 0) {
                            TranslateVoiceActivity.this.findViewCached(R.id.tv_show).setVisibility(View.GONE);
                            TranslateVoiceActivity.this.findViewCached(R.id.iv_show).setVisibility(View.GONE);
                            TranslateVoiceActivity.this.findViewCached(R.id.waveView).setVisibility(View.GONE);
                            TranslateVoiceActivity.this.findViewCached(R.id.recycler_translate_voice).setVisibility(View.VISIBLE);
                            // The item layout is chosen by whether getFrom() equals the Chinese code;
                            // every other value uses the second layout.
                            if (Intrinsics.areEqual(translateResult.getFrom(), Language.Chinese.getCode())) {
                                translateVoiceModel = new TranslateVoiceModel(2131427437);
                            } else {
                                translateVoiceModel = new TranslateVoiceModel(2131427438);
                            }
                            // getAsrResult() holds the recognised text and getTransResult() its translation.
                            translateVoiceModel.setContent(translateResult.getAsrResult());
                            translateVoiceModel.setTranslation(translateResult.getTransResult());
                            BaseQuickAdapter resultAdapter = TranslateVoiceActivity.access$getAdapter$p(TranslateVoiceActivity.this);
                            if (resultAdapter != null) {
                                // The row is appended at the end, so the scroll below, to item
                                // count minus one, lands on it.
                                resultAdapter.addData(translateVoiceModel);
                            }
                            TranslateVoiceActivity.access$scrollToLatest(TranslateVoiceActivity.this);
                        } else {
                            // On an error the recognised text and the error code and message are
                            // only printed, and the idle image and status text come back with the
                            // list hidden.
                            System.out.println("最终识别结果：" + translateResult.getAsrResult());
                            System.out.println("语音翻译出错 错误码：" + translateResult.getError() + " 错误信息：" + translateResult.getErrorMsg());
                            TranslateVoiceActivity.this.findViewCached(R.id.tv_show).setVisibility(View.VISIBLE);
                            TranslateVoiceActivity.this.findViewCached(R.id.iv_show).setVisibility(View.VISIBLE);
                            TranslateVoiceActivity.this.findViewCached(R.id.waveView).setVisibility(View.GONE);
                            TranslateVoiceActivity.this.findViewCached(R.id.recycler_translate_voice).setVisibility(View.GONE);
                        }
                        ((TextView) TranslateVoiceActivity.this.findViewCached(R.id.tv_show)).setText("未识别到内容，请长按下方按钮");
                    }
                }
            });
        }
        showBanner((FrameLayout) findViewCached(R.id.ad), (FrameLayout) findViewCached(R.id.ad_small));
    }

    /**
     * Looks each id up once and reuses the view afterward; a lookup that returns null is stored as
     * null, and since get then returns null again the next call repeats findViewById.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
