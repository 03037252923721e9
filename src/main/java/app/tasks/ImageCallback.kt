package app.tasks

import android.media.Image
import app.camera.CameraService

/**
 * [ImageCallback] runs when a detection task is complete, whatever its outcome (kind 1, the only kind:
 * a camera frame). It closes the frame and lets [CameraService] take the next one.
 */
class ImageCallback(private val image: Image, kind: Int, private val service: CameraService) : t2.CompleteListener {

    override fun onComplete(task: t2.g_2) {
        image.close()
        service.processing = false
        service.busy = false
    }
}
