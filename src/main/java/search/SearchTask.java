package search;

import app.listeners.DispatchTask;
import app.navigation.StringDecoder;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.mlkit_vision_face_bundled.N_2;

import java.io.IOException;
import java.util.Iterator;

import music.NetworkMonitor;

import org.jsoup.nodes.Element;

public final class SearchTask implements Runnable {

    public final int kind;
    public final NetworkMonitor owner;
    public final String query;

    public SearchTask(NetworkMonitor networkMonitor, String query, int kind) {
        this.kind = kind;
        this.owner = networkMonitor;
        this.query = query;
    }

    @Override
    public final void run() {
        NetworkMonitor networkMonitor = owner;
        switch (kind) {
            case 0:
                // Collects result links from the search page, then loads the first one.
                try {
                    Iterator it = N_2.a("https://html.duckduckgo.com/html/?q=" + query).a()
                            .M(StringDecoder.decryptAes("")).iterator();
                    while (it.hasNext()) {
                        String link = ((Element) it.next()).attr(StringDecoder.decryptAes(""));
                        if (!link.startsWith("https://html.duckduckgo.com/")) {
                            networkMonitor.addResult(link);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!networkMonitor.urls.isEmpty()) {
                    NetworkMonitor.loadPage(networkMonitor, networkMonitor.urls.get(0));
                    return;
                }
                return;
            default:
                try {
                    Iterator iterator = N_2.a(query).a().M(StringDecoder.decryptAes("")).iterator();
                    if (iterator.hasNext()) {
                        String link = ((Element) iterator.next()).attr(StringDecoder.decryptAes(""));
                        new Handler(Looper.getMainLooper()).post(new DispatchTask(networkMonitor, 9, link));
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (networkMonitor.urls.size() - 1 > networkMonitor.urlIndex) {
                    NetworkMonitor.loadPage(networkMonitor, networkMonitor.urls.get(networkMonitor.urlIndex + 1));
                    networkMonitor.urlIndex++;
                    return;
                } else {
                    new Handler(Looper.getMainLooper()).post(new ActionRunnable(1));
                    return;
                }
        }
    }
}
