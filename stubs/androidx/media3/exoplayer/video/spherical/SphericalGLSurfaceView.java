// Stand-in for Media3's SphericalGLSurfaceView (obfuscated fields): the surface it renders into and the
// listeners told when that surface goes away.
package androidx.media3.exoplayer.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

import media.SurfaceConsumer;

public class SphericalGLSurfaceView extends GLSurfaceView {
    public final CopyOnWriteArrayList<SurfaceConsumer> k = new CopyOnWriteArrayList<>(); // video surface listeners
    public SurfaceTexture q; // surface texture
    public Surface r; // surface

    public SphericalGLSurfaceView(Context context) {
        super(context);
    }
}
