// Stand-in for a flatbuffers Table as used by emoji2's metadata (MetadataList / MetadataItem):
// a table at position in a little-endian buffer, with its fields found through the vtable.
package metadata;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FlatTable {
    public final ByteBuffer buffer;
    public final int position;
    private final int vtableStart;
    private final int vtableSize;

    public FlatTable(ByteBuffer buffer, int position) {
        this.buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.position = position;
        vtableStart = position - this.buffer.getInt(position);
        vtableSize = this.buffer.getShort(vtableStart);
    }

    /**
     * Offset of the field with the given vtable offset (4 for the first field, 6 for the second, ...)
     * from the table's position, or 0 when the table does not have the field.
     */
    public int fieldOffset(int vtableOffset) {
        return vtableOffset < vtableSize ? buffer.getShort(vtableStart + vtableOffset) : 0;
    }
}
