/*
 * Runs the translation home screen: the user types text, picks source and target languages, and
 * sees the result in a text view. Most buttons do not act at once: a listener stores a numeric
 * mode, plus the result text for copy and share, and calls showAd() through dispatchMode. The
 * stored action runs later, when onViewReady() posts a Runnable that switches on the mode: 0
 * clears the input, 1 copies, 2 picks the target language, 3 shares, 4 swaps languages, 5
 * retranslates, 8 opens the photo screen and 9 opens the voice screen. The source-language picker
 * is the one control that acts directly. Every view lookup goes through findViewCached, whose map
 * is emptied in onDestroyView so a rebuilt view hierarchy is looked up afresh.
 */
package sdrw.cich.hxdwchy.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.util.PermissionUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.jetbrains.anko.internals.AnkoInternals;

import sdrw.cich.hxdwchy.App;
import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.activity.PhotographActivity;
import sdrw.cich.hxdwchy.activity.TranslateVoiceActivity;
import sdrw.cich.hxdwchy.ad.AdConfig;
import sdrw.cich.hxdwchy.ad.AdFragment;
import sdrw.cich.hxdwchy.util.FileUtils;
import sdrw.cich.hxdwchy.util.LanguageList;
import sdrw.cich.hxdwchy.util.SpHelper;
import sdrw.cich.hxdwchy.util.translate.TranslateCallback;
import sdrw.cich.hxdwchy.util.translate.Translator;
import sdrw.cich.hxdwchy.entity.LanguageModel;
import sdrw.cich.hxdwchy.view.LanguageDialog;

public final class HomeFragment extends AdFragment {
    // Pending action, carried out in onViewReady()
    private int mode;
    /**
     * "auto" is the starting source code, and while it is set, the swap in mode 4 is refused.
     */
    private String sourceLang = "auto";
    private String targetLang = "en";
    /**
     * Holds a snapshot of the result text, taken when copy or share is clicked; modes 1 and 3 read
     * this snapshot rather than the view.
     */
    private String copyText = "";

    /**
     * The static accessors below take the fragment as an argument, and the anonymous listeners
     * reach its private state through them; this one returns the context field inherited from
     * AdFragment.
     */
    public static final Context getHostContext(HomeFragment fragment) {
        return fragment.context;
    }

    public static final void setMode(HomeFragment fragment, int mode) {
        fragment.mode = mode;
    }

    public static final void setCopyText(HomeFragment fragment, String text) {
        fragment.copyText = text;
    }

    public static final void setSourceLang(HomeFragment fragment, String lang) {
        fragment.sourceLang = lang;
    }

    public static final void setTargetLang(HomeFragment fragment, String lang) {
        fragment.targetLang = lang;
    }

    public static final void showTip(HomeFragment fragment, View view, String message) {
        fragment.showErrorTip(view, message);
    }

    /**
     * Only calls showAd(); the mode stored just before is acted on when onViewReady() runs its
     * posted switch.
     */
    public static final void dispatchMode(HomeFragment fragment) {
        fragment.showAd();
    }

    public static final void retranslate(HomeFragment fragment) {
        fragment.translate();
    }

    /**
     * Must run after the layout exists, because each lookup goes through getView(); initView calls
     * it, and Intrinsics.checkNotNullExpressionValue throws if a view is missing.
     */
    private void bindClicks() {
        TextView tv_language1 = (TextView) findViewCached(R.id.o0);
        Intrinsics.checkNotNullExpressionValue(tv_language1, "tv_language1");
        tv_language1.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                new LanguageDialog(HomeFragment.this.getContext())
                        .addItems(LanguageList.getSourceLanguages(), new DialogInterface.OnClickListener() {

                            // Picking the language that is already the target shows a toast and
                            // leaves the dialog open; any other choice closes it, stores the code,
                            // updates the label and translates again with the new pair.
                            public final void onClick(DialogInterface dialog, int which) {
                                LanguageModel language = LanguageList.getSourceLanguages().get(which);
                                if (Intrinsics.areEqual(HomeFragment.getTargetLang(HomeFragment.this), language.getCode())) {
                                    Toast.makeText(HomeFragment.getHostContext(HomeFragment.this), "请选择不同语言进行翻译！", Toast.LENGTH_SHORT).show();
                                } else {
                                    dialog.dismiss();
                                    HomeFragment.setSourceLang(HomeFragment.this, language.getCode());
                                    TextView tv_language1 = (TextView) HomeFragment.this.findViewCached(R.id.o0);
                                    Intrinsics.checkNotNullExpressionValue(tv_language1, "tv_language1");
                                    tv_language1.setText(language.getTitle());
                                    HomeFragment.retranslate(HomeFragment.this);
                                }
                            }
                        })
                        .show();
            }
        });
        TextView tv_language2 = (TextView) findViewCached(R.id.p0);
        Intrinsics.checkNotNullExpressionValue(tv_language2, "tv_language2");
        tv_language2.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                // Unlike the source label, the target label defers its picker through mode 2, so
                // the dialog opens only after the showAd() and onViewReady() round trip.
                HomeFragment.setMode(HomeFragment.this, 2);
                HomeFragment.dispatchMode(HomeFragment.this);
            }
        });
        ImageView iv_exchange = (ImageView) findViewCached(R.id.h);
        Intrinsics.checkNotNullExpressionValue(iv_exchange, "iv_exchange");
        iv_exchange.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                HomeFragment.setMode(HomeFragment.this, 4);
                HomeFragment.dispatchMode(HomeFragment.this);
            }
        });
        QMUIAlphaImageButton qib_copy = (QMUIAlphaImageButton) findViewCached(R.id.F);
        Intrinsics.checkNotNullExpressionValue(qib_copy, "qib_copy");
        qib_copy.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                TextView tv_translate = (TextView) HomeFragment.this.findViewCached(R.id.u0);
                Intrinsics.checkNotNullExpressionValue(tv_translate, "tv_translate");
                // The result text is copied into copyText at click time, so the copy runs on what
                // was shown when the button was pressed.
                HomeFragment.setCopyText(HomeFragment.this, tv_translate.getText().toString());
                HomeFragment.setMode(HomeFragment.this, 1);
                HomeFragment.dispatchMode(HomeFragment.this);
            }
        });
        QMUIAlphaImageButton qib_share = (QMUIAlphaImageButton) findViewCached(R.id.Q);
        Intrinsics.checkNotNullExpressionValue(qib_share, "qib_share");
        qib_share.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                TextView tv_translate = (TextView) HomeFragment.this.findViewCached(R.id.u0);
                Intrinsics.checkNotNullExpressionValue(tv_translate, "tv_translate");
                HomeFragment.setCopyText(HomeFragment.this, tv_translate.getText().toString());
                HomeFragment.setMode(HomeFragment.this, 3);
                HomeFragment.dispatchMode(HomeFragment.this);
            }
        });
        QMUIAlphaImageButton qib_translate = (QMUIAlphaImageButton) findViewCached(R.id.R);
        Intrinsics.checkNotNullExpressionValue(qib_translate, "qib_voice");
        qib_translate.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                // Mode 5 has no action of its own in the switch; it breaks out and falls through
                // to the retranslate call after the switch.
                HomeFragment.setMode(HomeFragment.this, 5);
                HomeFragment.dispatchMode(HomeFragment.this);
            }
        });
        QMUIAlphaImageButton qib_clear = (QMUIAlphaImageButton) findViewCached(R.id.E);
        Intrinsics.checkNotNullExpressionValue(qib_clear, "qib_voice");
        qib_clear.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                HomeFragment.setMode(HomeFragment.this, 0);
                HomeFragment.dispatchMode(HomeFragment.this);
            }
        });
        QMUIAlphaImageButton qib_photo = (QMUIAlphaImageButton) findViewCached(R.id.C);
        Intrinsics.checkNotNullExpressionValue(qib_photo, "qib_photo");
        qib_photo.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                HomeFragment.setMode(HomeFragment.this, 8);
                HomeFragment.dispatchMode(HomeFragment.this);
            }
        });
        QMUIAlphaImageButton qib_voice_translate = (QMUIAlphaImageButton) findViewCached(R.id.P);
        Intrinsics.checkNotNullExpressionValue(qib_voice_translate, "qib_pick");
        qib_voice_translate.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                HomeFragment.setMode(HomeFragment.this, 9);
                HomeFragment.dispatchMode(HomeFragment.this);
            }
        });
    }

    /**
     * Translates the input text with the current language pair and writes the result into
     * tv_translate; it is called after a language change, a swap or mode 5.
     */
    private void translate() {
        EditText et_translate = (EditText) findViewCached(R.id.o);
        Intrinsics.checkNotNullExpressionValue(et_translate, "et_translate");
        String inputText = et_translate.getText().toString();
        // Empty input blanks the result view and sends no request.
        boolean isEmpty = inputText.length() == 0;
        if (isEmpty) {
            TextView tv_translate = (TextView) findViewCached(R.id.u0);
            Intrinsics.checkNotNullExpressionValue(tv_translate, "tv_translate");
            tv_translate.setText("");
        } else {
            // Stop once the stored count reaches the configured limit (20 when none is set)
            String timesLimit = AdConfig.getTimesLimit();
            SpHelper spHelper = new SpHelper(this.context, "sp");
            // The stored "times" count defaults to 1 when absent. With no configured limit, a
            // count of 20 or more stops here; with a limit of "5", a count of 5 stops and 4 goes
            // on. A limit that is not a number makes Integer.parseInt throw.
            if (TextUtils.isEmpty(timesLimit)) {
                int times = spHelper.getInt("times", 1);
                if (times >= 20) {
                    // On reaching the limit the helper is cleared and the method returns, so no
                    // translation is requested and the result view keeps its old text.
                    spHelper.clear();
                    return;
                }
            } else {
                int times2 = spHelper.getInt("times", 1);
                Intrinsics.checkNotNullExpressionValue(timesLimit, "times");
                if (times2 >= Integer.parseInt(timesLimit)) {
                    spHelper.clear();
                    return;
                }
            }
            // The result arrives in the callback: onError defers to the interface's default, and
            // onSuccess writes the translated text into tv_translate.
            Translator.translate(this, inputText, this.sourceLang, this.targetLang, new TranslateCallback() {

                @Override
                public void onError(String message) {
                    TranslateCallback.super.onError(message);
                }

                @Override
                public final void onSuccess(String it) {
                    TextView tv_translate = (TextView) HomeFragment.this.findViewCached(R.id.u0);
                    Intrinsics.checkNotNullExpressionValue(tv_translate, "tv_translate");
                    tv_translate.setText(it);
                }
            });
        }
    }

    public static final int getMode(HomeFragment fragment) {
        return fragment.mode;
    }

    public static final String getCopyText(HomeFragment fragment) {
        return fragment.copyText;
    }

    public static final String getSourceLang(HomeFragment fragment) {
        return fragment.sourceLang;
    }

    public static final String getTargetLang(HomeFragment fragment) {
        return fragment.targetLang;
    }

    /**
     * Returns the same context field as getHostContext but typed as Activity, which the dialog,
     * sharing and permission calls below need.
     */
    public static final Activity getHostActivity(HomeFragment fragment) {
        return fragment.context;
    }

    @Override
    protected int getLayoutId() {
        return 2131427419;
    }

    @Override
    protected void initView() {
        bindClicks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    protected void onViewReady() {
        // Posting to the container queues the action on the UI thread's message queue, so it runs
        // after the current frame's work rather than inside onViewReady itself.
        FrameLayout fl_container = (FrameLayout) findViewCached(R.id.q);
        fl_container.post(new Runnable() {

            public final void execute() {
                if (HomeFragment.getMode(HomeFragment.this) != -1) {
                    boolean hasText = true;
                    // Cases 0 to 3, 8, 9 and default return straight away; only 4 (swap) and 5
                    // break out to the retranslate call below the switch.
                    switch (HomeFragment.getMode(HomeFragment.this)) {
                        case 0:
                            EditText et_translate = (EditText) HomeFragment.this.findViewCached(R.id.o);
                            et_translate.setText("");
                            return;
                        case 1:
                            // An empty snapshot shows an error tip anchored on the container
                            // instead of copying.
                            if (HomeFragment.getCopyText(HomeFragment.this).length() <= 0) {
                                hasText = false;
                            }
                            if (hasText) {
                                App.getInstance().copyText(HomeFragment.getCopyText(HomeFragment.this));
                                return;
                            } else {
                                HomeFragment.showTip(HomeFragment.this, HomeFragment.this.findViewCached(R.id.q), "没有可以复制的内容");
                                return;
                            }
                        case 2:
                            // Mirrors the source picker: a target equal to the current source is
                            // refused with a toast, and an accepted choice stores the code,
                            // updates the label and retranslates.
                            new LanguageDialog(HomeFragment.getHostActivity(HomeFragment.this)).addItems(LanguageList.getTargetLanguages(), new DialogInterface.OnClickListener() {

                                public final void onClick(DialogInterface dialog, int which) {
                                    LanguageModel language = LanguageList.getTargetLanguages().get(which);
                                    if (Intrinsics.areEqual(HomeFragment.getSourceLang(HomeFragment.this), language.getCode())) {
                                        Toast.makeText(HomeFragment.getHostContext(HomeFragment.this), "请选择不同语言进行翻译！", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    dialog.dismiss();
                                    HomeFragment.setTargetLang(HomeFragment.this, language.getCode());
                                    TextView tv_language2 = (TextView) HomeFragment.this.findViewCached(R.id.p0);
                                    Intrinsics.checkNotNullExpressionValue(tv_language2, "tv_language2");
                                    tv_language2.setText(language.getTitle());
                                    HomeFragment.retranslate(HomeFragment.this);
                                }
                            }).show();
                            return;
                        case 3:
                            if (HomeFragment.getCopyText(HomeFragment.this).length() <= 0) {
                                hasText = false;
                            }
                            if (hasText) {
                                FileUtils.shareText(HomeFragment.getHostActivity(HomeFragment.this), HomeFragment.getCopyText(HomeFragment.this));
                                return;
                            } else {
                                HomeFragment.showTip(HomeFragment.this, HomeFragment.this.findViewCached(R.id.q), "没有可以分享的内容");
                                return;
                            }
                        case 4:
                            // A swap is refused while the source is "auto", so "auto" never ends
                            // up as the target code.
                            if (Intrinsics.areEqual(HomeFragment.getSourceLang(HomeFragment.this), "auto")) {
                                HomeFragment.showTip(HomeFragment.this, HomeFragment.this.findViewCached(R.id.q), "自动模式下不能进行转换");
                                return;
                            }
                            // The old source code and label are saved first, because both are
                            // overwritten before they are written to the target side. Example:
                            // source "zh" and target "en" become source "en" and target "zh", the
                            // labels swap to match, and the break leads to a retranslation.
                            String oldSourceLang = HomeFragment.getSourceLang(HomeFragment.this);
                            TextView tv_language1 = (TextView) HomeFragment.this.findViewCached(R.id.o0);
                            Intrinsics.checkNotNullExpressionValue(tv_language1, "tv_language1");
                            String sourceTitle = tv_language1.getText().toString();
                            // This returns the same cached view as tv_language1 above; the label
                            // text was already read into sourceTitle.
                            TextView sourceLabel = (TextView) HomeFragment.this.findViewCached(R.id.o0);
                            Intrinsics.checkNotNullExpressionValue(sourceLabel, "tv_language1");
                            TextView tv_language2 = (TextView) HomeFragment.this.findViewCached(R.id.p0);
                            Intrinsics.checkNotNullExpressionValue(tv_language2, "tv_language2");
                            sourceLabel.setText(tv_language2.getText());
                            TextView targetLabel = (TextView) HomeFragment.this.findViewCached(R.id.p0);
                            Intrinsics.checkNotNullExpressionValue(targetLabel, "tv_language2");
                            targetLabel.setText(sourceTitle);
                            HomeFragment.setSourceLang(HomeFragment.this, HomeFragment.getTargetLang(HomeFragment.this));
                            HomeFragment.setTargetLang(HomeFragment.this, oldSourceLang);
                            break;
                        case 5:
                            break;
                        case 8:
                            // Asks for storage and camera permissions with a rationale string from
                            // App; only when they are granted does it start PhotographActivity
                            // with the extra TYPE = 1.
                            PermissionUtils.requestPermission(HomeFragment.getHostActivity(HomeFragment.this), App.getInstance().getString(2131689646), new PermissionUtils.Callback() {

                                @Override
                                public final void onGranted() {
                                    Pair[] pairs = {TuplesKt.to("TYPE", 1)};
                                    FragmentActivity activity = HomeFragment.this.requireActivity();
                                    Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                                    AnkoInternals.internalStartActivity(activity, PhotographActivity.class, pairs);
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                            return;
                        case 9:
                            // Same flow as mode 8, but it asks for storage and audio permissions
                            // and starts TranslateVoiceActivity with no extras.
                            PermissionUtils.requestPermission(HomeFragment.getHostActivity(HomeFragment.this), App.getInstance().getString(2131689647), new PermissionUtils.Callback() {

                                @Override
                                public final void onGranted() {
                                    Pair[] pairs = new Pair[0];
                                    FragmentActivity activity = HomeFragment.this.requireActivity();
                                    Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                                    AnkoInternals.internalStartActivity(activity, TranslateVoiceActivity.class, pairs);
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                            return;
                        default:
                            return;
                    }
                    HomeFragment.retranslate(HomeFragment.this);
                } else {
                    return;
                }
            }

            @Override
            public void run() {
                execute();
            }
        });
    }

    /**
     * Maps a view id (boxed Integer) to the view found for it; it is created lazily on the first
     * lookup.
     */
    private HashMap viewCache;

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns the cached view for id, or on a miss looks it up under getView() and stores it. When
     * the fragment has no view, it returns null without caching, and callers that wrap the result
     * in Intrinsics.checkNotNullExpressionValue then throw.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
