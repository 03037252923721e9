// Stand-in for Media3's PgsParser.CueBuilder: the state gathered from PGS blocks until an end block.
package decoding;

import buffer.ByteBuf;

public class DecodeState {
    public final ByteBuf bitmapData = new ByteBuf();
    // One ARGB colour per palette index 0..255.
    public final int[] colors = new int[256];
    public boolean colorsSet;
    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;
}
