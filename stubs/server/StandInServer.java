// Stand-in for the app's outside servers: the maker's backend (neshan.php, chat.php), the web search page
// (html.duckduckgo.com/html/?q=…) with its result pages and their audio files.
// One small HTTP server on the loopback address, port chosen by the system, answering from its data files here
// (places.txt, users.txt, answers.txt, index.txt, pages/). The setting in Hosts (system property shina.standin.url
// = url()) sends the app's outside hosts to it. Start: new StandInServer(new File("stubs/server")).start() in a
// test, or java -cp <classes>:<android-all jar> server.StandInServer stubs/server (prints the setting).
// chat.php: a chat model cannot be had here, so answers come from answers.txt keywords (or say none is known).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StandInServer {
    private static final byte[] SILENT_WAV = silentWav();
    private final File dir;
    /** The data files, read once: UserID -> Token, and the lines of places.txt, answers.txt, index.txt. */
    private final Map<String, String> users = new LinkedHashMap<>();
    private final List<String> places, answers, index;
    private HttpServer http;

    public StandInServer(File dataDir) throws IOException {
        this.dir = dataDir;
        for (String line : lines("users.txt")) {
            String[] user = line.split("\\|", -1); // UserID|Token
            users.put(user[0], user[1]);
        }
        places = lines("places.txt");
        answers = lines("answers.txt");
        index = lines("index.txt");
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "stubs/server")).start();
        System.out.println("-D" + Hosts.PROPERTY + "=" + server.url());
    }

    public StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL to put in the setting. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        try {
            if (path.endsWith("/neshan.php")) {
                neshan(ex, form(ex));
            } else if (path.endsWith("/chat.php")) {
                chat(ex, form(ex));
            } else if (path.equals("/html/") || path.equals("/html")) {
                search(ex, query == null ? "" : form(query).getOrDefault("q", ""));
            } else if (path.startsWith("/pages/") && !path.contains("..") && new File(dir, path).isFile()) {
                send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(new File(dir, path).toPath()));
            } else if (path.matches("/audio/[^/]+\\.wav")) {
                send(ex, 200, "audio/wav", SILENT_WAV);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** neshan.php: the place of places.txt whose name's words all appear in Q (longest name, then nearest). */
    private void neshan(HttpExchange ex, Map<String, String> form) throws Exception {
        if (!form.getOrDefault("Token", "").equals(users.get(form.get("UserID")))) {
            send(ex, 403, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<String> words = words(form.getOrDefault("Q", ""));
        double lat = number(form.get("lat")), lng = number(form.get("lng"));
        String[] best = null;
        double bestScore = 0;
        for (String line : places) {
            String[] place = line.split("\\|"); // name|x (longitude)|y (latitude)
            List<String> name = words(place[0]);
            if (!words.containsAll(name)) {
                continue;
            }
            double dx = Double.parseDouble(place[1]) - lng, dy = Double.parseDouble(place[2]) - lat;
            double score = name.size() * 1000 - Math.sqrt(dx * dx + dy * dy);
            if (best == null || score > bestScore) {
                best = place;
                bestScore = score;
            }
        }
        JSONObject reply = new JSONObject();
        if (best != null) {
            reply.put("title", best[0]);
            reply.put("location", new JSONObject().put("x", Double.parseDouble(best[1])).put("y", Double.parseDouble(best[2])));
        }
        sendJson(ex, reply);
    }

    /** chat.php: decrypts Q, Data and History with the user's token; answers from answers.txt. */
    private void chat(HttpExchange ex, Map<String, String> form) throws Exception {
        String token = users.get(form.get("UserID"));
        if (token == null) {
            send(ex, 403, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String question = decrypt(token, form.get("Q"));
        JSONObject data = new JSONObject(decrypt(token, form.get("Data")));
        JSONArray history = new JSONArray(decrypt(token, form.get("History")));
        String answer = "درباره «" + question + "» چیزی نمی‌دانم";
        for (String line : answers) {
            String[] rule = line.split("\\|"); // words|answer
            if (words(question).containsAll(words(rule[0]))) {
                answer = rule[1];
                break;
            }
        }
        data.put("lastQuestion", question);
        data.put("questions", history.length() + 1);
        sendJson(ex, new JSONObject().put("answer", answer).put("data", data));
    }

    /** The search results page: index.txt entries (keywords|title|page) sharing the most words with q. */
    private void search(HttpExchange ex, String q) throws IOException {
        List<String> words = words(q);
        List<String[]> hits = new ArrayList<>();
        for (String line : index) {
            String[] entry = line.split("\\|");
            int score = 0;
            for (String keyword : words(entry[0])) {
                score += words.contains(keyword) ? 1 : 0;
            }
            if (score > 0) {
                hits.add(new String[]{String.valueOf(score), entry[1], entry[2]});
            }
        }
        hits.sort((a, b) -> Integer.parseInt(b[0]) - Integer.parseInt(a[0]));
        String self = "http://" + ex.getRequestHeaders().getFirst("Host");
        StringBuilder html = new StringBuilder("<html><body><form action=\"/html/\"><input name=\"q\" value=\"")
                .append(escape(q)).append("\"></form>\n");
        for (String[] hit : hits) {
            html.append("<div class=\"result\"><a class=\"result__a\" href=\"").append(self).append("/pages/")
                    .append(hit[2]).append("\">").append(escape(hit[1])).append("</a></div>\n");
        }
        if (hits.isEmpty()) {
            html.append("<div class=\"no-results\">No results.</div>\n");
        }
        send(ex, 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    static String decrypt(String token, String base64) throws Exception {
        byte[] all = Base64.getDecoder().decode(base64);
        byte[] key = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(all, 0, 16));
        return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    /** 0.1 s of 8 kHz 8-bit mono silence. */
    private static byte[] silentWav() {
        int n = 800;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(n);
        while (b.hasRemaining()) {
            b.put((byte) 128);
        }
        return b.array();
    }

    private List<String> lines(String name) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.replace('\u200c', ' ').trim().split("\\s+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private Map<String, String> form(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return form(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private Map<String, String> form(String encoded) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return form;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void sendJson(HttpExchange ex, JSONObject json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
