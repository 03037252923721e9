// Stands in for androidx.loader.content.Loader (Google Maven, not reachable here).
package content;

import android.content.Context;

public abstract class Loader {
    public int id;
    public final Context context;

    public Loader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public abstract Object loadInBackground();
}
