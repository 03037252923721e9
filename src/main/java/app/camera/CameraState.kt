package app.camera

/**
 * [CameraState] records what the camera is doing: which device is open and the last device error.
 */
class CameraState {
    var cameraId: String? = null
    var opened = false
    var sessionConfigured = false
    var lastError = 0
}
