// Stand-in for Vosk's native library binding (org.vosk.LibVosk); there is no libvosk here.
package org.vosk;

public final class LibVosk {
    /** Sets Vosk's log level; the stand-in writes no log. */
    public static void vosk_set_log_level(int level) {
    }
}
