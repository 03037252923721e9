// Stand-in for ML Kit's Firelog / datatransport event sender (obfuscated v7). There is no telemetry server,
// so sent events are kept in `sent`.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class v7 {
    public final u7 options;
    public final List<Object> sent = new ArrayList<>();

    public v7(Context context, u7 options, int kind) {
        this.options = options;
    }

    public synchronized void a(Object event) {
        if (options.enableFirelog) {
            sent.add(event);
        }
    }
}
