// Stands in for androidx.appcompat AlertController.AlertParams (obfuscated d_2): the parameters an alert
// dialog builder collects; `o` is the dialog's custom view (mView).
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public class d_2 {
    public final Context a;
    public View o;

    public d_2(Context context) {
        this.a = context;
    }
}
