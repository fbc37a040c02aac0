package sdrw.cich.hxdwchy.activity;

import android.content.Intent;
import android.widget.CheckBox;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.photo.CameraController;

/**
 * 拍照: the back camera's preview with a shutter and a flash switch. A saved photo goes on to
 * picture translation when started with TYPE 1 (the translation tabs), else to text extraction.
 */
public final class PhotographActivity extends AdActivity {
    private CameraController cameraController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photograph;
    }

    @Override
    protected void initView() {
        // A missing TYPE gives 0, which leads to text extraction.
        int type = getIntent().getIntExtra("TYPE", 0);
        cameraController = new CameraController(this, findViewById(R.id.texture_view));
        // The listener is set before initCamera so that no saved photo is missed.
        cameraController.setPhotoSavedListener(imagePath -> {
            if (type == 1) {
                // The languages the translation tab starts with.
                TranslatePictureActivity.COMPANION.start(context, imagePath, "auto", "en");
            } else {
                Intent intent = new Intent(context, DistinguishActivity.class);
                intent.putExtra("PicturePath", imagePath);
                startActivity(intent);
            }
            // The camera closes after the next screen starts, so Back skips it.
            finish();
        });
        cameraController.initCamera();
        findViewById(R.id.qib_shutter).setOnClickListener(view -> cameraController.takePhoto());
        ((CheckBox) findViewById(R.id.cb_flash)).setOnCheckedChangeListener(
                (view, checked) -> cameraController.setFlashEnabled(checked));
    }

    @Override
    protected void onDestroy() {
        // Frees the camera before teardown so another screen can open it.
        cameraController.release();
        super.onDestroy();
    }
}
