package voice;

/** Which recogniser owns the microphone. */
public enum VoiceMode {
    /** Wake-word listening (KwsVoiceEngine). */
    InKWS,
    /** Command recognition (VoskVoiceEngine or the platform recogniser). */
    InASR
}
