package app.numbers;

import android.content.Context;

import com.galrora.shinadriver.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Persian number words to numbers, e.g. "پنج" 5, "بیست و سه" or "بیستوسه" 23, "صد و ده" 110,
 * "دو هزار" 2000. The words and their values are the raw list data_number_words.
 */
public final class NumberWords {
    private static Map<String, Long> words;

    /** Reads the word list; the command processor's builder calls this once. */
    public static synchronized void load(Context context) {
        if (words != null) {
            return;
        }
        Map<String, Long> loaded = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.data_number_words), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length == 2) {
                    loaded.put(parts[0], Long.parseLong(parts[1]));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        words = loaded;
    }

    private static synchronized Map<String, Long> words() {
        if (words == null) {
            throw new IllegalStateException("NumberWords.load was not called");
        }
        return words;
    }

    /** The number the words say; NumberFormatException when the text is not a number in words. */
    public static long parse(String text) {
        String rest = text.replace("\u200c", "").replace(" ", "");
        if (rest.isEmpty()) {
            throw new NumberFormatException("empty");
        }
        Map<String, Long> table = words();
        long total = 0;
        long current = 0;
        boolean any = false;
        int pos = 0;
        while (pos < rest.length()) {
            if (any && rest.charAt(pos) == 'و') {
                // "و" joins the parts of a number ("بیست و سه")
                String after = longestWord(table, rest, pos + 1);
                if (after != null) {
                    pos++;
                }
            }
            String word = longestWord(table, rest, pos);
            if (word == null) {
                throw new NumberFormatException(text);
            }
            long value = table.get(word);
            if (value == 1000) {
                total += (current == 0 ? 1 : current) * 1000;
                current = 0;
            } else {
                current += value;
            }
            any = true;
            pos += word.length();
        }
        return total + current;
    }

    private static String longestWord(Map<String, Long> table, String text, int pos) {
        String best = null;
        for (String word : table.keySet()) {
            if (text.startsWith(word, pos) && (best == null || word.length() > best.length())) {
                best = word;
            }
        }
        return best;
    }
}
