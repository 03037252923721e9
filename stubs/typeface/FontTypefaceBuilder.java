// Stand-in for androidx.core's TypefaceCompat.createFromFontInfo (typeface.FontTypefaceBuilder): builds a
// Typeface from a fetched font file by copying it to a temporary file.
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import emoji.FontMetadataLoader;

public final class FontTypefaceBuilder {
    // The typeface of the best font for style (bold: weight >= 600, italic), or null when none can be read.
    public static Typeface createTypeface(Context context, FontMetadataLoader.FontInfo[] fonts, int style) {
        if (fonts.length < 1) {
            return null;
        }
        boolean bold = (style & Typeface.BOLD) != 0;
        boolean italic = (style & Typeface.ITALIC) != 0;
        FontMetadataLoader.FontInfo best = fonts[0];
        for (FontMetadataLoader.FontInfo font : fonts) {
            if ((font.weight >= 600) == bold && font.italic == italic) {
                best = font;
                break;
            }
        }
        File tmp = null;
        try (InputStream input = context.getContentResolver().openInputStream(best.uri)) {
            if (input == null) {
                return null;
            }
            tmp = File.createTempFile(".font", "", context.getCacheDir());
            try (OutputStream output = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) != -1) {
                    output.write(buffer, 0, n);
                }
            }
            return Typeface.createFromFile(tmp.getPath());
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (tmp != null) {
                tmp.delete();
            }
        }
    }
}
