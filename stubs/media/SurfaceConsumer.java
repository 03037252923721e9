// Stand-in for Media3's video surface listener (media.SurfaceConsumer): the player component told when
// the spherical view's surface is created or destroyed.
package media;

import android.view.Surface;

public class SurfaceConsumer {
    // The player whose video output the surface is.
    public interface Owner {
        void setOutputSurface(Surface surface);
    }

    public final Owner owner;

    public SurfaceConsumer(Owner owner) {
        this.owner = owner;
    }
}
