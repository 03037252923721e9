package app.camera

import A3.Face

/**
 * [DetectionResultHandler] acts on the faces found in one frame. Frames in which the driver's
 * eyes are closed are counted in frameCountA and frames with open eyes in frameCountB. When the
 * eyes stay closed for [CameraService.DEFAULT_COUNT_MEDIUM] frames in a row the alarm clip plays;
 * after [CameraService.DEFAULT_COUNT_SMALL] open-eye frames in a row the run of closed frames is
 * forgotten and a sounding alarm stops.
 */
class DetectionResultHandler(private val service: CameraService) {

    fun onResult(result: Any?) {
        val face = (result as? List<*>)?.firstOrNull() as? Face
        if (face == null) {
            // No face in view: nothing can be said about the eyes.
            service.dropCount++
            return
        }
        val left = face.leftEyeOpenProbability
        val right = face.rightEyeOpenProbability
        if (left == null || right == null) {
            service.skipCount++
            return
        }
        // Both eyes are taken as closed when each is more likely closed than open.
        if (left < 0.5f && right < 0.5f) {
            service.frameCountB = 0
            service.frameCountA++
            if (service.frameCountA >= CameraService.DEFAULT_COUNT_MEDIUM) {
                raiseAlarm()
            }
        } else {
            service.frameCountB++
            if (service.frameCountB >= CameraService.DEFAULT_COUNT_SMALL) {
                service.frameCountA = 0
                stopAlarm()
            }
        }
    }

    private fun raiseAlarm() {
        val player = service.mediaPlayer ?: return
        if (!player.isPlaying) {
            player.start()
            service.lastEventTime = System.currentTimeMillis()
        }
    }

    private fun stopAlarm() {
        val player = service.mediaPlayer ?: return
        if (player.isPlaying) {
            player.pause()
            player.seekTo(0)
        }
    }
}
