// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (emoji.FontMetadataLoader):
// fetches the emoji font and reports the loaded metadata (or the failure) to its callback.
package emoji;

import android.content.Context;
import android.net.Uri;

import metadata.EmojiMetadata;

public class FontMetadataLoader {
    // FontsContractCompat.FontInfo: one fetched font file.
    public static final class FontInfo {
        public final Uri uri;
        public final int weight;
        public final boolean italic;
        // 0 ok, 1 font not found, 2 font unavailable, 3 malformed query
        public final int resultCode;

        public FontInfo(Uri uri, int weight, boolean italic, int resultCode) {
            this.uri = uri;
            this.weight = weight;
            this.italic = italic;
            this.resultCode = resultCode;
        }
    }

    // EmojiCompat.MetadataRepoLoaderCallback: b = onLoaded, a = onFailed.
    public interface LoaderCallback {
        void b(EmojiMetadata metadata);

        void a(Throwable error);
    }

    public final Object lock = new Object();
    public final Context context;
    public LoaderCallback callback;
    private final Uri fontUri;

    // fontUri is where the font provider serves the emoji font; null when it has none.
    public FontMetadataLoader(Context context, Uri fontUri, LoaderCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.fontUri = fontUri;
        this.callback = callback;
    }

    // Asks the provider for the font: resultCode 1 (not found) when it has none.
    public FontInfo fetchFont() {
        return new FontInfo(fontUri, 400, false, fontUri == null ? 1 : 0);
    }

    // Drops the callback once loading has finished either way.
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
