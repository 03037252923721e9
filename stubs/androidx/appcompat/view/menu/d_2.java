// Stand-in for an R8-merged lambda class (obfuscated androidx.appcompat.view.menu.d_2); kind 1 is ML Kit's
// "send this telemetry event" task, run on the ML Kit executor.
package androidx.appcompat.view.menu;

import com.google.android.gms.internal.mlkit_vision_face_bundled.k5;
import com.google.android.gms.internal.mlkit_vision_face_bundled.x7;

public final class d_2 implements Runnable {
    public final x7 logger;
    public final E0.i0_2 event;
    public final k5 type;
    public final String version;
    public final int kind;

    public d_2(x7 logger, E0.i0_2 event, k5 type, String version, int kind) {
        this.logger = logger;
        this.event = event;
        this.type = type;
        this.version = version;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            logger.send(event, type, version);
        }
    }
}
