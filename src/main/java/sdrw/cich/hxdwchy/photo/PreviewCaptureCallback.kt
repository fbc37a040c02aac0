/*
 * A capture callback with no overrides, so every capture event is ignored.
 */
package sdrw.cich.hxdwchy.photo

import android.hardware.camera2.CameraCaptureSession

class PreviewCaptureCallback : CameraCaptureSession.CaptureCallback()
