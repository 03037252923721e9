package app.tasks

import android.media.Image
import app.camera.CameraService

/**
 * [ImageCallback] runs when a detection task is complete, whatever its outcome (kind 1: a camera
 * frame). It closes the frame and lets [CameraService] take the next one.
 */
class ImageCallback(private val image: Image, val kind: Int = 1, private val service: CameraService) : t2.CompleteListener {

    override fun onComplete(task: t2.g_2) {
        when (kind) {
            1 -> {
                image.close()
                service.processing = false
                service.busy = false
            }
            else -> image.close()
        }
    }
}
