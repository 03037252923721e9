package speech;

/** Told by TtsLoader when a generation run has finished. */
public interface TtsCallback {
    void Ended();
}
