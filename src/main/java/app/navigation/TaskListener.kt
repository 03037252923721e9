package app.navigation

import app.camera.DetectionResultHandler

/**
 * [TaskListener] receives a task's result; [kind] tells what [target] is. Kind 3: the faces
 * found in a camera frame, handed to a [DetectionResultHandler].
 */
class TaskListener(@JvmField val kind: Int, @JvmField val target: Any?) : t2.c_2 {

    override fun c(result: Any?) {
        when (kind) {
            3 -> (target as DetectionResultHandler).onResult(result)
        }
    }
}
