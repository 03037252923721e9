// Stands in for androidx.loader LoaderManager (Google Maven, not reachable here). As the app calls it,
// initLoader takes only the callbacks: it creates loader 1, loads it off the main thread and hands the
// result to onLoadFinished on the main thread.
package loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import content.Loader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LoaderManager {
    public static final int LOADER_ID = 1;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LoaderManager(Activity owner) {
    }

    public static LoaderManager getInstance(Activity owner) {
        return new LoaderManager(owner);
    }

    public void initLoader(final LoaderCallbacks callbacks) {
        final Loader loader = callbacks.onCreateLoader(LOADER_ID, null);
        if (loader == null) {
            return;
        }
        loader.id = LOADER_ID;
        EXECUTOR.execute(() -> {
            final Object data = loader.loadInBackground();
            mainHandler.post(() -> callbacks.onLoadFinished(loader, data));
        });
    }
}
