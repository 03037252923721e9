// Stands in for the app store's licence service that BaseActivity.key asks (its body is missing from the app's
// code, and the service is the store's, outside the app). This stand-in always refuses: no key, no way past it.
package licence;

import android.content.Context;

public final class LicenceService {
    public static boolean isLicensed(Context context, String packageName) {
        return false;
    }
}
