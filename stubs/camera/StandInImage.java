// Stand-in for a camera frame (android.media.Image as a camera's ImageReader delivers it), holding real bytes:
// JPEG (format 256, one plane with the compressed picture) or YUV_420_888 (format 35, Y, U and V planes) made
// from a Bitmap. Under Robolectric the framework's ImageReader images carry no planes, hence this class.
package camera;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class StandInImage extends Image {
    private final int format;
    private final int width;
    private final int height;
    private final long timestamp;
    private final Plane[] planes;
    private boolean closed;

    private StandInImage(int format, int width, int height, Plane[] planes) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.timestamp = System.nanoTime();
        this.planes = planes;
    }

    /** A JPEG frame of the bitmap. */
    public static StandInImage jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        byte[] bytes = out.toByteArray();
        return new StandInImage(ImageFormat.JPEG, bitmap.getWidth(), bitmap.getHeight(),
                new Plane[]{new BytePlane(ByteBuffer.wrap(bytes), 0, 0)});
    }

    /** A YUV_420_888 frame of the bitmap (BT.601 full range; chroma subsampled 2x2). */
    public static StandInImage yuv(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int cw = (w + 1) / 2, ch = (h + 1) / 2;
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] y = new byte[w * h];
        byte[] u = new byte[cw * ch];
        byte[] v = new byte[cw * ch];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int c = argb[j * w + i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                y[j * w + i] = (byte) clamp((299 * r + 587 * g + 114 * b) / 1000);
                if ((i & 1) == 0 && (j & 1) == 0) {
                    int k = (j / 2) * cw + i / 2;
                    u[k] = (byte) clamp(128 + (-169 * r - 331 * g + 500 * b) / 1000);
                    v[k] = (byte) clamp(128 + (500 * r - 419 * g - 81 * b) / 1000);
                }
            }
        }
        return new StandInImage(ImageFormat.YUV_420_888, w, h, new Plane[]{
                new BytePlane(ByteBuffer.wrap(y), w, 1),
                new BytePlane(ByteBuffer.wrap(u), cw, 1),
                new BytePlane(ByteBuffer.wrap(v), cw, 1)});
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    public boolean isClosed() {
        return closed;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("Image is already closed");
    }

    @Override
    public int getFormat() {
        checkOpen();
        return format;
    }

    @Override
    public int getWidth() {
        checkOpen();
        return width;
    }

    @Override
    public int getHeight() {
        checkOpen();
        return height;
    }

    @Override
    public long getTimestamp() {
        checkOpen();
        return timestamp;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        checkOpen();
        return planes.clone();
    }

    @Override
    public void close() {
        closed = true;
    }

    private static final class BytePlane extends Plane {
        private final ByteBuffer buffer;
        private final int rowStride;
        private final int pixelStride;

        BytePlane(ByteBuffer buffer, int rowStride, int pixelStride) {
            this.buffer = buffer;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return pixelStride;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }
    }
}
