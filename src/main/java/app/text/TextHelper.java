package app.text;

/** String concatenation helper. */
public final class TextHelper {
    /** Appends a and then b to the builder and returns its whole text. */
    public static String append(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
