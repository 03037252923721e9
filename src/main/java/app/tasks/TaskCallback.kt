package app.tasks

import android.util.Log

/**
 * [TaskCallback] runs when a task fails (kind 7, the only kind: face detection on a camera frame) and
 * logs the failure; the frame itself is closed by ImageCallback.
 */
class TaskCallback(kind: Int) : t2.FailureListener {

    override fun onFailure(e: Exception) {
        Log.w("CameraService", "Face detection failed", e)
    }
}
