// Stand-in for jsoup's Jsoup.connect / Connection / Document under an obfuscated name
// (mlkit_vision_face_bundled.N_2): hands on to the real org.jsoup classes. The page is fetched where the setting
// in server.Hosts says; its links still resolve against the address the app asked for.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public final class N_2 {
    private final Connection connection;
    private final Document document;
    private final String url;

    private N_2(Connection connection, Document document, String url) {
        this.connection = connection;
        this.document = document;
        this.url = url;
    }

    /** Jsoup.connect(url) */
    public static N_2 a(String url) {
        return new N_2(Jsoup.connect(server.Hosts.route(url)), null, url);
    }

    /** Connection.get(): fetches and parses the page. */
    public N_2 a() throws IOException {
        Document page = connection.get();
        page.setBaseUri(url);
        return new N_2(null, page, url);
    }

    /** Document.select(css) */
    public Elements M(String css) {
        return document.select(css);
    }
}
