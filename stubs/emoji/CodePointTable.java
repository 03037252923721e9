// Stand-in for emoji2's MetadataRepo.Node: a trie keyed by code point whose leaves hold the emoji entry.
package emoji;

import android.util.SparseArray;

public class CodePointTable {
    public final SparseArray<CodePointTable> children;
    // The entry whose code point sequence ends at this node, if any.
    public TableEntry entry;

    public CodePointTable() {
        this(1);
    }

    public CodePointTable(int defaultChildrenSize) {
        children = new SparseArray<>(defaultChildrenSize);
    }

    public CodePointTable get(int codePoint) {
        return children.get(codePoint);
    }

    // Adds entry along its code points start..end (inclusive), creating nodes as needed.
    public void add(TableEntry entry, int start, int end) {
        int codePoint = entry.codePointAt(start);
        CodePointTable node = get(codePoint);
        if (node == null) {
            node = new CodePointTable();
            children.put(codePoint, node);
        }
        if (end > start) {
            node.add(entry, start + 1, end);
        } else {
            node.entry = entry;
        }
    }
}
