/*
 * Extracts text from a picture whose path arrives in the "PicturePath" extra. Without that path
 * the screen closes at once. initView shows the picture with Glide and starts recognition, which
 * reads and encodes the file on a worker thread. It then calls OcrHelper back on the UI thread and
 * writes the result into the edit box. Copy and share buttons act on the current text. Views are
 * looked up through a per-activity cache.
 */
package sdrw.cich.hxdwchy.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;

import java.util.HashMap;

import sdrw.cich.hxdwchy.App;
import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.util.FileUtils;
import sdrw.cich.hxdwchy.util.SpHelper;
import sdrw.cich.hxdwchy.util.ocr.ImageEncoder;
import sdrw.cich.hxdwchy.util.ocr.OcrHelper;
import sdrw.cich.hxdwchy.util.translate.TranslateCallback;

/**
 * 图片提取文字
 */
public final class DistinguishActivity extends AdActivity {
	/**
	 * Maps view id to the view found for it. It is created on the first lookup.
	 */
	private HashMap _$_findViewCache;

	/**
	 * scrollRange is the text height minus the height left inside the top and bottom padding,
	 * which is how far the text overflows the box. For example, text 500 px high in a 300 px box
	 * with 20 px padding on each side gives 500 − 260 = 240, and at scrollY 0 the method returns
	 * true. A zero range returns false.
	 */
	private final boolean hasScrollableContent() {
		EditText editText = (EditText) _$_findCachedViewById(R.id.et_distinguish);
		int scrollY = editText.getScrollY();
		int textHeight = editText.getLayout().getHeight();
		int viewHeight = editText.getHeight();
		int heightBelowTopPadding = viewHeight - editText.getCompoundPaddingTop();
		int scrollRange = textHeight - (heightBelowTopPadding - editText.getCompoundPaddingBottom());
		if (scrollRange == 0) {
			return false;
		}
		// For text shorter than the box, the range is negative. For example, with a range of −40
		// and scrollY 0, both tests hold and the method returns false.
		if (scrollY <= 0 && scrollY >= scrollRange - 1) {
			return false;
		}
		return true;
	}

	private final void recognizeText(final String picturePath) {
		// A "times" counter in the "sp" preferences starts at 1 when unset and goes up by one for
		// each recognition. The sixth call reads 6, clears the whole store and returns without
		// recognizing. The next call reads the default of 1 again.
		SpHelper spHelper = new SpHelper(context, "sp");
		if (spHelper.getInt("times", 1) >= 6) {
			spHelper.clear();
			return;
		}
		spHelper.putInt("times", spHelper.getInt("times", 1) + 1);
		showLoading("正在提取...");
		// Kotlin's thread() with start true, non-daemon and default name and priority. It runs the
		// block at once on a new thread.
		ThreadsKt.thread(true, false, null, null, -1, () -> {
			byte[] bytes = FileUtils.readBytes(picturePath);
			if (bytes == null) {
				// A null read skips encoding. The loader is hidden and an error tip is shown on
				// the UI thread.
				runOnUiThread(() -> {
					hideLoading();
					showErrorTip(_$_findCachedViewById(R.id.top_bar), "文件错误");
				});
			} else {
				String encoded = ImageEncoder.encode(bytes);
				// OcrHelper.recognize is started on the UI thread. Its callbacks hide the loader,
				// so that work finishes there too.
				runOnUiThread(() -> OcrHelper.recognize(DistinguishActivity.this, encoded, new TranslateCallback() {
					@Override
					public void onError(String msg) {
						hideLoading();
						showErrorTip(_$_findCachedViewById(R.id.top_bar), msg);
					}

					@Override
					public void onSuccess(String result) {
						hideLoading();
						// An empty result leaves any text already in the box unchanged and only
						// shows an info tip.
						if (result.length() == 0) {
							showInfoTip(_$_findCachedViewById(R.id.top_bar), "未识别到内容");
						} else {
							((EditText) _$_findCachedViewById(R.id.et_distinguish)).setText(result);
						}
					}
				}));
			}
			return Unit.INSTANCE;
		});
	}

	@Override
	protected int getLayoutId() {
		return 2131427359;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	protected void initView() {
		((QMUITopBarLayout) _$_findCachedViewById(R.id.top_bar)).setTitle("图片文字提取");
		((QMUITopBarLayout) _$_findCachedViewById(R.id.top_bar)).addLeftBackImageButton().setOnClickListener(view -> finish());
		String picturePath = getIntent().getStringExtra("PicturePath");
		if (!(picturePath == null || picturePath.length() == 0)) {
			showBanner((FrameLayout) _$_findCachedViewById(R.id.container), _$_findCachedViewById(
				R.id.container_banner));
			Glide.with(this).load(picturePath).into((ImageView) _$_findCachedViewById(R.id.iv_picture));
			recognizeText(picturePath);
			// When the box has text to scroll, the parent is told not to intercept touches, so the
			// box scrolls instead of the page. Interception is allowed again on ACTION_UP.
			// Returning false lets the EditText still handle the event.
			_$_findCachedViewById(R.id.et_distinguish).setOnTouchListener((view, event) -> {
				if (hasScrollableContent()) {
					EditText editText = (EditText) _$_findCachedViewById(R.id.et_distinguish);
					editText.getParent().requestDisallowInterceptTouchEvent(true);
					if (event.getAction() == MotionEvent.ACTION_UP) {
						editText.getParent().requestDisallowInterceptTouchEvent(false);
					}
				}
				return false;
			});
			_$_findCachedViewById(R.id.btn_copy).setOnClickListener(view -> {
				EditText editText = (EditText) _$_findCachedViewById(R.id.et_distinguish);
				String text = editText.getText().toString();
				if (text.length() == 0) {
					showInfoTip(_$_findCachedViewById(R.id.top_bar), "无内容可复制");
				} else {
					// Only non-empty text is copied, through the App singleton.
					App.getInstance().copyText(text);
				}
			});
			_$_findCachedViewById(R.id.btn_share).setOnClickListener(view -> {
				EditText editText = (EditText) _$_findCachedViewById(R.id.et_distinguish);
				String text = editText.getText().toString();
				if (text.length() == 0) {
					showInfoTip(_$_findCachedViewById(R.id.top_bar), "无内容可分享");
				} else {
					FileUtils.shareText(DistinguishActivity.this, text);
				}
			});
			return;
		}
		finish();
	}

	/**
	 * Looks up each id with findViewById only on a cache miss. A null result is stored too, but a
	 * stored null reads as a miss, so that id is searched for again on the next call.
	 */
	public View _$_findCachedViewById(int id) {
		if (this._$_findViewCache == null) {
			this._$_findViewCache = new HashMap();
		}
		View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
		if (view != null) {
			return view;
		}
		View foundView = findViewById(id);
		this._$_findViewCache.put(Integer.valueOf(id), foundView);
		return foundView;
	}
}
