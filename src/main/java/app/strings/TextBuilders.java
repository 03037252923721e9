package app.strings;

/** StringBuilder helpers. */
public final class TextBuilders {
    /** A builder that starts with the given text. */
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
