// Stand-in for ML Kit's Firelog / datatransport event sender (obfuscated v7). There is no telemetry server,
// so sent events are kept in `sent`.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class v7 {
    public final Context context;
    public final u7 options;
    public final int kind;
    public final List<Object> sent = new ArrayList<>();

    public v7(Context context, u7 options, int kind) {
        this.context = context;
        this.options = options;
        this.kind = kind;
    }

    public synchronized void a(Object event) {
        if (options.enableFirelog) {
            sent.add(event);
        }
    }
}
