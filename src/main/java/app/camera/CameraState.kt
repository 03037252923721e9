package app.camera

/**
 * [CameraState] is the camera record [CameraService] keeps; nothing in the app reads it.
 */
class CameraState
