// Stand-in for the play-services Task<String> in ML Kit's logger (type of x7.e): resolves the library version
// on ML Kit's task executor; `d` is isSuccessful, `b` getResult.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class LibraryVersionTask {
    private volatile boolean done;
    private volatile String result;

    public LibraryVersionTask(final String libraryName) {
        w3.l_2.INSTANCE.execute(() -> {
            result = b2.f_2.c.a(libraryName);
            done = true;
        });
    }

    public boolean d() {
        return done;
    }

    public Object b() {
        if (!done) {
            throw new IllegalStateException("Task is not yet complete");
        }
        return result;
    }
}
