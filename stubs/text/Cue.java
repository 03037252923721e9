// Stand-in for Media3's Cue: one subtitle item, text or bitmap, with its placement as fractions of the viewport.
// Only the fields a subtitle test reads are kept; the app itself reads none.
package text;

import android.graphics.Bitmap;
import android.text.Layout;

public class Cue {
    public final Bitmap bitmap;
    public final float line;
    public final float position;
    public final float size;

    public Cue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap,
            float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType,
            float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor,
            int verticalType, float shearDegrees) {
        this.bitmap = bitmap;
        this.line = line;
        this.position = position;
        this.size = size;
    }
}
