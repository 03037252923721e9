// Stand-in for ML Kit SharedPrefManager (obfuscated w3.j): keeps the application context.
package w3;

import android.content.Context;

public final class j_2 {

    public j_2(Context context) {
    }
}
