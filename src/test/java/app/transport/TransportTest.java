package app.transport;

import static org.junit.Assert.*;

import android.content.Context;
import app.navigation.StateController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import time.Clock;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    @Test
    public void registryCreatesEachNamedBackendOnce() {
        Context app = RuntimeEnvironment.getApplication();
        Clock clock = () -> 7L;
        BackendRegistry registry = new BackendRegistry(app, new StateController(app, clock, clock));
        TransportBackend cct = registry.getBackend("cct");
        assertNotNull(cct);
        assertSame(cct, registry.getBackend("cct"));
        assertNull(registry.getBackend("nope"));
        assertEquals(1, registry.backends.size());
    }

    @Test
    public void responseEqualityHashAndText() {
        BackendResponse ok = new BackendResponse(1, 0L);
        assertEquals(ok, new BackendResponse(1, 0L));
        assertEquals(1000003 * 1000003, ok.hashCode());
        assertNotEquals(ok, new BackendResponse(2, 0L));
        assertNotEquals(ok, new BackendResponse(1, 5L));
        assertNotEquals(ok.hashCode(), new BackendResponse(3, 0L).hashCode());
        assertEquals("BackendResponse{status=OK, nextRequestWaitMillis=0}", ok.toString());
        assertEquals("BackendResponse{status=TRANSIENT_ERROR, nextRequestWaitMillis=30}", new BackendResponse(2, 30L).toString());
        assertEquals("BackendResponse{status=FATAL_ERROR, nextRequestWaitMillis=-1}", new BackendResponse(3, -1L).toString());
        assertThrows(NullPointerException.class, () -> new BackendResponse(0, 1L));
    }
}
