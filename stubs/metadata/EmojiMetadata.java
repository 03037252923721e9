// Stand-in for emoji2's MetadataRepo (metadata.EmojiMetadata): the emoji typeface with its metadata
// list, indexed by code point through the app's kind-10 VoiceCommandHandler (the same MetadataRepo role).
package metadata;

import android.graphics.Typeface;

import app.voice.VoiceCommandHandler;

public final class EmojiMetadata {
    public final VoiceCommandHandler repo;

    public EmojiMetadata(Typeface typeface, FlatTable metadataList) {
        this.repo = new VoiceCommandHandler(typeface, metadataList);
    }
}
