// Stand-in for okio.Options (obfuscated E4.o_2): a list of byte strings and `l`, the trie that selects among
// them (built as okio builds it: SELECT and SCAN nodes of ints).
package E4

class o_2 private constructor(
    @JvmField val byteStrings: List<ByteArray>,
    @JvmField val l: IntArray,
) {
    companion object {
        @JvmStatic
        fun of(vararg options: ByteArray): o_2 {
            if (options.isEmpty()) return o_2(emptyList(), intArrayOf(0, -1))

            val list = options.toMutableList()
            list.sortWith(::compareBytes)
            val indexes = MutableList(options.size) { -1 }
            options.forEachIndexed { callerIndex, option ->
                indexes[list.indexOfFirst { it.contentEquals(option) }] = callerIndex
            }
            require(list[0].isNotEmpty()) { "the empty byte string is not a supported option" }

            // Drop options that can never be selected because an earlier option is their prefix.
            var a = 0
            while (a < list.size) {
                val prefix = list[a]
                var b = a + 1
                while (b < list.size) {
                    val option = list[b]
                    if (!startsWith(option, prefix)) break
                    require(option.size != prefix.size) { "duplicate option: ${String(option)}" }
                    if (indexes[b] > indexes[a]) {
                        list.removeAt(b)
                        indexes.removeAt(b)
                    } else {
                        b++
                    }
                }
                a++
            }

            val trie = ArrayList<Int>()
            buildTrie(0L, trie, 0, list, 0, list.size, indexes)
            return o_2(options.toList(), trie.toIntArray())
        }

        private fun compareBytes(x: ByteArray, y: ByteArray): Int {
            for (i in 0 until minOf(x.size, y.size)) {
                val c = (x[i].toInt() and 0xff) - (y[i].toInt() and 0xff)
                if (c != 0) return c
            }
            return x.size - y.size
        }

        private fun startsWith(x: ByteArray, prefix: ByteArray): Boolean =
            x.size >= prefix.size && (prefix.indices).all { x[it] == prefix[it] }

        private fun buildTrie(
            nodeOffset: Long,
            node: MutableList<Int>,
            byteStringOffset: Int,
            byteStrings: List<ByteArray>,
            fromIndexStart: Int,
            toIndex: Int,
            indexes: List<Int>,
        ) {
            var fromIndex = fromIndexStart
            var from = byteStrings[fromIndex]
            val to = byteStrings[toIndex - 1]
            var prefixIndex = -1

            // If the first element is already matched, that's our prefix.
            if (byteStringOffset == from.size) {
                prefixIndex = indexes[fromIndex]
                fromIndex++
                from = byteStrings[fromIndex]
            }

            if (from[byteStringOffset] != to[byteStringOffset]) {
                // SELECT node: one byte chooses among several branches.
                var selectChoiceCount = 1
                for (i in fromIndex + 1 until toIndex) {
                    if (byteStrings[i - 1][byteStringOffset] != byteStrings[i][byteStringOffset]) selectChoiceCount++
                }
                val childNodesOffset = nodeOffset + node.size + 2 + (selectChoiceCount * 2)
                node.add(selectChoiceCount)
                node.add(prefixIndex)
                for (i in fromIndex until toIndex) {
                    val rangeByte = byteStrings[i][byteStringOffset]
                    if (i == fromIndex || rangeByte != byteStrings[i - 1][byteStringOffset]) {
                        node.add(rangeByte.toInt() and 0xff)
                    }
                }
                val childNodes = ArrayList<Int>()
                var rangeStart = fromIndex
                while (rangeStart < toIndex) {
                    val rangeByte = byteStrings[rangeStart][byteStringOffset]
                    var rangeEnd = toIndex
                    for (i in rangeStart + 1 until toIndex) {
                        if (rangeByte != byteStrings[i][byteStringOffset]) {
                            rangeEnd = i
                            break
                        }
                    }
                    if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings[rangeStart].size) {
                        node.add(indexes[rangeStart])
                    } else {
                        node.add(-1 * (childNodesOffset + childNodes.size).toInt())
                        buildTrie(childNodesOffset, childNodes, byteStringOffset + 1, byteStrings, rangeStart, rangeEnd, indexes)
                    }
                    rangeStart = rangeEnd
                }
                node.addAll(childNodes)
            } else {
                // SCAN node: the following bytes are shared by every option in range.
                var scanByteCount = 0
                for (i in byteStringOffset until minOf(from.size, to.size)) {
                    if (from[i] == to[i]) scanByteCount++ else break
                }
                val childNodesOffset = nodeOffset + node.size + 2 + scanByteCount + 1
                node.add(-scanByteCount)
                node.add(prefixIndex)
                for (i in byteStringOffset until byteStringOffset + scanByteCount) {
                    node.add(from[i].toInt() and 0xff)
                }
                if (fromIndex + 1 == toIndex) {
                    check(byteStringOffset + scanByteCount == byteStrings[fromIndex].size)
                    node.add(indexes[fromIndex])
                } else {
                    val childNodes = ArrayList<Int>()
                    node.add(-1 * (childNodesOffset + childNodes.size).toInt())
                    buildTrie(childNodesOffset, childNodes, byteStringOffset + scanByteCount, byteStrings, fromIndex, toIndex, indexes)
                    node.addAll(childNodes)
                }
            }
        }
    }
}
