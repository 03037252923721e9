package app.camera

import android.media.MediaPlayer

/**
 * [ResourceReleaser] follows the alarm player that [CameraService] holds when it is created
 * (kind 0 the first player made in start, kind 1 the second). It runs later through
 * TaskRunnable(3, ...) and releases that player if the service has since replaced it, so a
 * replaced player does not stay open.
 */
class ResourceReleaser(private val service: CameraService, kind: Int) : () -> Unit {

    private val player: MediaPlayer? = service.mediaPlayer

    fun release() {
        val followed = player ?: return
        if (followed !== service.mediaPlayer) {
            followed.release()
        }
    }

    override fun invoke() {
        release()
    }
}
