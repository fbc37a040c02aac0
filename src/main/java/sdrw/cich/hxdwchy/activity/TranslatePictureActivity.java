/*
 * Passes a picture to TranslateUtils.translatePicture and shows the translated image, with an
 * option to export it. The path and both language codes arrive as intent extras put there by
 * Companion.start; initView checks them and calls translate, which shows a loading indicator until
 * the callback returns. A response with error_code 0 has its pasteImg string decoded into a
 * Bitmap, shown in the PhotoView, and the export button is revealed. Other codes and parse
 * exceptions close the screen with a message, while a callback error only shows a message.
 */
package sdrw.cich.hxdwchy.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.util.PermissionUtils;

import java.util.HashMap;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.util.BitmapUtils;
import sdrw.cich.hxdwchy.util.SpHelper;
import sdrw.cich.hxdwchy.util.translate.TranslateCallback;
import sdrw.cich.hxdwchy.util.translate.TranslateUtils;
import sdrw.cich.hxdwchy.entity.PictureTranslateModel;

/**
 * @Des：图片识别
 */
public final class TranslatePictureActivity extends AdActivity {

    private HashMap<Integer, View> viewCache;

    public TranslatePictureActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_translate_picture;
    }

    //翻译
    private void translate(String picturePath, String languageFrom, String languageTo) {
        showLoading("正在翻译...");
        TranslateUtils.translatePicture(TranslatePictureActivity.this, picturePath, languageFrom, languageTo, new TranslateCallback() {
            @Override
            public void onSuccess(String result) {
                // Loading is hidden first so it disappears whatever the parse below does.
                hideLoading();
                try {
                    // A null model, null data or malformed JSON throws here or just below and
                    // lands in the catch, which closes the screen.
                    PictureTranslateModel model = new Gson().fromJson(result, PictureTranslateModel.class);
                    if (model.getError_code() == 0) {
                        // The decoded bitmap is captured by the export listener, so export saves
                        // exactly the image on screen.
                        Bitmap bitmap = BitmapUtils.stringToBitmap(model.getData().getPasteImg());
                        ((PhotoView) findCachedViewById(R.id.photo_view)).setImageBitmap(bitmap);
                        ((QMUIAlphaImageButton) findCachedViewById(R.id.qib_export)).setVisibility(View.VISIBLE);
                        ((QMUIAlphaImageButton) findCachedViewById(R.id.qib_export)).setOnClickListener(view -> PermissionUtils.requestPermission(context, getString(R.string.save_photo_str), () -> {
                            showLoading("导出中...");
                            // Saving runs on a worker thread, then returns to the UI thread to
                            // hide the loading indicator and show the toast.
                            new Thread(() -> {
                                BitmapUtils.saveBitmap(context, bitmap);
                                runOnUiThread(() -> {
                                    hideLoading();
                                    Toast.makeText(context, "图片导出成功~", Toast.LENGTH_SHORT).show();
                                });
                            }).start();
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                    } else {
                        // A non-zero code shows the response's own message and ends the screen.
                        Toast.makeText(context, model.getError_msg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "识别失败！", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                // Unlike the parse failures, this error keeps the screen open with the close
                // button still usable.
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initView() {
        ((QMUIAlphaImageButton) findCachedViewById(R.id.qib_close)).setOnClickListener(view -> finish());
        // All three extras must be non-empty; otherwise the screen closes before anything is sent.
        String picturePath = getIntent().getStringExtra("picturePath");
        String languageFrom = getIntent().getStringExtra("languageFrom");
        String languageTo = getIntent().getStringExtra("languageTo");
        if (TextUtils.isEmpty(picturePath) || TextUtils.isEmpty(languageFrom) || TextUtils.isEmpty(languageTo)) {
            Toast.makeText(this, "翻译参数错误！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        SpHelper helper = new SpHelper(context, "sp");
        if (helper.getInt("times", 1) >= 5) {
            helper.clear();
            return;
        }
        helper.putInt("times", helper.getInt("times", 1) + 1);

        translate(picturePath, languageFrom, languageTo);
        showBanner((FrameLayout) findCachedViewById(R.id.fl_ad), (FrameLayout) findCachedViewById(R.id.fl_ad_home));

    }

    // Looks views up once and caches them by id
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Static holder for the entry point: start packs the three values under the keys initView
     * reads, and does nothing for a null context.
     */
    public static final class Companion {
        public final void start(Context context, String picturePath, String languageFrom, String languageTo) {
            if (context == null) return;
            AnkoInternals.internalStartActivity(context, TranslatePictureActivity.class, new Pair[]{
                    new Pair<>("picturePath", picturePath),
                    new Pair<>("languageFrom", languageFrom),
                    new Pair<>("languageTo", languageTo)
            });
        }

        /**
         * The private constructor leaves COMPANION as the only instance.
         */
        private Companion() {
        }

    }

    public static final Companion COMPANION = new Companion();
}
