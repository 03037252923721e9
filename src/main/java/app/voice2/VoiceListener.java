/*
 * Callbacks through which the speech engines ask the hosting service to speak, play recorded or
 * streamed audio, change recognizer or mode, and close.
 */
package app.voice2;

import java.util.List;

public interface VoiceListener {
    void startTtsService(String text, boolean goToKws, boolean start);
    void startMultiTtsService(String[] text, boolean start);
    void faceDetection(boolean bool);
    void onClose(boolean bool);
    void MediaAudioPlay(int r);
    void MediaAudioPlayUrl(String str);
    void MediaMultiAudioPlayUrl(List objectArrList);
    void onChangeAsr(boolean bool);
    void onBindTtsService(boolean bool);
    /**
     * KwsVoiceEngine passes goToKws true for both wake replies and offline notices, and newSession
     * true only for wake replies.
     */
    void playVoice(int r, boolean goToKws, boolean newSession);
    void playVoice(int r, boolean goToKws, boolean newSession, int row);
    void playVoiceWithKws(int r);
    void onCalling();
    void switchToGoogle();
    void switchToVosk(int r);
    void stopKws();
    void stopTtsService();
}
