// Stand-in for Vosk's recogniser (org.vosk.Recognizer): what the stand-in microphone "hears" is
// text, and the recogniser turns it into Vosk's JSON result {"text": "..."}.
package recognition;

import org.json.JSONException;
import org.json.JSONObject;
import org.vosk.Model;

import java.io.IOException;

public class StreamRecognizer {

    public StreamRecognizer(Model model, float sampleRate) throws IOException {
        if (model == null) {
            throw new IOException("no model");
        }
    }

    /** The final result for one heard utterance, as Vosk's JSON (words lower-cased, spaces collapsed). */
    public String getResult(String heard) {
        String text = heard == null ? "" : heard.trim().replaceAll("\\s+", " ").toLowerCase();
        try {
            return new JSONObject().put("text", text).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
