// Stand-in for okio.Options (obfuscated E4.o_2): `of` builds a real okio.Options from the option bytes and
// keeps `l`, the trie that selects among them (SELECT and SCAN nodes of ints; okio's internal `trie`, read
// through its JVM accessor).
package E4;

import okio.ByteString;
import okio.Options;

public final class o_2 {
    public final int[] l;

    private o_2(int[] trie) {
        this.l = trie;
    }

    public static o_2 of(byte[]... options) {
        ByteString[] byteStrings = new ByteString[options.length];
        for (int i = 0; i < options.length; i++) {
            byteStrings[i] = ByteString.of(options[i]);
        }
        return new o_2(Options.of(byteStrings).getTrie$okio());
    }
}
