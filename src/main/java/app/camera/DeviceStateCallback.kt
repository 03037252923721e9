package app.camera

import android.graphics.ImageFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.util.Size

/**
 * [DeviceStateCallback] follows the camera device: once it is open, it sets up the image reader
 * that feeds [FrameAnalyzer] and starts a repeating capture into it.
 */
class DeviceStateCallback(private val service: CameraService) : CameraDevice.StateCallback() {

    override fun onOpened(camera: CameraDevice) {
        service.cameraDevice = camera

        val handler = Handler(Looper.getMainLooper())
        val size = service.previewSize ?: Size(640, 480)
        service.previewSize = size
        val reader = service.imageReader ?: ImageReader.newInstance(size.width, size.height, ImageFormat.YUV_420_888, 2).also {
            it.setOnImageAvailableListener(service.captureCallback, handler)
            service.imageReader = it
        }

        @Suppress("DEPRECATION")
        camera.createCaptureSession(listOf(reader.surface), object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) {
                service.captureSession = session
                val builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                builder.addTarget(reader.surface)
                val request = builder.build()
                service.captureRequest = request
                session.setRepeatingRequest(request, null, handler)
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {
                session.close()
            }
        }, handler)
    }

    override fun onDisconnected(camera: CameraDevice) {
        camera.close()
        service.cameraDevice = null
    }

    override fun onError(camera: CameraDevice, error: Int) {
        onDisconnected(camera)
    }
}
