package app.callback

import android.content.BroadcastReceiver
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.gms.internal.mlkit_vision_face_bundled.*
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class TypedCallbackTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun swipeDismissSlidesOutByDirectionAndRtl() {
        fun dismiss(direction: Int, rtl: Boolean, allowed: Boolean = true): View {
            val v = object : View(context) {
                override fun getLayoutDirection() = if (rtl) LAYOUT_DIRECTION_RTL else LAYOUT_DIRECTION_LTR
            }.apply { layout(0, 0, 100, 10) }
            val behavior = object : SwipeDismissBehavior<View>() {
                override fun w(view: View) = allowed
            }.apply { n = direction }
            assertEquals(allowed, TypedCallback(0, behavior).a(v))
            return v
        }
        assertEquals(100, dismiss(0, false).left)
        assertEquals(-100, dismiss(0, true).left)
        assertEquals(-100, dismiss(1, false).left)
        assertEquals(100, dismiss(1, true).left)
        assertEquals(0f, dismiss(1, true).alpha, 0f)
        val refused = dismiss(1, false, false)
        assertEquals(0, refused.left)
        assertEquals(1f, refused.alpha, 0f)
    }

    @Test
    fun collectPassesEveryLayoutInfo() = runBlocking {
        val infos = listOf(androidx.window.layout.B_2(), androidx.window.layout.B_2())
        val got = ArrayList<Any?>()
        TypedCallback(0, androidx.window.layout.A_2(infos)).collect { got.add(it) }
        assertEquals(infos, got)
    }

    @Test
    fun tokensCompleteTheirTasksAndDiagnosticsSetTheResultCode() {
        val source = t2.d_2()
        TypedCallback(0, TypedCallback(0, source)).c("ignored")
        assertTrue(source.a.d())
        val token = TypedCallback(10)
        token.clearResult()
        assertTrue(((token.value as TypedCallback).value as t2.g_2).d())

        val receiver = ProfileInstallReceiver()
        receiver.setPendingResult(BroadcastReceiver.PendingResult(0, null, null, 2, true, false, null, 0, 0))
        TypedCallback(0, receiver).d(6, IllegalStateException("no profile"))
        assertEquals(6, receiver.resultCode)
    }

    @Test
    fun forwardsSelectionsFlushesAndPostsSinkErrors() {
        val selection = C2.d_2()
        TypedCallback(0, selection).apply { dispatchSelection(3, true); dispatchSelection(4, false) }
        assertEquals(listOf(3), selection.selected)
        val renderer = g0.z_2().apply { n.pending.add("frame") }
        TypedCallback(0, renderer).flushBuffers()
        assertTrue(renderer.n.pending.isEmpty())

        val errors = ArrayList<Exception>()
        val error = Exception("sink")
        TypedCallback(0, x0.w_2(x0.EventDispatcher(Handler(Looper.getMainLooper())) { errors.add(it) }))
            .onAudioSinkError(error)
        TypedCallback(0, x0.w_2(x0.EventDispatcher(null) { errors.add(it) })).onAudioSinkError(error)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(error), errors)
    }

    @Test
    fun imageFormatSupport() {
        fun support(mime: String?) = TypedCallback(0, null).getImageFormatSupport(o0.m_2(mime))
        assertEquals(listOf(4, 4, 4, 4, 1, 0, 0), listOf("image/jpeg", "image/bmp", "image/avif", "image/heif",
            "image/gif", "video/mp4", null).map { support(it) }) // avif and heif: SDK 35
    }

    @Test
    fun faceDetectorOptionsAreMappedAndEachEventLoggedOncePer30s() {
        val logger = (TypedCallback(context).value as TypedCallback).value as x7
        val callback = TypedCallback(15, logger)
        val options = E7(1, 2, 1, 2, true, 0.3f) // landmark, classification, performance, contour modes
        val create = k5.OPTIONAL_MODULE_FACE_DETECTION_CREATE
        val inference = k5.OPTIONAL_MODULE_FACE_DETECTION_INFERENCE
        callback.createFaceDetector(options, create, j5.NO_ERROR)
        callback.createFaceDetector(options, create, j5.NO_ERROR)
        callback.createFaceDetector(options, inference, j5.NO_ERROR)
        ShadowLooper.idleMainLooper(31, SECONDS)
        callback.createFaceDetector(options, create, j5.NO_ERROR)
        val done = CountDownLatch(1)
        w3.l_2.INSTANCE.execute { done.countDown() }
        assertTrue(done.await(5, SECONDS))

        val sent = logger.c.sent.map { it as Array<*> }
        assertEquals(listOf(create, inference, create), sent.map { it[1] })
        assertEquals(listOf(1, 0, 1), sent.map { (it[0] as E0.i0_2).eventType })
        val mapped = ((sent[0][0] as E0.i0_2).eventBuilder as A_2).m.options
        assertEquals(listOf(Q4.ALL_CLASSIFICATIONS, S4.NO_LANDMARKS, R4.ALL_CONTOURS, T4.FAST, true, 0.3f),
            listOf(mapped.classificationMode, mapped.landmarkMode, mapped.contourMode, mapped.performanceMode,
                mapped.trackingEnabled, mapped.minFaceSize))
    }

    @Test
    fun insetsAreKeptOnlyUnderFitsSystemWindows() {
        val insets = R.m0_2(Rect(0, 24, 0, 0))
        val bar = AppBarLayout(context).apply { fitsSystemWindows = true; F_3 = ColorDrawable() }
        assertSame(insets, TypedCallback(22, bar).s(bar, insets))
        assertSame(insets, bar.q)
        assertFalse(bar.willNotDraw())
        bar.fitsSystemWindows = false
        TypedCallback(22, bar).s(bar, insets)
        assertNull(bar.q)
        assertTrue(bar.willNotDraw())

        val toolbar = CollapsingToolbarLayout(context).apply { fitsSystemWindows = true }
        assertEquals(0, TypedCallback(23, toolbar).s(toolbar, insets).getSystemWindowInsetTop())
        assertSame(insets, toolbar.K)
    }
}
