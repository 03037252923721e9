// Stands in for androidx.appcompat AppCompatDelegateImpl (obfuscated y_2); `u` is its context (mContext).
package androidx.appcompat.app;

import android.content.Context;

public class y_2 {
    public final Context u;

    public y_2(Context context) {
        this.u = context;
    }
}
