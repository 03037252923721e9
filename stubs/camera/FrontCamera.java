// Stand-in for the phone's front camera: it captures a picture (a Bitmap the caller gives) as a JPEG or
// YUV_420_888 frame and delivers it to CameraService the way the camera's image reader does, through the
// service's FrameAnalyzer (captureCallback).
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

    /** Captures one frame of the picture and delivers it; returns the frame. */
    public StandInImage capture(Bitmap picture) {
        StandInImage frame = format == ImageFormat.JPEG ? StandInImage.jpeg(picture) : StandInImage.yuv(picture);
        service.getCaptureCallback().analyze(frame);
        return frame;
    }
}
