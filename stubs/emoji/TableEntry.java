// Stand-in for emoji2's EmojiMetadata: entry index of the metadata table held by a kind 10 VoiceCommandHandler
// (the MetadataRepo role, whose ctx is the metadata list).
package emoji;

import app.voice.VoiceCommandHandler;
import java.nio.ByteBuffer;
import metadata.FlatTable;

public class TableEntry {
    public final VoiceCommandHandler repo;
    public final int index;

    public TableEntry(VoiceCommandHandler repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    // The entry's item table: element index of the list's vector field (vtable offset 6).
    public FlatTable table() {
        FlatTable list = (FlatTable) repo.ctx;
        ByteBuffer buffer = list.buffer;
        int vector = list.fieldOffset(6) + list.position;
        vector += buffer.getInt(vector);
        int element = vector + 4 + index * 4;
        return new FlatTable(buffer, element + buffer.getInt(element));
    }

    // Code point number i of the entry's code point vector (vtable offset 16), or 0 when it is absent.
    int codePointAt(int i) {
        FlatTable item = table();
        int offset = item.fieldOffset(16);
        if (offset == 0) {
            return 0;
        }
        int vector = offset + item.position;
        vector += item.buffer.getInt(vector);
        return item.buffer.getInt(vector + 4 + i * 4);
    }
}
