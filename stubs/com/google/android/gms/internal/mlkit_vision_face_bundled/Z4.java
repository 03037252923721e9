// Stand-in for emoji2's MetadataListReader.read (obfuscated mlkit_vision_face_bundled.Z4): finds the
// emoji metadata in an OpenType font ('meta' table, 'Emji' map) and returns its flatbuffer root table.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import metadata.FlatTable;

public final class Z4 {
    private static final int META_TABLE_NAME = 0x6D657461; // "meta"
    private static final int EMJI_TAG = 0x456D6A69; // "Emji"
    private static final int EMJI_TAG_DEPRECATED = 0x656D6A69; // "emji"

    public static FlatTable a(ByteBuffer font) throws IOException {
        ByteBuffer bb = font.duplicate();
        bb.order(ByteOrder.BIG_ENDIAN);
        int start = bb.position();
        try {
            bb.position(start + 4); // sfntVersion
            int numTables = bb.getShort() & 0xFFFF;
            if (numTables > 100) {
                throw new IOException("Cannot read metadata.");
            }
            bb.position(bb.position() + 6); // searchRange, entrySelector, rangeShift
            long metaOffset = -1;
            for (int i = 0; i < numTables; i++) {
                int tag = bb.getInt();
                bb.position(bb.position() + 4); // checksum
                long offset = bb.getInt() & 0xFFFFFFFFL;
                bb.position(bb.position() + 4); // length
                if (tag == META_TABLE_NAME) {
                    metaOffset = offset;
                    break;
                }
            }
            if (metaOffset != -1) {
                bb.position((int) (start + metaOffset + 12)); // version, flags, reserved
                long mapsCount = bb.getInt() & 0xFFFFFFFFL;
                for (long i = 0; i < mapsCount; i++) {
                    int tag = bb.getInt();
                    long dataOffset = bb.getInt() & 0xFFFFFFFFL;
                    bb.getInt(); // data length
                    if (tag == EMJI_TAG || tag == EMJI_TAG_DEPRECATED) {
                        // MetadataList.getRootAsMetadataList: the root table's offset is stored at the start.
                        int root = (int) (start + metaOffset + dataOffset);
                        bb.order(ByteOrder.LITTLE_ENDIAN);
                        return new FlatTable(bb, bb.getInt(root) + root);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw new IOException("Cannot read metadata.", e);
        }
        throw new IOException("Cannot read metadata.");
    }
}
