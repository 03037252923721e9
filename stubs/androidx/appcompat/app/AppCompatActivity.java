// Stands in for androidx.appcompat.app.AppCompatActivity (Google Maven, not reachable here): the platform Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
