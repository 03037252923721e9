package app.navigation;

import commands.VoiceCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Matches an utterance against a list of command patterns, in list order; the first match wins.
 * A pattern is a list of words matched from the start of the utterance, words separated by any
 * amount of white space and anything allowed after the last one. A word starting with '#', '*' or
 * '+' is a slot that takes exactly one word of the utterance; the slot name keeps its prefix.
 */
public final class IntentMatcher {

    private final List<VoiceCommand> commands;

    private final List<Pattern> patterns = new ArrayList<>();

    public IntentMatcher(List<VoiceCommand> commands) {
        this.commands = commands;
        for (VoiceCommand command : commands) {
            StringBuilder expected = new StringBuilder();
            for (String word : command.pattern) {
                if (expected.length() > 0) {
                    expected.append("\\s+");
                }
                expected.append(isSlot(word) ? "(\\S+)" : Pattern.quote(word));
            }
            patterns.add(Pattern.compile(expected.append(".*").toString()));
        }
    }

    private static boolean isSlot(String word) {
        return word.startsWith("#") || word.startsWith("*") || word.startsWith("+");
    }

    public DialogBuilder match(String text) {
        String query = text.trim();
        for (int i = 0; i < commands.size(); i++) {
            Matcher matcher = patterns.get(i).matcher(query);
            if (matcher.matches()) {
                HashMap<String, String> slots = new HashMap<>();
                int group = 1;
                for (String word : commands.get(i).pattern) {
                    if (isSlot(word)) {
                        slots.put(word, matcher.group(group++));
                    }
                }
                return new DialogBuilder(i, slots);
            }
        }
        return new DialogBuilder(-1, new HashMap<>());
    }
}
