package app.camera

import android.media.Image
import android.media.ImageReader

/**
 * [FrameAnalyzer] takes each frame the camera delivers to the image reader and hands it to
 * [CameraService.processImage].
 */
class FrameAnalyzer(private val service: CameraService) : ImageReader.OnImageAvailableListener {

    override fun onImageAvailable(reader: ImageReader) {
        // The newest frame is taken and older queued ones are dropped by the reader.
        val image = try {
            reader.acquireLatestImage()
        } catch (e: IllegalStateException) {
            null
        } ?: return
        analyze(image)
    }

    /** Runs detection on [image]; once the service is no longer running the frame is only closed. */
    fun analyze(image: Image) {
        if (!service.running) {
            image.close()
            return
        }
        service.processImage(image)
    }
}
