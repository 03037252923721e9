// Stand-in for OkHttp's RequestBody (obfuscated name mlkit_vision_face_bundled.r6): a real okhttp3.RequestBody
// that writes a wrapped okhttp3 body.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class r6 extends RequestBody {
    public final RequestBody body;

    public r6(RequestBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
