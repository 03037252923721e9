package routing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.voice.VoiceCommandHandler;
import app.voice2.VoiceListener;

import com.galrora.shinadriver.R;
import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2;

import java.io.IOException;

import org.jsoup.select.Elements;

/**
 * Work for a background thread. Kind 2: loads a search results page (url) and opens its first
 * result in the browser, for a web request that named no search verb; with no result the
 * search-failed clip plays. The handler is the VoiceCommandHandler search role (ctx the service,
 * voice the player).
 */
public final class RouteResolver implements Runnable {

    /** The result links of a DuckDuckGo HTML results page. */
    static final String RESULT_LINK = "a.result__a";

    public final VoiceCommandHandler handler;

    public final int kind;

    public final String url;

    public RouteResolver(VoiceCommandHandler handler, int kind, String url) {
        this.handler = handler;
        this.kind = kind;
        this.url = url;
    }

    @Override
    public void run() {
        if (kind != 2) {
            return;
        }
        String first = null;
        try {
            Elements links = N_2.a(url).a().M(RESULT_LINK);
            if (!links.isEmpty()) {
                first = links.get(0).absUrl("href");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        final String link = first;
        Handler main = new Handler(Looper.getMainLooper());
        if (link == null || link.isEmpty()) {
            final VoiceListener player = (VoiceListener) handler.voice;
            main.post(() -> player.playVoice(R.raw.search_failed, true, false));
            return;
        }
        final Context context = (Context) handler.ctx;
        main.post(() -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(browserIntent);
        });
    }
}
