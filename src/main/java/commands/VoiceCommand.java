package commands;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One voice command: the words of its pattern (a word starting with '#', '*' or '+' is a slot for
 * one spoken word) and its actions. A command with no actions is carried out by the code that
 * matched it; otherwise its first action names what to do (e.g. "#loc": ask where to go).
 */
public final class VoiceCommand {

    public final List<String> pattern;

    public final List<String> actions;

    /** The actions under the name the web-search role reads. */
    public final List<String> response;

    public VoiceCommand(List<String> pattern, List<String> actions) {
        this.pattern = pattern;
        this.actions = actions;
        this.response = actions;
    }

    /**
     * Reads a command list from a raw text resource: one command a line, the pattern words, then
     * optionally "=>" and the action words. Blank lines are skipped.
     */
    public static ArrayList<VoiceCommand> load(Context context, int rawId) {
        ArrayList<VoiceCommand> commands = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(rawId), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                int arrow = line.indexOf("=>");
                String words = arrow < 0 ? line : line.substring(0, arrow).trim();
                List<String> actions = arrow < 0 ? Collections.emptyList()
                        : split(line.substring(arrow + 2));
                commands.add(new VoiceCommand(split(words), actions));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return commands;
    }

    private static List<String> split(String words) {
        String trimmed = words.trim();
        return trimmed.isEmpty() ? Collections.emptyList() : Arrays.asList(trimmed.split("\\s+"));
    }
}
