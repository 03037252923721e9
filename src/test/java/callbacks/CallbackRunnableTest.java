package callbacks;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import speechservice.SpeechRecorder;

@RunWith(RobolectricTestRunner.class)
public class CallbackRunnableTest {

    @Test
    public void kindsZeroAndTwoReachTheEntrysListener() throws Exception {
        List<String> heard = new ArrayList<>();
        ResultCallback listener = new ResultCallback() {
            public void onSuccess() { heard.add("success"); }
            public void onLinkFound(String s) { heard.add(s); }
            public void onError() { heard.add("error"); }
        };
        SpeechRecorder recorder = new SpeechRecorder(new recognition.StreamRecognizer(
                new org.vosk.Model(System.getProperty("java.io.tmpdir")), 16000f), 16000f);
        SpeechRecorder.RecognizerThread entry = recorder.new RecognizerThread(listener);
        new CallbackRunnable(entry, null, 0).run();
        new CallbackRunnable(entry).run();
        new CallbackRunnable(entry, "x", 2).run();
        new CallbackRunnable(entry, null, 7).run();
        assertEquals(List.of("success", "error", "error"), heard);
    }
}
