package app.tasks

import android.util.Log

/**
 * [TaskCallback] runs when a task fails (kind 7: face detection on a camera frame) and logs the
 * failure; the frame itself is closed by ImageCallback.
 */
class TaskCallback(val kind: Int = 7) : t2.FailureListener {

    var lastError: Exception? = null

    override fun onFailure(e: Exception) {
        lastError = e
        when (kind) {
            7 -> Log.w("CameraService", "Face detection failed", e)
            else -> Log.w("TaskCallback", "Task failed", e)
        }
    }
}
