package app.camera

import app.navigation.TaskListener
import app.navigation.TaskRunnable
import app.tasks.ImageCallback
import app.tasks.TaskCallback
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Size
import b2.u_2
import com.galrora.shinadriver.PermissionGuideActivity
import com.galrora.shinadriver.R
import app.callback.s_2
import java.util.ArrayList

/**
 * [CameraService] holds the camera resources and runs detection on captured frames.
 */
class CameraService {

    lateinit var context: Context
    var running = true
    val cameraState = CameraState()

    var cameraDevice: CameraDevice? = null
    var captureSession: CameraCaptureSession? = null
    var imageReader: ImageReader? = null
    var cameraManager: CameraManager? = null
    var previewSize: Size? = null
    var processing = false
    var captureRequest: CaptureRequest? = null

    var frameCountA = 0
    var frameCountB = 0

    val captureCallback = FrameAnalyzer(this)
    val stateCallback = DeviceStateCallback(this)
    var detector: C3.a_2? = null

    var pendingResults: ArrayList<*>? = null
    var busy = false
    var dropCount = 0
    var skipCount = 0
    var errorCount = 0
    var closedCount = 0

    var startTime: Long = 0
    var lastEventTime: Long = 0
    var mediaPlayer: MediaPlayer? = null

    companion object {
        @JvmField
        val DEFAULT_COUNT_SMALL = 12 / 6

        @JvmField
        val DEFAULT_COUNT_MEDIUM = 12 / 2

        @JvmField
        val DEFAULT_COUNT_LARGE = (20 * 0.5).toInt()

        /** Runs [task] on the main thread after [delayMs] milliseconds. */
        @JvmStatic
        fun postDelayedTask(delayMs: Long, task: () -> Unit) {
            // Each call makes a new main-looper Handler and wraps the task in TaskRunnable with
            // code 3.
            Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(3, task), delayMs)
        }
    }

    /**
     * Sets up the detector, the media player and the notification channel.
     */
    fun start(context: Context) {
        this.context = context
        this.startTime = System.currentTimeMillis()

        val factory = A3.d_2()
        val compositor = w3.g_2.c().a(C3.d_2::class.java) as C3.d_2
        val detectorProvider = compositor.a.b(factory) as C3.g_2
        val options = compositor.b
        detector = C3.a_2(detectorProvider, options, factory)

        val player = MediaPlayer.create(this.context, R.raw.drowsiness_alarm)
        mediaPlayer = player
        player?.setVolume(1.0f, 1.0f)
        // Runs 500 ms later on the main thread.
        postDelayedTask(500L, ResourceReleaser(this, 0))

        pendingResults = ArrayList<Any>()
        val secondPlayer = MediaPlayer.create(this.context, R.raw.drowsiness_alarm)
        mediaPlayer = secondPlayer
        secondPlayer?.setVolume(1.0f, 1.0f)
        postDelayedTask(500L, ResourceReleaser(this, 1))

        startForegroundService()
    }

    private fun startForegroundService() {
        val intent = Intent(this.context, PermissionGuideActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        // This channel id must match the id given to the builder below.
        val channel = NotificationChannel(
            "cam_service_channel_id",
            "cam_service_channel_name",
            NotificationManager.IMPORTANCE_NONE
        )
        channel.lightColor = Color.BLUE
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

        val notifManager = this.context.getSystemService("notification") as NotificationManager
        notifManager.createNotificationChannel(channel)

        val builder = F.j_2(this.context, "cam_service_channel_id")
        builder.e = F.j_2.b(this.context.getText(R.string.view_policy))
        builder.f = F.j_2.b(this.context.getText(R.string.view_policy))
        builder.r.icon = R.drawable.wakey_icon
        builder.g = pendingIntent
        val text = this.context.getText(R.string.view_policy)
        builder.r.tickerText = F.j_2.b(text)

        builder.a()
    }

    /** Closes the camera, releases the media player and broadcasts the stop action. */
    fun stop() {
        // Resources are released first. The broadcast needs context, so calling stop before start
        // throws once it reaches sendBroadcast.
        this.closeCamera()
        this.mediaPlayer?.release()
        this.mediaPlayer = null
        this.context.sendBroadcast(Intent("com.example.wakey.action.STOPPED"))
    }

    /** Runs detection on a frame, or closes the frame while another one is being processed. */
    fun processImage(image: Image) {
        // Only one frame is processed at a time. While processing is true, later frames go to the
        // else branch and are closed without detection.
        if (!this.processing) {
            this.processing = true

            val elapsedMs = SystemClock.elapsedRealtime()
            u_2.a(
                "Only JPEG and YUV_420_888 are supported now",
                image.format == ImageFormat.JPEG || image.format == ImageFormat.YUV_420_888
            )

            val planes = image.planes
            val inputImage: y3.a_2

            val sizeBytes: Int
            if (image.format == ImageFormat.JPEG) {
                // For JPEG, sizeBytes holds the byte length of the single plane.
                sizeBytes = image.planes[0].buffer.limit()
                u_2.a("Only JPEG is supported now", image.format == ImageFormat.JPEG)
                val jpegPlanes = image.planes
                inputImage = if (jpegPlanes != null && jpegPlanes.size == 1) {
                    val jpegBuffer = jpegPlanes[0].buffer
                    // Rewind so the whole JPEG is copied from position 0, whatever was read from
                    // the buffer before.
                    jpegBuffer.rewind()
                    val remaining = jpegBuffer.remaining()
                    val byteArray = ByteArray(remaining)
                    jpegBuffer.get(byteArray)
                    val bitmap: Bitmap = BitmapFactory.decodeByteArray(byteArray, 0, remaining)
                    val width = bitmap.width
                    val height = bitmap.height
                    val matrix = Matrix()
                    matrix.postRotate(270f)
                    // With filter true the rotation is smoothed. A 270 degree turn swaps the
                    // sides, so a 640x480 frame becomes 480x640.
                    val rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
                    y3.a_2(rotated)
                } else {
                    throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                }
            } else {
                for (plane in planes) {
                    if (plane.buffer != null) {
                        // Each YUV plane is rewound so the reads start at position 0.
                        plane.buffer.rewind()
                    }
                }
                inputImage = y3.a_2(image, image.width, image.height)
                // The Y plane limit times 3/2 gives the 4:2:0 frame size. A Y plane limit of
                // 307,200 bytes gives 460,800.
                sizeBytes = image.planes[0].buffer.limit() * 3 / 2
            }

            // The same 270 used to rotate JPEG bitmaps is passed here.
            y3.a_2.a(image.format, 5, elapsedMs, image.height, image.width, sizeBytes, 270)

            val mlKitDetector = this.detector
            if (mlKitDetector != null) {
                // Holding the detector's lock keeps the closed check and the submission together
                // for any other code that locks the same detector.
                val task: t2.g_2? = synchronized(mlKitDetector) {
                    // A closed detector gives a task already failed with code 14 instead of
                    // throwing here.
                    if (mlKitDetector.k.get()) {
                        val error = s3.a_2(
                            "This detector is already closed!",
                            14
                        )
                        t2.g_2().apply {
                            e(error)
                        }
                    } else if (inputImage.d >= 32 && inputImage.e >= 32) {
                        mlKitDetector.l.a(
                            mlKitDetector.n,
                            z3.e_2(mlKitDetector, inputImage),
                            mlKitDetector.m.l as s_2
                        )
                    } else {
                        val error = s3.a_2(
                            "InputImage width and height should be at least 32!",
                            3
                        )
                        t2.g_2().apply {
                            e(error)
                        }
                    }
                }

                // Three listeners are added in this order, each followed by task.j(). The image is
                // not closed on this path; it is handed to ImageCallback.
                if (task != null) {
                    val successRunnable = TaskListener(3, DetectionResultHandler(this))
                    task.b.e(
                        t2.f_2(
                            t2.e_2.a,
                            successRunnable
                        )
                    )
                    task.j()

                    task.b.e(
                        t2.f_2(
                            t2.e_2.a,
                            TaskCallback(7)
                        )
                    )
                    task.j()

                    task.b.e(
                        t2.f_2(
                            t2.e_2.a,
                            ImageCallback(image, 1, this)
                        )
                    )
                    task.j()
                }
            }
        } else {
            // Both counters go back to 0 once they pass 12, so they stay within 0..12.
            if (++errorCount > 12) {
                errorCount = 0
            }
            image.close()
            this.busy = false
            if (++closedCount > 12) {
                closedCount = 0
            }
        }
    }

    /** Closes the capture session, the camera device and the image reader. */
    fun closeCamera() {
        // Closing goes session, then device, then reader. If one close throws, the trace is
        // printed and the fields after it keep their old values.
        try {
            captureSession?.close()
            captureSession = null
            cameraDevice?.close()
            cameraDevice = null
            imageReader?.close()
            imageReader = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
