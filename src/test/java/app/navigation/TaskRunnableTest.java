package app.navigation;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import androidx.lifecycle.G_2;
import androidx.lifecycle.m_2;
import app.callback.FragmentHost;
import app.voice.VoiceCommandHandlerRolesTest;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.*;
import emoji.FontMetadataLoader;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import media.*;
import metadata.EmojiMetadata;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import playback.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static void run(int kind, Object target) {
        new TaskRunnable(kind, target).run();
    }

    @Test
    public void countdownFinishesAtZeroAndFailsBelow() {
        int[] finished = {0};
        CountdownHolder latch = new CountdownHolder(2, () -> finished[0]++);
        run(0, latch);
        assertFalse(latch.closed);
        run(0, latch);
        run(0, latch);
        assertTrue(latch.closed);
        assertEquals(1, finished[0]);
        CountdownHolder over = new CountdownHolder(0, null);
        run(0, over);
        assertTrue(over.failure instanceof IllegalStateException);
    }

    @Test
    public void smallStateHooks() {
        com.google.android.material.carousel.CarouselLayoutManager carousel =
                new com.google.android.material.carousel.CarouselLayoutManager();
        carousel.keylineStateList = "";
        run(2, carousel);
        assertNull(carousel.keylineStateList);
        counter.CounterHolder counter = new counter.CounterHolder(3);
        run(5, counter);
        assertEquals(2, counter.count);
        ui.PendingRunnableHolder pending = new ui.PendingRunnableHolder();
        int[] ran = {0};
        pending.pendingRunnable = () -> ran[0]++;
        run(14, pending);
        run(14, pending);
        assertEquals(1, ran[0]);
        FragmentHost fragment = new FragmentHost();
        Bundle saved = fragment.savedState = new Bundle();
        run(20, fragment);
        assertSame(saved, fragment.stateHolder.store.restoredState);
        assertNull(fragment.savedState);
        SessionConfig config = new SessionConfig();
        SessionState session = new SessionState(new SessionState.Parent(config));
        session.elapsedMs = 299_999L;
        run(23, session);
        assertFalse(config.refreshNeeded);
        session.elapsedMs = 300_000L;
        run(23, session);
        assertTrue(config.refreshNeeded);
    }

    @Test
    public void sphericalSurfaceReleaseTellsConsumers() {
        androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView view =
                new androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView(app);
        List<Surface> told = new ArrayList<>();
        view.k.add(new SurfaceConsumer(told::add));
        Surface surface = view.r = new Surface(view.q = new SurfaceTexture(0));
        run(6, view);
        assertEquals(java.util.Collections.singletonList(null), told);
        assertFalse(surface.isValid());
        assertNull(view.q);
    }

    @Test
    public void sideSheetSettlesOrKeepsWaiting() {
        SideSheetBehavior<View> behavior = new SideSheetBehavior<>();
        behavior.s = new SideSheetBehavior.DragHelper();
        behavior.s.settling = true;
        behavior.r = 2;
        tasks.SideSheetCallbackHelper helper = new tasks.SideSheetCallbackHelper(behavior);
        helper.schedule(3);
        ShadowLooper.runMainLooperOneTask();
        assertTrue(helper.pending);
        assertEquals(2, behavior.r);
        behavior.s.settling = false;
        ShadowLooper.idleMainLooper();
        assertFalse(helper.pending);
        assertEquals(3, behavior.r);
    }

    @Test
    public void lifecyclePauseThenStop() {
        G_2 owner = new G_2();
        owner.m = owner.n = false;
        owner.k = 1;
        run(12, owner);
        assertEquals(List.of(m_2.ON_PAUSE), owner.p.events);
        assertFalse(owner.n);
        owner.k = 0;
        run(12, owner);
        assertEquals(List.of(m_2.ON_PAUSE, m_2.ON_PAUSE, m_2.ON_STOP), owner.p.events);
        assertTrue(owner.n);
    }

    @Test
    public void emojiFontLoadReportsMetadataOrFailure() throws Exception {
        File font = new File(app.getCacheDir(), "emoji.ttf");
        Files.write(font.toPath(), VoiceCommandHandlerRolesTest.emojiFont(new int[] {0x1F600, 0x1F600}));
        List<Object> outcome = new ArrayList<>();
        FontMetadataLoader.LoaderCallback callback = new FontMetadataLoader.LoaderCallback() {
            public void b(EmojiMetadata metadata) { outcome.add(metadata); }
            public void a(Throwable error) { outcome.add(error); }
        };
        FontMetadataLoader loader = new FontMetadataLoader(app, Uri.fromFile(font), callback);
        run(13, loader);
        EmojiMetadata metadata = (EmojiMetadata) outcome.get(0);
        assertEquals(0x1F600, Character.codePointAt((char[]) metadata.repo.voice, 0));
        assertNull(loader.callback);
        FontMetadataLoader missing = new FontMetadataLoader(app, null, callback);
        run(13, missing);
        assertEquals("fetchFonts result is not OK. (1)", ((Throwable) outcome.get(1)).getMessage());
        run(13, missing);
        assertEquals(2, outcome.size());
    }

    @Test
    public void textFieldHooks() {
        d_2 clear = new d_2(new ImageButton(app));
        clear.d.setVisibility(View.INVISIBLE);
        run(16, clear);
        assertEquals(View.VISIBLE, clear.d.getVisibility());
        i_2 dropdown = new i_2(new ImageButton(app), new AutoCompleteTextView(app));
        dropdown.s(true);
        dropdown.m = true;
        run(17, dropdown);
        assertFalse(dropdown.endIconChecked || dropdown.m);
        TextInputLayout layout = new TextInputLayout(app);
        layout.measure(0, 0);
        layout.layout(0, 0, 100, 100);
        assertFalse(layout.n.isLayoutRequested());
        run(18, layout);
        assertTrue(layout.n.isLayoutRequested());
    }

    @Test
    public void externalMessageAndSessionRelease() {
        List<Object> got = new ArrayList<>();
        ExternalMessenger message = new ExternalMessenger((type, payload) -> got.add(type + ":" + payload), 5, "x");
        new TaskRunnable(new MessageSender(), message).run();
        assertEquals(List.of("5:x"), got);
        assertTrue(message.processed);
        ExternalMessenger failing = new ExternalMessenger((type, payload) -> {
            throw new MessageDeliveryException("boom");
        }, 1, null);
        RuntimeException e = assertThrows(RuntimeException.class, () -> run(21, failing));
        assertTrue(e.getCause() instanceof MessageDeliveryException);
        assertTrue(failing.processed);

        analytics.SessionController session = new analytics.SessionController();
        session.listeners.listeners.add((time, id) -> got.add(id));
        run(22, session);
        assertEquals(1028, got.get(1));
        assertTrue(session.listeners.released);
    }
}
