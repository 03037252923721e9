// The one setting that sends the app's outside hosts to the stand-in server (StandInServer).
// System property "shina.standin.url" = the server's base URL (http://host:port, as StandInServer.url() gives).
// When it is set, every http(s) URL the network stand-ins open (OkHttp client r4.q_2, jsoup N_2, song player
// v0.x_2) goes to that base with the same path and query; unset, URLs go where the app wrote them.
// The app's own URL strings are never changed: only where the stand-ins connect.
package server;

public final class Hosts {
    public static final String PROPERTY = "shina.standin.url";

    private Hosts() {
    }

    /** The URL to connect to for url: url itself, or url's path and query on the stand-in server. */
    public static String route(String url) {
        String base = System.getProperty(PROPERTY, "");
        int scheme = url.indexOf("://");
        if (base.isEmpty() || scheme < 0 || !url.regionMatches(true, 0, "http", 0, 4)) {
            return url;
        }
        int pathStart = scheme + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        String rest = url.substring(pathStart);
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + (rest.startsWith("/") ? rest : "/" + rest);
    }
}
