// Stand-in for kotlin.text.Charsets (obfuscated j4.a_2): `a` is UTF_8.
package j4;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
