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

}
