package buffer.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;

import E4.g_2;
import E4.o_2;
import E4.r_2;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BufferUtilTest {

    /** A buffer holding text in two-byte segments. */
    private static g_2 buffer(String text) {
        g_2 buffer = new g_2();
        byte[] bytes = b(text);
        for (int i = 0; i < bytes.length; i += 2) {
            r_2 segment = new r_2(2);
            segment.c = Math.min(2, bytes.length - i);
            System.arraycopy(bytes, i, segment.a, 0, segment.c);
            if (buffer.k == null) {
                buffer.k = segment.f = segment.g = segment;
            } else {
                segment.g = buffer.k.g;
                segment.f = buffer.k;
                buffer.k.g = buffer.k.g.f = segment;
            }
            buffer.size += segment.c;
        }
        return buffer;
    }

    private static byte[] b(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void readLineDropsLfAndCrLf() throws EOFException {
        g_2 source = buffer("ab\ncd\r\n\nef");
        assertEquals("ab", BufferUtil.INSTANCE.readLine(2, source));
        assertEquals("cd", BufferUtil.INSTANCE.readLine(3, source));
        assertEquals("", BufferUtil.INSTANCE.readLine(0, source));
        assertEquals("ef", source.t(source.size, StandardCharsets.UTF_8));
    }

    @Test
    public void selectWalksTheTrieAcrossSegments() {
        o_2 options = o_2.of(b("abc"), b("ab"), b("xyz"));
        BufferUtil u = BufferUtil.INSTANCE;
        assertEquals(0, u.select(buffer("abcd"), options, true));
        assertEquals(2, u.select(buffer("xyz"), options, false));
        assertEquals(1, u.select(buffer("abX"), options, true));   // mismatch after the prefix "ab"
        assertEquals(-1, u.select(buffer("xa"), options, false));
        assertEquals(-1, u.select(buffer("q"), options, true));
        assertEquals(-2, u.select(buffer("ab"), options, true));   // ran out before "abc" could decide
        assertEquals(1, u.select(buffer("ab"), options, false));
        assertEquals(-2, u.select(buffer("xy"), options, true));
        assertEquals(-1, u.select(buffer("xy"), options, false));
        assertEquals(-2, u.select(new g_2(), options, true));
        assertEquals(-1, u.select(new g_2(), options, false));
    }
}
