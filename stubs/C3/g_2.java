// Stand-in for the ML Kit face-detection task that runs the bundled face model (obfuscated C3.g). There is no
// model here; detect() reads the frame's luminance instead, so the frame decides the outcome:
//  - a frame of one flat brightness holds no face (empty list);
//  - any other frame holds one face covering the frame; its left and right eye-open probabilities are the
//    mean brightness (0..1) of the frame's upper-left and upper-right quarter, so a frame dark on top reads
//    as a face with closed eyes and a frame bright on top as one with open eyes.
// a(executor, callable, token) = callAfterLoad: runs the callable on the executor unless the token is cancelled.
package C3;

import android.graphics.Bitmap;
import android.media.Image;
import app.callback.s_2;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class g_2 {
    public t2.g_2 a(Executor executor, final Callable<?> callable, final s_2 token) {
        final t2.g_2 task = new t2.g_2();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (token != null && token.a()) {
                    task.e(new CancellationException("Detection was cancelled"));
                    return;
                }
                Object result;
                try {
                    result = callable.call();
                } catch (Exception e) {
                    task.e(e);
                    return;
                }
                task.h(result);
            }
        });
        return task;
    }

    /** The face "model": see the file comment. */
    public List<A3.Face> detect(y3.a_2 input) {
        int width = input.d;
        int height = input.e;
        int[] luma = luminance(input, width, height);
        List<A3.Face> faces = new ArrayList<>();
        int min = 255, max = 0;
        for (int v : luma) {
            if (v < min) min = v;
            if (v > max) max = v;
        }
        if (luma.length == 0 || min == max) return faces;
        float left = meanBrightness(luma, width, 0, 0, width / 2, height / 2);
        float right = meanBrightness(luma, width, width / 2, 0, width, height / 2);
        faces.add(new A3.Face(left, right));
        return faces;
    }

    private static float meanBrightness(int[] luma, int stride, int x0, int y0, int x1, int y1) {
        long sum = 0;
        int count = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                sum += luma[y * stride + x];
                count++;
            }
        }
        return count == 0 ? 0f : sum / (255f * count);
    }

    private static int[] luminance(y3.a_2 input, int width, int height) {
        int[] luma = new int[width * height];
        if (input.bitmap != null) {
            Bitmap bitmap = input.bitmap;
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                luma[i] = (299 * r + 587 * g + 114 * b) / 1000;
            }
        } else {
            // YUV_420_888: the first plane is the luminance (Y) plane
            Image.Plane plane = input.image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int rowStride = plane.getRowStride();
            int pixelStride = plane.getPixelStride();
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    luma[y * width + x] = buffer.get(y * rowStride + x * pixelStride) & 0xff;
                }
            }
        }
        return luma;
    }
}
