package buffer.util

import E4.g_2
import E4.o_2
import E4.r_2

/**
 * [BufferUtil] contains helpers that read lines from a buffer and match
 * buffer bytes against an options trie.
 */
object BufferUtil {

    /**
     * The hex digits 0-9 and a-f as bytes.
     */
    val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.UTF_8)

    /**
     * Reads the first [limit] bytes of [source] as a line and skips the line break after them;
     * a carriage return right before [limit] is left out of the line and skipped too.
     * @param limit Position of the line feed in [source].
     * @param source Source buffer to read from.
     * @return The line without its line break.
     */
    fun readLine(limit: Long, source: g_2): String {
        // A limit of 0 means an empty line. The check keeps j from being called with -1.
        if (limit > 0L) {
            val lineEnd = limit - 1
            // For "ab\r\n" with limit 3, the line is "ab" and two bytes are skipped.
            if (source.j(lineEnd) == '\r'.code.toByte()) {
                val line = source.t(lineEnd, Charsets.UTF_8)
                source.skip(2L) // Skip \r\n
                return line
            }
        }
        val line = source.t(limit, Charsets.UTF_8)
        source.skip(1L) // Skip \n
        return line
    }

    /**
     * Matches the bytes of [source] against the trie of [options].
     *
     * @param source the buffer to search.
     * @param options the options whose trie is walked.
     * @param selectTruncated true to return -2 if the source is exhausted before a match.
     * @return the index of the matched option, the last prefix index seen on a mismatch, or -1.
     */
    fun select(source: g_2, options: o_2, selectTruncated: Boolean): Int {
        // A buffer with no head segment is empty, so it is treated as exhausted.
        val head = source.k ?: return if (selectTruncated) -2 else -1
        var s: r_2? = head
        var data = head.a
        var pos = head.b
        var limit = head.c

        var result = -1
        var selectLimit = 0

        navigate@ while (true) {
            // Each node in options.l starts with a pair: rowLimit, then the prefix result or -1. A
            // negative rowLimit is a scan of -rowLimit bytes. Otherwise it is a select with
            // rowLimit bytes, followed by rowLimit next values.
            val rowLimit = options.l[selectLimit]
            val prefixResult = options.l[selectLimit + 1]
            selectLimit += 2
            if (prefixResult != -1) result = prefixResult

            if (s == null) break

            var next: Int
            if (rowLimit < 0) {
                // Scan: the following bytes must match one after another.
                val valuesLimit = selectLimit + -rowLimit
                while (true) {
                    val c = data[pos++].toInt() and 0xff
                    if (c != options.l[selectLimit++]) return result

                    val valueLimit = selectLimit == valuesLimit
                    // At the end of a segment, move to the next one. Coming back to head means the
                    // source has ended.
                    if (pos == limit) {
                        s = s!!.f!!
                        data = s.a
                        pos = s.b
                        limit = s.c
                        if (s === head) {
                            // The source ended partway through a scan, so the match is truncated.
                            if (!valueLimit) break@navigate
                            s = null
                        }
                    }

                    if (valueLimit) {
                        next = options.l[selectLimit]
                        break
                    }
                }
            } else {
                // Select: one byte picks one of rowLimit branches.
                val c = data[pos++].toInt() and 0xff
                val valuesLimit = selectLimit + rowLimit
                while (true) {
                    if (selectLimit == valuesLimit) return result
                    if (c == options.l[selectLimit]) {
                        next = options.l[selectLimit + rowLimit]
                        if (pos == limit) {
                            s = s!!.f!!
                            data = s.a
                            pos = s.b
                            limit = s.c
                            if (s === head) {
                                s = null
                            }
                        }
                        break
                    }
                    selectLimit++
                }
            }

            // A non-negative next is an option index. A negative one is the negated position of
            // the next node.
            if (next >= 0) return next
            selectLimit = -next
        }

        // Reached when the source ends before a leaf.
        return if (selectTruncated) -2 else result
    }
}
