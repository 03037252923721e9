// Stand-in for okio.Buffer (obfuscated E4.g_2): bytes held in a circular list of segments starting at `k`
// (head, null when empty). `j` gets a byte without consuming, `t` reads a string, `skip` drops bytes.
package E4;

import java.io.EOFException;
import java.nio.charset.Charset;

public final class g_2 {
    public r_2 k;
    public long size;

    public byte j(long pos) {
        if (pos < 0 || pos >= size) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + pos);
        }
        r_2 s = k;
        while (pos >= s.c - s.b) {
            pos -= s.c - s.b;
            s = s.f;
        }
        return s.a[(int) (s.b + pos)];
    }

    public String t(long byteCount, Charset charset) throws EOFException {
        if (byteCount < 0 || byteCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("byteCount: " + byteCount);
        }
        if (size < byteCount) {
            throw new EOFException();
        }
        byte[] bytes = new byte[(int) byteCount];
        int offset = 0;
        while (offset < bytes.length) {
            r_2 s = k;
            int count = Math.min(bytes.length - offset, s.c - s.b);
            System.arraycopy(s.a, s.b, bytes, offset, count);
            offset += count;
            consume(count);
        }
        return new String(bytes, charset);
    }

    public void skip(long byteCount) throws EOFException {
        while (byteCount > 0) {
            if (k == null) {
                throw new EOFException();
            }
            int count = (int) Math.min(byteCount, k.c - k.b);
            consume(count);
            byteCount -= count;
        }
    }

    // Drops count bytes from the head segment (count fits in it), unlinking the segment once it is empty.
    private void consume(int count) {
        r_2 head = k;
        head.b += count;
        size -= count;
        if (head.b == head.c) {
            if (head.f == head) {
                k = null;
            } else {
                head.g.f = head.f;
                head.f.g = head.g;
                k = head.f;
            }
            head.f = null;
            head.g = null;
        }
    }
}
