// Stand-in for ML Kit InputImage (obfuscated y3.a): a frame from a Bitmap or from a camera Image;
// d = width, e = height.
package y3;

import android.graphics.Bitmap;
import android.media.Image;
import android.util.Log;

public final class a_2 {
    public final Bitmap bitmap;
    public final Image image;
    public final int d;
    public final int e;

    public a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.image = null;
        this.d = bitmap.getWidth();
        this.e = bitmap.getHeight();
    }

    public a_2(Image image, int width, int height) {
        this.bitmap = null;
        this.image = image;
        this.d = width;
        this.e = height;
    }

    /** Logs an input image (format, input type, start time, size in pixels and bytes, rotation). */
    public static void a(int format, int inputType, long startMs, int height, int width, int sizeBytes, int rotation) {
        Log.d("InputImage", "format=" + format + " inputType=" + inputType + " startMs=" + startMs
                + " height=" + height + " width=" + width + " size=" + sizeBytes + " rotation=" + rotation);
    }
}
