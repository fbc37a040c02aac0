/*
 * Translation screen with three entries, camera, voice and album, each of which records a pick
 * type and calls showAd. onViewReady later posts a step that acts on the recorded type. Camera
 * asks for camera and storage permission before opening PhotographActivity, voice opens
 * TranslateVoiceActivity directly, and album launches an image picker. The picker's result
 * callback, registered in onAttach, sends the chosen picture's path to DistinguishActivity. Views
 * are found through a small cache keyed by id, which is emptied when the view is destroyed.
 */
package sdrw.cich.hxdwchy.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.quexin.pickmedialib.util.PermissionUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.HashMap;

import org.jetbrains.anko.internals.AnkoInternals;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.activity.DistinguishActivity;
import sdrw.cich.hxdwchy.activity.PhotographActivity;
import sdrw.cich.hxdwchy.activity.TranslateVoiceActivity;
import sdrw.cich.hxdwchy.ad.AdFragment;

/**
 * @目的：翻译页
 */
public final class TranslateFragment extends AdFragment {

    /**
     * These constants select which action onViewReady runs after the ad; the field defaults to 0,
     * which is PICK_TYPE_CAMERA.
     */
    private static final int PICK_TYPE_CAMERA = 0;
    private static final int PICK_TYPE_VOICE = 1;
    private static final int PICK_TYPE_ALBUM = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_translate;
    }

    /**
     * This is null until onAttach registers it, and the album branch checks for null so it skips
     * the launch instead of failing.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;
    private int pendingType;


    @Override
    protected void initView() {
        // 拍照
        findCachedView(R.id.qib0).setOnClickListener(v -> {
            pendingType = PICK_TYPE_CAMERA;
            showAd();
        });

        // 语音
        findCachedView(R.id.qib1).setOnClickListener(v -> {
            pendingType = PICK_TYPE_VOICE;
            showAd();
        });

        // 相册
        findCachedView(R.id.qib2).setOnClickListener(v -> {
            pendingType = PICK_TYPE_ALBUM;
            showAd();
        });
    }

    @Override
    protected void onViewReady() {
        findCachedView(R.id.qib2).post(() -> {
            if (pendingType == PICK_TYPE_CAMERA) { //调用相机识别图片

                PermissionUtils.requestPermission(context, getString(R.string.camera_storage_permission), () -> {
                    // The pair becomes an intent extra named TYPE with the value 1 on the
                    // PhotographActivity intent.
                    AnkoInternals.internalStartActivity(requireActivity(), PhotographActivity.class,
                            new Pair[]{TuplesKt.to("TYPE", 1)});
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else if (pendingType == PICK_TYPE_VOICE) { //语音翻译选项
                AnkoInternals.internalStartActivity(requireActivity(), TranslateVoiceActivity.class, new Pair[0]);
            } else if (pendingType == PICK_TYPE_ALBUM) { //调用相册选图片
                if (pickerLauncher != null) {
                    PickerMediaParameter options = new PickerMediaParameter();
                    options.requestImage();
                    // Request code 1 is checked again in the result callback, which ignores
                    // results that carry any other code.
                    options.requestCode(1);
                    pickerLauncher.launch(options);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {/**选择相册*/
        super.onAttach(context);
        // Registration happens in onAttach because AndroidX requires result launchers to be
        // registered before the fragment is created. Registering later, for example from a click,
        // throws.
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public final void onActivityResult(PickerMediaResult result) {
                // Only the first picked item is used; its path goes to DistinguishActivity.
                if (result.isPicked() && result.getRequestCode() == 1) {
                    Intent intent = new Intent(context, DistinguishActivity.class);
                    intent.putExtra("PicturePath", result.getResultData().get(0).getPath());
                    startActivity(intent);
                }
            }
        });
    }

    //销毁页面
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops findCachedView from returning views of the destroyed layout
        // once a new view is created.
        clearViewCache();
    }

    // 已查找过的view，按id缓存
    private HashMap viewCache;

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // The int id is boxed into an Integer key. On a miss the view is looked up in the root
        // view and stored. If getView() is null the method returns null without caching anything,
        // so a later call looks again.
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
