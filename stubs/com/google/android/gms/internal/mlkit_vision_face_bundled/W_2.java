// Stand-in for androidx.core's TypefaceCompatUtil.mmap (obfuscated mlkit_vision_face_bundled.W_2):
// loads a font file behind a content/file Uri into a read-only buffer. (Read through a stream: closing a
// ParcelFileDescriptor fails under Robolectric on Java 17, which would lose every font.)
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class W_2 {
    // The file's bytes, read-only; null when the Uri is null or cannot be opened.
    public static ByteBuffer a(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            if (input == null) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = input.read(chunk)) != -1) {
                bytes.write(chunk, 0, n);
            }
            return ByteBuffer.wrap(bytes.toByteArray()).asReadOnlyBuffer();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
