package app.voice;

import static org.junit.Assert.*;

import actionmode.*;
import android.content.Context;
import android.graphics.Typeface;
import android.view.*;
import androidx.appcompat.view.menu.*;
import androidx.viewpager2.widget.ViewPager2;
import app.callback.FragmentHost;
import app.navigation.StateController;
import collection.SimpleMap;
import emoji.CodePointTable;
import fragment.*;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.DeflaterOutputStream;
import menuitem.MenuItemImpl;
import metadata.FlatTable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import subtitle.Subtitle;
import text.Cue;
import v4.AsyncCall;

@RunWith(RobolectricTestRunner.class)
public class VoiceCommandHandlerRolesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void fragmentStore() {
        VoiceCommandHandler store = new VoiceCommandHandler(11);
        FragmentHost parent = new FragmentHost(), child = new FragmentHost();
        assertSame(Collections.EMPTY_LIST, store.addedFragments());
        store.addFragment(parent);
        List<?> added = store.addedFragments();
        assertThrows(IllegalStateException.class, () -> store.addFragment(parent));
        store.addFragment(child);
        assertEquals(List.of(parent), added);
        FragmentTransactions retained = new FragmentTransactions();
        store.extra = retained;
        parent.retaining = parent.retainPending = true;
        FragmentState state = new FragmentState(parent);
        store.makeActive(state);
        store.makeActive(new FragmentState(parent));
        assertFalse(parent.retainPending);
        assertSame(parent, retained.retained.get(parent.who));
        parent.childManager.fragmentStore.makeActive(new FragmentState(child));
        assertSame(child, store.findFragmentByWho(child.who));
        assertSame(state, store.activeStates().get(0));
        store.makeInactive(state);
        assertNull(store.findActiveFragment(parent.who));
        assertTrue(retained.retained.isEmpty());
        assertEquals(Collections.singletonList(null), store.activeFragments());
        android.os.Bundle saved = new android.os.Bundle();
        assertNull(store.setSavedState(saved, "w"));
        assertSame(saved, store.setSavedState(null, "w"));
    }

    static class Holding extends ThreadPoolExecutor {
        final List<Runnable> given = new ArrayList<>();
        Holding() { super(0, 1, 1, TimeUnit.SECONDS, new SynchronousQueue<>()); }
        @Override public void execute(Runnable r) { given.add(r); }
    }

    private static AsyncCall enqueue(r4.q_2 client, String host, AtomicInteger perHost) {
        AsyncCall call = new AsyncCall(new v4.j_2(client, new I2.b_2().A("http://" + host + "/").a()),
                new app.navigation.PlaceQuery(null, 12, ""));
        call.callsPerHost = perHost;
        ((ArrayDeque<AsyncCall>) client.dispatcher.voice).add(call);
        return call;
    }

    @Test
    public void callDispatcherLimitsAndRejection() {
        r4.q_2 client = new r4.q_2();
        VoiceCommandHandler dispatcher = client.dispatcher;
        Holding executor = new Holding();
        dispatcher.ctx = executor;
        AtomicInteger busy = new AtomicInteger();
        for (int i = 0; i < 7; i++) enqueue(client, "busy", busy);
        AsyncCall other = enqueue(client, "other", new AtomicInteger());
        dispatcher.promoteAndExecute();
        assertSame(other, executor.given.get(5));
        assertEquals(5, busy.get());
        dispatcher.finished((AsyncCall) executor.given.get(0));
        assertEquals(7, executor.given.size());
        for (int i = 0; i < 70; i++) enqueue(client, "h" + i, new AtomicInteger());
        dispatcher.promoteAndExecute();
        assertEquals(64, ((ArrayDeque<?>) dispatcher.store).size());

        r4.q_2 rejecting = new r4.q_2();
        rejecting.dispatcher.ctx = new Holding() {
            @Override public void execute(Runnable r) { throw new RejectedExecutionException("full"); }
        };
        AtomicInteger perHost = new AtomicInteger();
        AsyncCall refused = enqueue(rejecting, "localhost", perHost);
        rejecting.dispatcher.promoteAndExecute();
        assertTrue(refused.call.call().isCanceled());
        assertEquals(0, perHost.get());
        assertTrue(((ArrayDeque<?>) rejecting.dispatcher.store).isEmpty());
    }

    private static List<Cue> decode(VoiceCommandHandler decoder, int[]... blocks) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[2]);
        for (int[] block : blocks) for (int b : block) out.write(b);
        byte[] bytes = out.toByteArray();
        List<Subtitle> got = new ArrayList<>();
        decoder.decodeFrames(bytes, 2, bytes.length - 2, new subtitle.FrameInput(), got::add);
        return got.get(0).cues;
    }

    @Test
    public void decodeFramesBuildsOneBitmapCue() throws Exception {
        VoiceCommandHandler decoder = new VoiceCommandHandler(13);
        int[] palette = {20, 0, 7, 0, 0, 1, 235, 128, 128, 255}, end = {128, 0, 0};
        int[] bitmap = {21, 0, 14, 0, 0, 0, 0x80, 0, 0, 7, 0, 4, 0, 1, 1, 0, 3};
        int[] place = {22, 0, 19, 0, 100, 0, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 10, 0, 25};
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            for (int[] block : new int[][] {palette, bitmap, place, end}) for (int b : block) z.write(b);
        }
        int[] zlib = new int[zipped.size()];
        for (int i = 0; i < zlib.length; i++) zlib[i] = zipped.toByteArray()[i] & 0xFF;
        for (List<Cue> cues : List.of(decode(decoder, palette, bitmap, place, end), decode(decoder, zlib))) {
            Cue cue = cues.get(0);
            assertEquals(1, cues.size());
            assertEquals(0xFFEBEBEB, cue.bitmap.getPixel(0, 0));
            assertEquals(0, cue.bitmap.getPixel(3, 0));
            assertEquals(0.1f, cue.position, 1e-6);
            assertEquals(0.5f, cue.line, 1e-6);
            assertEquals(0.04f, cue.size, 1e-6);
        }
        assertTrue(decode(decoder, palette, bitmap, end).isEmpty());
    }

    /** emoji2 metadata as a flatbuffer: each entry is {id, code points...}; starts with the root offset. */
    public static byte[] emojiMetadata(int[]... entries) {
        ByteBuffer b = ByteBuffer.allocate(64 + entries.length * 64).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0, 12).putShort(4, (short) 8).putShort(6, (short) 8).putShort(10, (short) 4);
        b.putInt(12, 8).putInt(16, 4).putInt(20, entries.length);
        int p = 24 + 4 * entries.length;
        for (int i = 0; i < entries.length; i++) {
            int t = p + 20;
            b.putShort(p, (short) 18).putShort(p + 2, (short) 12).putShort(p + 4, (short) 4).putShort(p + 16, (short) 8);
            b.putInt(t, 20).putInt(t + 4, entries[i][0]).putInt(t + 8, 4).putInt(t + 12, entries[i].length - 1);
            for (int k = 1; k < entries[i].length; k++) b.putInt(t + 12 + 4 * k, entries[i][k]);
            b.putInt(24 + 4 * i, t - (24 + 4 * i));
            p = t + 12 + 4 * entries[i].length;
        }
        return Arrays.copyOf(b.array(), p);
    }

    /** A font file whose only table is 'meta', with an 'Emji' map holding emojiMetadata(entries). */
    public static byte[] emojiFont(int[]... entries) {
        byte[] flat = emojiMetadata(entries);
        ByteBuffer b = ByteBuffer.allocate(56 + flat.length);
        b.putInt(0x00010000).putShort((short) 1).position(12);
        b.putInt(0x6D657461).putInt(0).putInt(28).putInt(28 + flat.length);
        b.putInt(1).putInt(0).putInt(0).putInt(1).putInt(0x456D6A69).putInt(28).putInt(flat.length).put(flat);
        return b.array();
    }

    private static FlatTable table(byte[] flat) {
        ByteBuffer buffer = ByteBuffer.wrap(flat).order(ByteOrder.LITTLE_ENDIAN);
        return new FlatTable(buffer, buffer.getInt(0));
    }

    @Test
    public void emojiMetadataTableIndexesCodePoints() {
        VoiceCommandHandler repo = new VoiceCommandHandler(Typeface.DEFAULT,
                table(emojiMetadata(new int[] {0x1F600, 0x1F600}, new int[] {0x1F46A, 0x1F468, 0x200D, 0x1F469})));
        assertArrayEquals("\uD83D\uDE00\uD83D\uDC6A".toCharArray(), (char[]) repo.voice);
        CodePointTable root = (CodePointTable) repo.store;
        assertEquals(0, root.get(0x1F600).entry.index);
        assertEquals(1, root.get(0x1F468).get(0x200D).get(0x1F469).entry.index);
        assertThrows(IllegalArgumentException.class,
                () -> new VoiceCommandHandler(Typeface.DEFAULT, table(emojiMetadata(new int[] {0x41}))));
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, m, args) ->
                m.getName().equals("hashCode") ? System.identityHashCode(self)
                        : m.getName().equals("equals") ? self == args[0] : null);
    }

    private static ActionModeHandle mode() {
        return new ActionModeHandle() {
            public void setTitle(CharSequence t) {} public void setTitle(int r) {} public void setSubtitle(int r) {}
            public void setSubtitle(CharSequence t) {} public void setCustomView(View v) {} public void invalidate() {}
            public void finish() {} public Menu getMenu() { return null; } public CharSequence getTitle() { return ""; }
            public CharSequence getSubtitle() { return ""; } public View getCustomView() { return null; }
            public MenuInflater getMenuInflater() { return null; }
        };
    }

    @Test
    public void actionModeWrapsOncePerModeAndMenu() {
        List<Object> seen = new ArrayList<>();
        VoiceCommandHandler wrapper = new VoiceCommandHandler(app, new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode m, Menu menu) { return seen.add(m) && seen.add(menu); }
            public boolean onPrepareActionMode(ActionMode m, Menu menu) { return seen.add(m) && seen.add(menu); }
            public boolean onActionItemClicked(ActionMode m, MenuItem item) { return seen.add(m) && seen.add(item); }
            public void onDestroyActionMode(ActionMode m) { seen.add(m); }
        });
        ActionModeHandle mode = mode(), other = mode();
        l_2 menu = proxy(l_2.class);
        MenuItemImpl item = proxy(MenuItemImpl.class);
        assertTrue(wrapper.onCreateActionMode(mode, menu));
        wrapper.onPrepareActionMode(mode, menu);
        wrapper.onActionItemClicked2(mode, item);
        wrapper.onDestroyActionMode2(mode);
        wrapper.onPrepareActionMode(other, proxy(l_2.class));
        ActionModeWrapper framework = (ActionModeWrapper) seen.get(0);
        assertSame(mode, framework.mode);
        assertSame(menu, ((MenuWrapperICS) seen.get(1)).menu);
        assertSame(seen.get(1), seen.get(3));
        assertSame(item, ((MenuItemWrapperICS) seen.get(5)).item);
        assertSame(framework, seen.get(6));
        assertNotSame(framework, seen.get(7));
        assertNotSame(seen.get(1), seen.get(8));
    }

    @Test
    public void visitPutsDependenciesFirstAndRefusesCycles() {
        VoiceCommandHandler graph = new VoiceCommandHandler(0);
        SimpleMap<Object, Object> edges = (SimpleMap<Object, Object>) graph.voice;
        edges.put("a", new ArrayList<>(List.of("b", "c")));
        edges.put("b", new ArrayList<>(List.of("c")));
        ArrayList<Object> order = new ArrayList<>();
        graph.visit("a", order, new HashSet<>());
        assertEquals(List.of("c", "b", "a"), order);
        edges.put("c", new ArrayList<>(List.of("a")));
        assertThrows(RuntimeException.class, () -> graph.visit("a", new ArrayList<>(), new HashSet<>()));
    }

    private static Set<Integer> actions(View view) {
        Set<Integer> ids = new HashSet<>();
        for (accessibility.AccessibilityAction a : compat.ViewCompat.weakViews.get(view)) ids.add(a.id);
        return ids;
    }

    @Test
    public void pagerAccessibilityActions() {
        int[] direction = {View.LAYOUT_DIRECTION_LTR};
        ViewPager2 pager = new ViewPager2(app) {
            @Override public int getLayoutDirection() { return direction[0]; }
        };
        pager.adapter = new ViewPager2.Adapter() { public int a() { return 3; } };
        VoiceCommandHandler pages = new VoiceCommandHandler(pager);
        pages.updatePageActions();
        int left = android.R.id.accessibilityActionPageLeft, right = android.R.id.accessibilityActionPageRight;
        assertEquals(Set.of(right), actions(pager));
        pager.performAccessibilityAction(right, null);
        assertEquals(Set.of(left, right), actions(pager));
        pager.performAccessibilityAction(right, null);
        assertEquals(Set.of(left), actions(pager));
        direction[0] = View.LAYOUT_DIRECTION_RTL;
        pages.updatePageActions();
        assertEquals(Set.of(right), actions(pager));
        pager.orientation = 1;
        pages.updatePageActions();
        assertEquals(Set.of(android.R.id.accessibilityActionPageUp), actions(pager));
        pager.B = false;
        pages.updatePageActions();
        assertTrue(actions(pager).isEmpty());
    }
}
