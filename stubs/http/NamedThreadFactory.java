// Stand-in for OkHttp's threadFactory(name, daemon); hands on to OkHttp's own okhttp3.internal.Util.
package http;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory delegate;

    public NamedThreadFactory(String name, boolean daemon) {
        delegate = okhttp3.internal.Util.threadFactory(name, daemon);
    }

    // A thread with the factory's name and daemon flag.
    @Override
    public Thread newThread(Runnable runnable) {
        return delegate.newThread(runnable);
    }
}
