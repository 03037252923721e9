package asr;

import app.voice.service.VoiceAssistantService;

/** Posted (TaskRunnable kind 11) to restart the service's main recogniser. */
public final class MainController {
    public final VoiceAssistantService service;

    public MainController(VoiceAssistantService service) {
        this.service = service;
    }
}
