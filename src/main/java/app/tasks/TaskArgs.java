package app.tasks;

import app.http.CountdownHolder;
import app.navigation.NavHelper;
import app.voice.service.VoiceAssistantService;

import music.NetworkMonitor;

/**
 * Two roles under one name.
 * <ul>
 * <li>The music handler: turns a spoken music request into a web search for the song and plays it
 * ({@link #searchMusic}, {@link #playMusic} for the answer to "which music?").</li>
 * <li>A POST request builder: {@code setUrl}, {@code setBody}, {@code build()} (the request is a
 * NavHelper in its request role).</li>
 * </ul>
 */
public final class TaskArgs {

    /** Words of a music request that are not part of the song's name. */
    private static final String[] REQUEST_WORDS = {
            "شینا", "پخش کن", "پلی کن", "اجرا کن", "پخش", "بزار", "میزاری", "می زاری", "بگزار", "بگذار",
            "بیار", "می آری", "میاری", "میخوام", "می خوام", "میخواهم", "می خواهم", "خواهم", "خوام",
            "برام", "برای من", "لطفا", "یه ", " رو ", " را ", " از "
    };

    public VoiceAssistantService service;

    public NetworkMonitor networkMonitor;

    /** The music request kept while the user is asked which music. */
    public String lastQuery = "";

    private I2.b_2 request;

    public TaskArgs() {
    }

    public TaskArgs(VoiceAssistantService service) {
        this.service = service;
        this.networkMonitor = new NetworkMonitor(service);
    }

    /** Searches and plays the piece the request names (or something new). */
    public void searchMusic(String value) {
        networkMonitor.search(songQuery(value));
    }

    /**
     * The answer to "which music?": leaving it to the assistant searches the kept request, any
     * other answer names the piece.
     */
    public void playMusic(String value) {
        if (value.contains("سلیقه") || value.contains("صلیقه") || value.contains("فرقی") || value.contains("هرچی")
                || value.contains("هر چی") || value.contains("خودت")) {
            networkMonitor.search(songQuery(lastQuery + " جدید"));
        } else {
            networkMonitor.search(songQuery(value));
        }
    }

    /** The web query for a music request: its words without the request verbs, asking for a download. */
    static String songQuery(String value) {
        String query = " " + value.replace("\u200c", " ") + " ";
        for (String word : REQUEST_WORDS) {
            query = query.replace(word, " ");
        }
        query = query.trim().replaceAll("\\s+", " ");
        return "دانلود " + query;
    }

    public TaskArgs setUrl(String url) {
        builder().A(url);
        return this;
    }

    public TaskArgs setBody(CountdownHolder body) {
        builder().t(body);
        return this;
    }

    public NavHelper build() {
        return builder().a();
    }

    private I2.b_2 builder() {
        if (request == null) {
            request = new I2.b_2();
        }
        return request;
    }
}
