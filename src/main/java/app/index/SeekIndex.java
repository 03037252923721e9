package app.index;

import android.content.Context;

import com.galrora.shinadriver.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Surah numbers by name. The names come from the raw list data_surah_names: line n holds the
 * spoken names of surah n, separated by spaces (a two-word name is written joined, as the command
 * processor joins it).
 */
public final class SeekIndex {

    private final HashMap<String, Integer> numbers = new HashMap<>();

    public SeekIndex(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.data_surah_names), StandardCharsets.UTF_8))) {
            String line;
            int number = 0;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                number++;
                for (String name : line.split("\\s+")) {
                    numbers.put(normalize(name), number);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Spelling variants of one name become one key. */
    static String normalize(String name) {
        return name.replace("\u200c", "").replace(" ", "")
                .replace('ي', 'ی').replace('ى', 'ی').replace('ك', 'ک')
                .replace("أ", "ا").replace("إ", "ا").replace("ؤ", "و").replace("ئ", "ی")
                .replace("ة", "ه").replace("ء", "");
    }

    /** The surah number (1 to 114) for a spoken name, or -1 when the name is unknown. */
    public int indexOfName(String name) {
        String key = normalize(name);
        Integer number = numbers.get(key);
        if (number == null && key.startsWith("ال")) {
            number = numbers.get(key.substring(2));
        }
        return number == null ? -1 : number;
    }
}
