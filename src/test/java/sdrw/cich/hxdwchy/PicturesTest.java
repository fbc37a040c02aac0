/*
 * Tests the camera screen, text extraction and picture translation under Robolectric. The camera
 * tests switch to legacy graphics with two shadows: ShadowShutter records preview and still
 * requests and posts a frame to each capture target, and ShadowJpegImage makes the resulting image
 * return the SCENE bytes, so a saved photo must equal SCENE. The other tests draw text into PNG
 * files with native graphics, start DistinguishActivity or TranslatePictureActivity with the
 * file's path and poll with LocalApi.idleUntil until the background result shows. Dialog text is
 * read by walking the latest dialog's view tree.
 */
package sdrw.cich.hxdwchy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import sdrw.cich.hxdwchy.activity.DistinguishActivity;
import sdrw.cich.hxdwchy.activity.PhotographActivity;
import sdrw.cich.hxdwchy.activity.TranslatePictureActivity;

/** Taking a photo, text extraction and picture translation; pictures are drawn natively and read by tesseract. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTest {

    /**
     * What the camera shadows can't run: the exposure, which writes the scene's JPEG into each
     * target, and aborting captures when the camera is released.
     */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
    public static class ShadowShutter extends ShadowCameraCaptureSessionImpl {
        /**
         * The bytes every captured image returns; a saved photo is compared with them byte for
         * byte.
         */
        static final byte[] SCENE = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        /** The last still and preview requests, and how many times the preview started. */
        static CaptureRequest shot, preview;
        /**
         * Static fields keep their values across tests, so a test reads previews as a baseline
         * instead of assuming it starts at zero.
         */
        static int previews;

        @Implementation
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback,
                                          Handler handler) throws CameraAccessException {
            // Records the request and counts it, then calls the shadow's own implementation so the
            // usual repeating-request handling still takes place.
            preview = request;
            previews++;
            return super.setRepeatingRequest(request, callback, handler);
        }

        @Implementation
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            // Locking and then posting each target's canvas delivers one frame to every target
            // surface; a fixed sequence id of 1 is returned.
            shot = request;
            for (Surface target : request.getTargets()) {
                target.unlockCanvasAndPost(target.lockCanvas(null));
            }
            return 1;
        }

        /**
         * Does nothing, so releasing the camera does not fail on a session that cannot abort.
         */
        @Implementation
        protected void abortCaptures() {
        }
    }

    /**
     * The captured image's one plane holds the JPEG. The camera tests run in legacy graphics, whose
     * ImageReader shadow hands a frame drawn on its surface to the reader's listener.
     */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class ShadowJpegImage extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            // One plane with zero strides; its buffer wraps SCENE anew on each call, so every read
            // starts at position 0.
            return new Image.Plane[]{new Image.Plane() {
                public int getRowStride() {
                    return 0;
                }

                public int getPixelStride() {
                    return 0;
                }

                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(ShadowShutter.SCENE);
                }
            }};
        }
    }

    /**
     * Registers a camera whose id is the facing constant written as a string, with a sensor
     * orientation of 90 degrees.
     */
    private static void addCamera(int facing) {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(camera);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        // JPEG (BLOB) and preview (implementation-defined) streams at 640x480.
        StreamConfiguration[] streams = {new StreamConfiguration(0x21, 640, 480, false),
                new StreamConfiguration(0x22, 640, 480, false)};
        // No stall or minimum-duration entries are given, and the other optional parts of the map
        // are left null.
        StreamConfigurationDuration[] none = new StreamConfigurationDuration[0];
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, new StreamConfigurationMap(streams, none,
                none, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false));
        // The camera is added to the app's own CameraManager, the one the camera screen queries.
        ShadowCameraManager cameras = Shadow.extract(App.getInstance().getSystemService(CameraManager.class));
        cameras.addCamera(String.valueOf(facing), camera);
    }

    /** Opens the camera screen on the back camera with its preview running. */
    private static ActivityController<PhotographActivity> openCamera(Intent intent) {
        addCamera(CameraCharacteristics.LENS_FACING_BACK);
        ActivityController<PhotographActivity> screen = Robolectric.buildActivity(PhotographActivity.class, intent).setup();
        Activity activity = screen.get();
        // Robolectric draws no TextureView: give it a surface and announce it, as a shown window does.
        TextureView preview = activity.findViewById(R.id.texture_view);
        // A SurfaceTexture with texture name 0 is set, and the listener is told it is available at
        // 640x480, the size of the configured streams.
        preview.setSurfaceTexture(new SurfaceTexture(0));
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(preview.getSurfaceTexture(), 640, 480);
        // Idles every looper, including the camera's background handlers, so opening the camera,
        // the session and the preview have all run before returning.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        return screen;
    }

    /** Opens the camera screen, shoots, and returns the saved photo's next screen. */
    private static Intent photograph(Intent intent) throws Exception {
        ActivityController<PhotographActivity> screen = openCamera(intent);
        Activity activity = screen.get();
        // The shutter click leads to a save and then a finish; the poll waits up to 30 seconds for
        // the finish.
        activity.findViewById(R.id.qib_shutter).performClick();
        assertTrue(LocalApi.idleUntil(activity::isFinishing));
        // Destroying the screen releases the camera before the next started intent is read.
        screen.pause().stop().destroy();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    @Config(shadows = {ShadowShutter.class, ShadowJpegImage.class})
    public void aPhotoFromTheTranslationTabsIsSavedAndTranslated() throws Exception {
        // The extra TYPE set to 1 sends the photo to translation, and the translation gets source
        // language "auto" and target "en" by default.
        Intent next = photograph(new Intent(App.getInstance(), PhotographActivity.class).putExtra("TYPE", 1));
        assertEquals(TranslatePictureActivity.class.getName(), next.getComponent().getClassName());
        File photo = new File(next.getStringExtra("picturePath"));
        assertEquals(App.getInstance().getSavePath(), photo.getParent());
        assertTrue(photo.getName().endsWith(".jpg"));
        assertArrayEquals(ShadowShutter.SCENE, Files.readAllBytes(photo.toPath()));
        assertEquals("auto", next.getStringExtra("languageFrom"));
        assertEquals("en", next.getStringExtra("languageTo"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    @Config(shadows = {ShadowShutter.class, ShadowJpegImage.class})
    public void aPhotoFromTheToolsTabGoesToTextExtraction() throws Exception {
        // Without TYPE the photo goes to extraction, under the key "PicturePath" with a capital P,
        // unlike translation's "picturePath".
        Intent next = photograph(new Intent(App.getInstance(), PhotographActivity.class));
        assertEquals(DistinguishActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(next.getStringExtra("PicturePath")).isFile());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    @Config(shadows = {ShadowShutter.class, ShadowJpegImage.class})
    public void theFlashLightsTheTorchAndALandscapeShotThatCannotBeSavedLeavesTheCameraReady() throws Exception {
        // The display is turned before the screen opens; with the sensor at 90 degrees the still
        // request must carry a JPEG orientation of 0.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        Activity activity = openCamera(new Intent(App.getInstance(), PhotographActivity.class)).get();
        activity.findViewById(R.id.cb_flash).performClick();
        // After the flash is switched on, the preview request holds auto-exposure on together with
        // the torch.
        assertEquals(CaptureRequest.CONTROL_AE_MODE_ON, (int) ShadowShutter.preview.get(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) ShadowShutter.preview.get(CaptureRequest.FLASH_MODE));

        // The save folder is a file now, so the photo can't be written.
        File folder = new File(App.getInstance().getSavePath());
        // The delete only succeeds on an empty folder, and the && stops before creating the file
        // if it fails.
        assertTrue(folder.delete() && folder.createNewFile());
        int previews = ShadowShutter.previews;
        activity.findViewById(R.id.qib_shutter).performClick();
        // The newest dialog right after the shutter click is the loading one, kept to check that
        // it is later dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(LocalApi.idleUntil(() -> "图片保存失败！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(LocalApi.idleUntil(() -> !loading.isShowing()));
        assertEquals(0, (int) ShadowShutter.shot.get(CaptureRequest.JPEG_ORIENTATION));
        // Exactly one more repeating request after the failed save shows that the preview was
        // started again.
        assertEquals(previews + 1, ShadowShutter.previews);
        assertFalse(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void withoutABackCameraTheCameraScreenCloses() {
        addCamera(CameraCharacteristics.LENS_FACING_FRONT);
        Activity activity = Robolectric.buildActivity(PhotographActivity.class).setup().get();
        assertEquals("此设备不支持后摄像头！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** A white PNG with the text in large black letters, in the app's folder. */
    private static String picture(String text) throws Exception {
        // An 800x200 white bitmap with black text of size 72 whose baseline is at y 130, starting
        // at x 40.
        Bitmap bitmap = Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(72);
        canvas.drawText(text, 40, 130, paint);
        // The temporary file is created inside the app's save folder, so that folder must already
        // exist.
        File file = File.createTempFile("picture", ".png", new File(App.getInstance().getSavePath()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Opens extraction on the given path under the "PicturePath" extra.
     */
    private static Activity extract(String path) {
        Intent intent = new Intent(App.getInstance(), DistinguishActivity.class).putExtra("PicturePath", path);
        return Robolectric.buildActivity(DistinguishActivity.class, intent).setup().get();
    }

    /** The text of the latest tip dialog. */
    private static String tip() {
        // Returns "" when no dialog has been shown yet, so a polling condition can call it before
        // any tip appears.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : textIn(dialog.getWindow().getDecorView());
    }

    /**
     * A depth-first search that returns the first non-empty TextView text; an empty TextView does
     * not stop the search.
     */
    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = textIn(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }

    @Test
    public void extractionShowsThePicturesTextToCopyAndShare() throws Exception {
        Activity activity = extract(picture("HELLO WORLD"));
        EditText text = activity.findViewById(R.id.et_distinguish);
        // The extracted text is filled in the background, so the test polls until the field is not
        // empty.
        assertTrue(LocalApi.idleUntil(() -> text.length() > 0));
        assertEquals("HELLO WORLD", text.getText().toString());

        activity.findViewById(R.id.btn_copy).performClick();
        assertEquals("HELLO WORLD", App.getInstance().getClipboardText());
        activity.findViewById(R.id.btn_share).performClick();
        // Sharing starts a chooser, and the chooser intent carries the send intent under
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("HELLO WORLD", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void extractionTellsOfAnUnreadableFileAndOfABlankPicture() throws Exception {
        // A path with no file behind it gives the "文件错误" tip.
        extract(new File(App.getInstance().getSavePath(), "missing.png").getPath());
        assertTrue(LocalApi.idleUntil(() -> tip().equals("文件错误")));

        // A picture with no text gives the "未识别到内容" tip and leaves the field empty.
        Activity activity = extract(picture(""));
        assertTrue(LocalApi.idleUntil(() -> tip().equals("未识别到内容")));
        assertEquals(0, ((EditText) activity.findViewById(R.id.et_distinguish)).length());
    }

    @Test
    public void pictureTranslationShowsTheTranslatedPictureAndExportsIt() throws Exception {
        String path = picture("欢迎朋友");
        Intent intent = new Intent(App.getInstance(), TranslatePictureActivity.class)
                .putExtra("picturePath", path).putExtra("languageFrom", "auto").putExtra("languageTo", "en");
        Activity activity = Robolectric.buildActivity(TranslatePictureActivity.class, intent).setup().get();
        View export = activity.findViewById(R.id.qib_export);
        // The export button becomes visible once the translated picture is ready.
        assertTrue(LocalApi.idleUntil(() -> export.getVisibility() == View.VISIBLE));
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.photo_view)).getDrawable()).getBitmap();
        byte[] photo = Files.readAllBytes(new File(path).toPath());
        // The shown bitmap must differ from the decoded original, so the picture was redrawn.
        assertFalse(shown.sameAs(BitmapFactory.decodeByteArray(photo, 0, photo.length)));

        // Write permission is granted before the export is clicked.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        export.performClick();
        assertTrue(LocalApi.idleUntil(() -> "图片导出成功~".equals(ShadowToast.getTextOfLatestToast())));
        // Exported files are found by the "img_" prefix among the files in the save folder.
        String[] exported = new File(App.getInstance().getSavePath()).list((dir, name) -> name.startsWith("img_"));
        assertEquals(1, exported.length);
        // Extracting the exported file reads "welcome friend", which shows the exported image
        // carries the translated text.
        EditText text = extract(new File(App.getInstance().getSavePath(), exported[0]).getPath()).findViewById(R.id.et_distinguish);
        assertTrue(LocalApi.idleUntil(() -> text.length() > 0));
        assertEquals("welcome friend", text.getText().toString());
    }

    @Test
    public void pictureTranslationWithoutItsExtrasCloses() {
        // With no path or language extras the screen shows a toast and finishes.
        Activity activity = Robolectric.buildActivity(TranslatePictureActivity.class).setup().get();
        assertEquals("翻译参数错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theUseCounterSkipsAtItsLimitAndStartsAgain() {
        // commit writes at once, so each screen opened afterwards reads the value just set.
        android.content.SharedPreferences sp = App.getInstance().getSharedPreferences("sp", Context.MODE_PRIVATE);
        // Starting from 6, opening extraction leaves the counter at 1 and no dialog shown.
        sp.edit().putInt("times", 6).commit();
        extract("/no/such/picture.png");
        assertEquals(1, sp.getInt("times", 1));
        assertNull(ShadowDialog.getLatestDialog());

        // Starting from 5, opening translation also leaves the counter at 1 with no dialog.
        sp.edit().putInt("times", 5).commit();
        Intent intent = new Intent(App.getInstance(), TranslatePictureActivity.class)
                .putExtra("picturePath", "/no/such/picture.png").putExtra("languageFrom", "en").putExtra("languageTo", "zh");
        Robolectric.buildActivity(TranslatePictureActivity.class, intent).setup();
        assertEquals(1, sp.getInt("times", 1));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
