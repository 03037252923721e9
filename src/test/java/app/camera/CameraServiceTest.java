package app.camera;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;

import app.voice.service.VoiceAssistantService;
import camera.FrontCamera;
import camera.StandInImage;
import com.galrora.shinadriver.MainNativeActivity;
import testsupport.Harness;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraServiceTest {

    private static final String STOPPED = "com.example.wakey.action.STOPPED";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new MediaInfo(100, 0));
        MainNativeActivity.PER_CAMERA = false;
    }

    private VoiceAssistantService service;

    /** The app's start with PER_CAMERA on: the service starts the watch, which opens the front camera. */
    private CameraService started() {
        MainNativeActivity.PER_CAMERA = true;
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraManager manager = app.getSystemService(CameraManager.class);
        for (int facing : new int[] {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(camera).set(CameraCharacteristics.LENS_FACING, facing);
            shadowOf(manager).addCamera(String.valueOf(facing), camera);
        }
        service = Harness.startService();
        ShadowLooper.idleMainLooper();
        assertEquals(String.valueOf(CameraCharacteristics.LENS_FACING_FRONT), service.cameraService.getCameraDevice().getId());
        return service.cameraService;
    }

    /** A white picture with the given part painted black (null: all white). */
    private static Bitmap picture(int w, int h, String dark) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        Canvas canvas = new Canvas(bitmap);
        if ("top".equals(dark)) canvas.drawRect(0, 0, w, h / 2f, black);
        if ("bottom".equals(dark)) canvas.drawRect(0, h / 2f, w, h, black);
        if ("right".equals(dark)) canvas.drawRect(w / 2f, 0, w, h, black);
        return bitmap;
    }

    /** Captures a frame and waits until the detection and its listeners on the main thread have run. */
    private static StandInImage deliver(FrontCamera camera, Bitmap picture) throws InterruptedException {
        StandInImage frame = camera.capture(picture);
        CountDownLatch done = new CountDownLatch(1);
        w3.l_2.INSTANCE.execute(done::countDown); // the detection worker is one thread
        assertTrue(done.await(5, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        return frame;
    }

    private void assertFailure(String message) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CameraService");
        assertEquals(message, logs.get(logs.size() - 1).throwable.getMessage());
    }

    private boolean stoppedBroadcast() {
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (STOPPED.equals(i.getAction())) return true;
        }
        return false;
    }

    // Job 1
    @Test
    public void startBuildsDetectorAndChannelAndReleasesTheReplacedPlayerAfter500ms() {
        List<MediaPlayer> made = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
        CameraService cam = started();
        assertNotNull(cam.getDetector());
        assertFalse(cam.getDetector().k.get());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("cam_service_channel_id"));
        assertEquals(2, made.size());
        assertSame(made.get(1), cam.getMediaPlayer());
        assertEquals(State.PREPARED, shadowOf(made.get(0)).getState()); // released only 500 ms after the start
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(State.END, shadowOf(made.get(0)).getState());
        assertEquals(State.PREPARED, shadowOf(made.get(1)).getState());
    }

    // Job 2
    @Test
    public void jpegFrameIsTurned270AndYuvFrameIsReadThenEachIsClosed() throws Exception {
        CameraService cam = started();
        // Dark on the right: turned 270° the dark half is on top, so the eyes read closed.
        StandInImage jpeg = deliver(new FrontCamera(cam, ImageFormat.JPEG), picture(64, 48, "right"));
        assertEquals(1, cam.getFrameCountA());
        assertTrue(jpeg.isClosed());
        assertFalse(cam.getProcessing());
        StandInImage yuv = deliver(new FrontCamera(cam, ImageFormat.YUV_420_888), picture(64, 48, "top"));
        assertEquals(2, cam.getFrameCountA());
        assertTrue(yuv.isClosed());
    }

    @Test
    public void frameUnder32AndClosedDetectorGiveAFailedTaskAndTheFrameIsClosed() throws Exception {
        CameraService cam = started();
        FrontCamera camera = new FrontCamera(cam, ImageFormat.YUV_420_888);
        StandInImage small = deliver(camera, picture(31, 32, "top"));
        assertTrue(small.isClosed());
        assertFalse(cam.getProcessing());
        assertEquals(0, cam.getFrameCountA());
        assertFailure("InputImage width and height should be at least 32!");
        deliver(camera, picture(32, 32, "top"));
        assertEquals(1, cam.getFrameCountA());

        cam.getDetector().k.set(true);
        StandInImage late = deliver(camera, picture(64, 64, "top"));
        assertTrue(late.isClosed());
        assertFalse(cam.getProcessing());
        assertEquals(1, cam.getFrameCountA());
        assertFailure("This detector is already closed!");
    }

    @Test
    public void frameArrivingWhileOneIsProcessingIsClosedAndCounted() throws Exception {
        CameraService cam = started();
        FrontCamera camera = new FrontCamera(cam, ImageFormat.YUV_420_888);
        Bitmap closedEyes = picture(64, 64, "top");
        StandInImage first = camera.capture(closedEyes);
        StandInImage second = camera.capture(closedEyes);
        assertTrue(second.isClosed());
        assertFalse(first.isClosed());
        assertEquals(1, cam.getClosedCount());
        assertEquals(1, cam.getErrorCount());
        for (int i = 2; i <= 13; i++) camera.capture(closedEyes);
        assertEquals(0, cam.getClosedCount()); // past 12 the counters start again
        assertEquals(0, cam.getErrorCount());
        deliver(camera, closedEyes); // busy too; then the first frame's result comes back
        assertTrue(first.isClosed());
        assertEquals(1, cam.getFrameCountA());
        deliver(camera, closedEyes);
        assertEquals(2, cam.getFrameCountA());
    }

    // Job 3: from the app's start through the opened camera
    @Test
    public void eyesClosedSixFramesInARowSoundTheAlarmAndTwoOpenFramesStopIt() throws Exception {
        CameraService cam = started();
        FrontCamera camera = new FrontCamera(cam, ImageFormat.YUV_420_888);
        MediaPlayer alarm = cam.getMediaPlayer();
        deliver(camera, picture(64, 64, null)); // no face
        assertEquals(1, cam.getDropCount());
        assertEquals(0, cam.getFrameCountA());
        for (int i = 1; i <= 5; i++) deliver(camera, picture(64, 64, "top"));
        assertFalse(alarm.isPlaying());
        deliver(camera, picture(64, 64, "top"));
        assertTrue(alarm.isPlaying());
        deliver(camera, picture(64, 64, "bottom"));
        assertTrue(alarm.isPlaying());
        deliver(camera, picture(64, 64, "bottom"));
        assertFalse(alarm.isPlaying());
        assertEquals(0, alarm.getCurrentPosition());
        assertEquals(0, cam.getFrameCountA());
    }

    // Job 4
    @Test
    public void stopClosesSessionDeviceAndReaderReleasesPlayerAndBroadcasts() {
        CameraService cam = started();
        CameraDevice device = cam.getCameraDevice();
        CameraCaptureSession session = cam.getCaptureSession();
        boolean[] sessionClosed = {false};
        ReflectionHelpers.setField(session, "mStateCallback", new CameraCaptureSession.StateCallback() {
            @Override public void onConfigured(CameraCaptureSession s) { }
            @Override public void onConfigureFailed(CameraCaptureSession s) { }
            @Override public void onClosed(CameraCaptureSession s) { sessionClosed[0] = true; }
        });
        android.media.ImageReader reader = cam.getImageReader();
        MediaPlayer alarm = cam.getMediaPlayer();
        cam.stop();
        assertTrue(sessionClosed[0]);
        assertThrows(IllegalStateException.class, () -> device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW));
        assertFalse((Boolean) ReflectionHelpers.getField(reader, "mIsReaderValid"));
        assertNull(cam.getCaptureSession());
        assertNull(cam.getCameraDevice());
        assertNull(cam.getImageReader());
        assertEquals(State.END, shadowOf(alarm).getState());
        assertNull(cam.getMediaPlayer());
        assertTrue(stoppedBroadcast());
    }

    @Test
    public void stopSurvivesAFailingClose() {
        CameraService cam = started();
        CameraDevice device = cam.getCameraDevice();
        ReflectionHelpers.setField(cam.getCaptureSession(), "mStateCallback", null); // its close throws
        MediaPlayer alarm = cam.getMediaPlayer();
        cam.stop();
        assertSame(device, cam.getCameraDevice());
        assertEquals(State.END, shadowOf(alarm).getState());
        assertTrue(stoppedBroadcast());
    }

    // Job 5
    @Test
    public void faceDetectionFromTheServiceStartsAndStopsTheWatch() {
        CameraService cam = started();
        assertNotNull(cam.getDetector());
        service.faceDetection(false);
        assertNull(service.cameraService);
        assertNull(cam.getCameraDevice());
        assertTrue(stoppedBroadcast());
        MainNativeActivity.PER_CAMERA = false;
        service.faceDetection(true);
        assertNull(service.cameraService);
    }
}
