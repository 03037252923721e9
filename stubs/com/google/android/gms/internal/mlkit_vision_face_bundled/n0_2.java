// Stand-in for the obfuscated Preconditions.checkArgument (message first) bundled in ML Kit: the same method as
// play-services' Preconditions, so it hands on to b2.u_2.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class n0_2 {
    // Throws IllegalArgumentException with the message when the condition is false.
    public static void a(String message, boolean condition) {
        b2.u_2.a(message, condition);
    }
}
