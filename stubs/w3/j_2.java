// Stand-in for ML Kit SharedPrefManager (obfuscated w3.j): made with the application context; keeps nothing.
package w3;

import android.content.Context;

public final class j_2 {

    public j_2(Context context) {
    }
}
