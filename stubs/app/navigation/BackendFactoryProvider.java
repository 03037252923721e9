// Stands in for datatransport MetadataBackendRegistry.BackendFactoryProvider (Google Maven, not reachable
// here): maps a backend name to its factory. The only backend bundled with the app is "cct".
package app.navigation;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

public final class BackendFactoryProvider {
    public static final String CCT = "cct";


    public BackendFactoryProvider(Context context) {
    }

    public CctBackendFactory get(String backendName) {
        return CCT.equals(backendName) ? new CctBackendFactory() : null;
    }
}
