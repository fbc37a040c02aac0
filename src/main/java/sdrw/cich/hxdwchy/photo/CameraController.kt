/*
 * Runs a back-facing Camera2 camera that shows a preview on a TextureView and saves JPEG stills.
 * initCamera picks the camera and starts a handler thread, then a fixed chain runs:
 * chooseOutputSize picks a JPEG size, setupImageReader makes the reader, and setupCallbacks
 * installs the listeners. When the texture surface becomes available the camera opens, onOpened
 * builds the preview request and a session over the preview and reader surfaces, and onConfigured
 * starts the repeating preview. takePhoto pauses the preview and sends one still request; the
 * reader's listener writes the file, restarts the preview and reports the path. Camera and reader
 * callbacks are posted to the one handler that release finally quits.
 */
package sdrw.cich.hxdwchy.photo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import android.view.TextureView
import android.widget.Toast
import sdrw.cich.hxdwchy.App
import sdrw.cich.hxdwchy.base.BaseActivity
import sdrw.cich.hxdwchy.util.FileUtils
import sdrw.cich.hxdwchy.util.ImageFileHelper
import java.io.FileOutputStream
import java.util.Objects
import kotlin.math.abs

class CameraController(
    private val activity: BaseActivity, private val textureView: TextureView
) {
    /**
     * Gets the saved file's path on the UI thread, once per photo that was written and added to
     * the gallery.
     */
    interface PhotoSavedListener {
        fun onPhotoSaved(imagePath: String)
    }

    /**
     * Holds at most one listener; while it is null a saved photo is not reported.
     */
    private var photoSavedListener: PhotoSavedListener? = null

    /**
     * Stays null when no camera reports LENS_FACING_BACK, and initCamera then finishes the
     * activity.
     */
    private var cameraId: String? = null
    /**
     * Sized for stills but also used for the preview buffer, so both streams share one shape.
     */
    private var outputSize: Size? = null

    private lateinit var cameraManager: CameraManager
    private var imageReader: ImageReader? = null
    private var cameraDevice: CameraDevice? = null
    private var previewSurface: Surface? = null
    /**
     * The preview settings live here; setFlashEnabled edits it and startPreview builds a fresh
     * request from it each time.
     */
    private var requestBuilder: CaptureRequest.Builder? = null
    /**
     * Set only in onConfigured, so startPreview is a no-op until the session exists.
     */
    private var captureSession: CameraCaptureSession? = null
    private lateinit var handler: Handler
    private var deviceStateCallback: CameraDevice.StateCallback? = null
    private var sessionStateCallback: CameraCaptureSession.StateCallback? = null
    private var captureCallback: CameraCaptureSession.CaptureCallback? = null

    private fun startPreview() {
        try {
            if (captureSession == null) return

            // A new repeating request replaces the running one, which is how edited builder
            // settings take effect.
            captureSession?.setRepeatingRequest(
                requestBuilder!!.build(), captureCallback, handler
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun stopRepeating() {
        try {
            captureSession?.stopRepeating()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Builds a new request from the still template, so the torch setting on the preview builder is
     * not carried over; AF and AE are set here again.
     */
    private fun captureStillImage() {
        try {

            val captureBuilder =
                cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            // 自动对焦
            captureBuilder.set(
                CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
            )
            // 自动曝光
            captureBuilder.set(
                CaptureRequest.CONTROL_AE_MODE,
                CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
            )
            // 获取设备方向: the display's rotation code (0..3) turned into the device's clockwise degrees
            val rotation = (360 - activity.windowManager.defaultDisplay.rotation * 90) % 360
            // 根据设备方向计算设置照片的方向
            val characteristics = cameraManager.getCameraCharacteristics(cameraId!!)
            // Example: display rotation code 1 gives (360 - 90) % 360 = 270; with a back sensor at
            // 90 the result is (90 + 270 + 360) % 360 = 0.
            captureBuilder.set(
                CaptureRequest.JPEG_ORIENTATION,
                getJpegOrientation(characteristics, rotation)
            )

            // 输出到ImageReader
            captureBuilder.addTarget(imageReader!!.surface)
            // 拍照
            val captureRequest = captureBuilder.build()

            // No capture callback is given. The result arrives only through the ImageReader
            // listener, which also restarts the preview. Without a session this throws, as below.
            captureSession!!.capture(captureRequest, null, handler)
        } catch (e: Exception) {
            e.printStackTrace()
            // No photo is coming: the loading dialog goes and the preview resumes.
            activity.hideLoading()
            // This also runs when the session is null, and startPreview then returns at once.
            startPreview()
        }

    }

    // 根据提供的屏幕方向 [rotation] 和相机方向 [cameraCharacteristics] 计算照片的方向
    private fun getJpegOrientation(
        cameraCharacteristics: CameraCharacteristics, rotation: Int
    ): Int {
        // A local copy lets the angle be rounded and negated.
        var rotation = rotation
        // 手机方向相对于设备自然方向顺时针旋转的角度
        if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            // An unknown orientation leaves the JPEG unrotated.
            return 0
        }
        // The force unwrap throws if the characteristic is absent, and that lands in
        // captureStillImage's catch.
        val sensorOrientation =
            cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
//      求最接近 rotation 且是 90 的倍数的角度
        rotation = (rotation + 45) / 90 * 90
//      如果是前置摄像头，旋转角度要计算负值
        val facingFront =
            (cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_FRONT)
        // The front lens is mirrored, so its angle is subtracted; e.g. sensor 270 with rotation 90
        // gives (270 - 90 + 360) % 360 = 180.
        if (facingFront) rotation = -rotation
//      计算两个角相加后的旋转角度
        return (sensorOrientation + rotation + 360) % 360
    }

    /**
     * 初始化相机
     */
    fun initCamera() {
        // 获取相机管理器
        cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            // The first back camera in the manager's list order is kept.
            for (id in cameraManager.cameraIdList) {
                val cameraCharacteristics = cameraManager.getCameraCharacteristics(id)
                // 不使用前置摄像头
                val facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
                // Skips a camera with no facing value as well as any front or external one.
                if (facing == null || facing != CameraCharacteristics.LENS_FACING_BACK) continue
                cameraId = id
                break
            }
        } catch (e: Exception) {
            // An access failure leaves cameraId null, and the check below handles that.
            e.printStackTrace()
        }

        // 如果找不到可用的摄像头，提示并退出应用
        if (cameraId.isNullOrEmpty()) {
            // Returning here means no thread, size or reader is created.
            Toast.makeText(activity, "此设备不支持后摄像头！", Toast.LENGTH_SHORT).show()
            activity.finish()
            return
        }

        // 创建独立线程
        val handlerThread = HandlerThread("Photograph")
        // The thread must be started first, because its looper exists only after start.
        handlerThread.start()
        // Later calls pass this handler to openCamera, createCaptureSession, setRepeatingRequest,
        // capture and the reader listener.
        handler = Handler(handlerThread.looper)
        // 寻找最接近的照片宽高
        chooseOutputSize()
    }

    /**
     * Pairs a size's height with the display width and its width with the display height. This
     * matches a landscape sensor size to a portrait screen.
     */
    private fun chooseOutputSize() {
        try {
            val characteristics = cameraManager.getCameraCharacteristics(cameraId!!)
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
            val choices = map.getOutputSizes(ImageFormat.JPEG)

            // 编码像素差最小为准
            val displayMetrics = activity.resources.displayMetrics
            val displayWidth = displayMetrics.widthPixels
            val displayHeight = displayMetrics.heightPixels
            // Each step widens the height window by 5 px on each side, from ±5 up to ±400.
            var outRange = 1
            while (outRange <= 80) {
                for (choice in choices) {
                    // Both bounds are exclusive. With a 1080 px wide display, step 1 admits only
                    // heights 1076..1084; for a 2340 px display height, 1920x1080 (gap 420) beats
                    // 1440x1080 (gap 900).
                    if (choice.height >= displayWidth + 5 * outRange || choice.height <= displayWidth - 5 * outRange) continue
                    // The strict comparison keeps the first match found. A size from a narrower
                    // window is replaced only by one whose width is strictly closer to displayHeight.
                    if (outputSize == null || abs(displayHeight - choice.width) < abs(displayHeight - outputSize!!.width)) {
                        outputSize = choice
                    }
                }
                outRange++
            }
        } catch (e: Exception) {
            // A missing stream map or any other failure keeps whatever size was already chosen.
            e.printStackTrace()
        }
        // This is reached when no JPEG height falls within 400 px of the display width.
        if (outputSize == null) {
            Toast.makeText(activity, "打开相机失败！", Toast.LENGTH_SHORT).show()
            activity.finish()
            return
        }
        // The reader is built only once a size exists, since it needs its dimensions.
        setupImageReader()
    }

    private fun setupImageReader() {
        // With a two-image limit, each image must be closed before more stills can be queued.
        imageReader = ImageReader.newInstance(
            outputSize!!.width, outputSize!!.height,
            ImageFormat.JPEG, 2
        )
        imageReader!!.setOnImageAvailableListener(ImageReader.OnImageAvailableListener { reader ->

            val image = reader.acquireLatestImage()
            // A JPEG image holds the whole compressed file in its single plane.
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            // The indexed get copies the buffer's remaining bytes into the array.
            buffer[bytes]
            try {
                val pictureFilePath =
                    App.getInstance().getSavePath() + "/img_" + FileUtils.getTimeStamp() + ".jpg"
                // use closes the stream even when write or flush throws.
                FileOutputStream(pictureFilePath).use { outStream ->
                    outStream.write(bytes)
                    outStream.flush()
                }
                // Closing the image before restarting frees its reader slot for the next capture.
                image.close()

                startPreview()

                ImageFileHelper.addToGallery(activity, pictureFilePath)
                // The loading dialog and the listener are UI work, so they are posted off the
                // camera thread.
                activity.runOnUiThread {
                    activity.hideLoading()
                    photoSavedListener?.onPhotoSaved(pictureFilePath)
                }
            } catch (e: Exception) {
                // A failure here includes one in addToGallery after the file was written; the
                // dialog is still hidden and the preview resumed.
                e.printStackTrace()
                image.close()
                startPreview()
                activity.runOnUiThread { activity.hideLoading() }
                Toast.makeText(activity, "图片保存失败！", Toast.LENGTH_SHORT).show()
            }
        }, handler)
        // Callbacks come last because onOpened reads imageReader's surface.
        setupCallbacks()

    }

    private fun setupCallbacks() {
        // 监听TextureView预览事件
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            // Opening waits for the texture, because onOpened wraps its SurfaceTexture in a
            // Surface.
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // 打开相机
                openCamera()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            // Returning true leaves the release of the SurfaceTexture to the TextureView.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }

        // 设备的状态回调
        deviceStateCallback = object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                // Stored here so captureStillImage and release can reach the device.
                cameraDevice = camera
                // The session must list both the preview and reader surfaces, since requests can
                // target only the session's surfaces.
                try {
                    // 将TextureView的surface作为CaptureRequest.Builder的目标
                    val surfaceTexture = textureView.surfaceTexture
                    // 设置TextureView的缓冲区大小
                    if (surfaceTexture != null) surfaceTexture.setDefaultBufferSize(outputSize!!.width, outputSize!!.height)
                    // 获取Surface显示预览数据,根据需求分出两种,一种用于预览,一种用于拍照
                    previewSurface = Surface(surfaceTexture)
                    // 创建预览请求的Builder,CaptureRequest.Builder可以设置预览参数
                    requestBuilder =
                        camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                    // 设置自动对焦模式
                    requestBuilder!!.set(
                        CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
                    )
                    // 设置自动曝光模式
                    requestBuilder!!.set(
                        CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
                    )
                    // 将SurfaceTexture的Surface作为CaptureRequest.Builder的目标
                    requestBuilder!!.addTarget(previewSurface!!)
                    // 配置两个获取图像数据的surface  参数1表示为预览修改图像流  参数2为拍照准备
                    var surfaces: List<Surface> = arrayOf(
                        previewSurface!!,
                        imageReader!!.surface
                    ).asList()
                    //开启session对话
                    camera.createCaptureSession(
                        surfaces,
                        sessionStateCallback!!, handler
                    )
                } catch (e: CameraAccessException) {
                    // On an access failure no session is created, and the preview stays empty.
                    e.printStackTrace()
                }
            }

            override fun onDisconnected(camera: CameraDevice) {}
            // Any device error ends the activity.
            override fun onError(camera: CameraDevice, error: Int) {
                Toast.makeText(activity, "打开相机失败！", Toast.LENGTH_SHORT).show()
                activity.finish()
            }
        }

        // 创建CameraCaptureSession时的回调
        sessionStateCallback = object : CameraCaptureSession.StateCallback() {
            override fun onConfigureFailed(session: CameraCaptureSession) {
                //弹出吐司提示
                Toast.makeText(activity, "打开相机失败！", Toast.LENGTH_SHORT).show()
                // A failed configuration leaves nothing to preview, so the activity ends.
                activity.finish()
            }

            // 相机session完成创建，开启预览
            override fun onConfigured(session: CameraCaptureSession) {
                // Stored before startPreview, which returns early while the session is null.
                captureSession = session
                startPreview()
            }
        }

        // 每次预览或者拍照时的回调
        captureCallback = PreviewCaptureCallback()

    }

    /**
     * No permission check is made here; a SecurityException from openCamera lands in the catch
     * below.
     */
    @SuppressLint("MissingPermission")
    private fun openCamera() {
        try {
            // The outcome arrives in deviceStateCallback on the handler thread.
            cameraManager.openCamera(
                cameraId!!,
                deviceStateCallback!!, handler
            ) // handler是通过looper开启的
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The reader closes first, then the session stops, aborts and closes, and the preview surface
     * goes. The device closes and the thread's looper quits last.
     */
    fun release() {
        try {
            if (imageReader != null) {
                imageReader!!.close()
                imageReader = null
            }
            if (captureSession != null) {
                stopRepeating()
                captureSession!!.abortCaptures()
                captureSession!!.close()
                captureSession = null
            }
            if (requestBuilder != null && previewSurface != null) {
                requestBuilder!!.removeTarget(previewSurface!!)
                requestBuilder = null
                previewSurface!!.release()
                previewSurface = null
            }
            // This calls the listener above by hand, which only returns true.
            if (textureView.surfaceTextureListener != null) textureView.surfaceTextureListener!!.onSurfaceTextureDestroyed(
                Objects.requireNonNull(textureView.surfaceTexture)!!
            )
            deviceStateCallback = null
            sessionStateCallback = null
            captureCallback = null
            cameraDevice?.close()
            // Pending posts are dropped, and quitSafely then lets messages already due finish.
            handler.removeCallbacksAndMessages(null)
            handler.looper.quitSafely()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setFlashEnabled(enabled: Boolean) {
        // The torch shows only when auto exposure leaves the flash alone.
        requestBuilder?.set(
            CaptureRequest.CONTROL_AE_MODE,
            if (enabled) CaptureRequest.CONTROL_AE_MODE_ON else CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
        )
        // The builder is null before onOpened, so a call that early is lost.
        requestBuilder?.set(
            CaptureRequest.FLASH_MODE, if (enabled) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF
        )
        // Between onOpened and onConfigured this is a no-op, but onConfigured then starts the
        // preview with the edited builder.
        startPreview()
    }

    /**
     * The preview resumes in the reader listener or in captureStillImage's catch.
     */
    fun takePhoto() {
        activity.showLoading("图像保存中...")
        // The repeating preview is stopped before the single still request is sent.
        stopRepeating() // 停止相机预览
        captureStillImage() // 捕获相机预览的画面
    }

    /**
     * A new listener replaces the previous one.
     */
    fun setPhotoSavedListener(listener: PhotoSavedListener) {
        this.photoSavedListener = listener
    }
}
