// Stand-in for the phone's front camera: it captures a picture (a Bitmap the caller gives) as a JPEG or
// YUV_420_888 frame and delivers it to the CameraService whose camera the app opened (the device is
// Robolectric's CameraManager) the way the camera's image reader does, through the service's FrameAnalyzer
// (captureCallback). While no camera of the service is open and capturing, no frame arrives.
package camera;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import app.camera.CameraService;

public final class FrontCamera {
    private final CameraService service;
    private final int format;

    /** format: ImageFormat.JPEG or ImageFormat.YUV_420_888. */
    public FrontCamera(CameraService service, int format) {
        this.service = service;
        this.format = format;
    }

    /** Captures one frame of the picture and delivers it while the service's camera captures; returns the frame. */
    public StandInImage capture(Bitmap picture) {
        StandInImage frame = format == ImageFormat.JPEG ? StandInImage.jpeg(picture) : StandInImage.yuv(picture);
        if (service.getCameraDevice() != null && service.getCaptureRequest() != null) {
            service.getCaptureCallback().analyze(frame);
        }
        return frame;
    }
}
