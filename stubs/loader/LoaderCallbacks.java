// Stands in for androidx.loader LoaderManager.LoaderCallbacks (Google Maven, not reachable here).
package loader;

import android.os.Bundle;

import content.Loader;

public interface LoaderCallbacks {
    Loader onCreateLoader(int id, Bundle args);

    void onLoadFinished(Loader loader, Object data);

    void onLoaderReset(Loader loader);
}
