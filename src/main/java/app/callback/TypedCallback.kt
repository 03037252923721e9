/*
 * Packs many unrelated callbacks into one class: the type code and the object held in value decide
 * which methods are meaningful. Each method casts value back to the type it expects, so calling
 * one against the wrong value throws ClassCastException. The secondary constructors set the type
 * and build value: 14 wraps an x7 inside a type-15 callback, 4 holds AudioAttributes, 16 holds a
 * thread pool, and the Int constructor chooses by code. Some methods reach through a nested
 * TypedCallback, so they work only when value is itself one, as with type 10.
 */
package app.callback

import android.content.Context
import android.media.AudioAttributes
import android.os.Handler
import android.os.SystemClock
import android.view.View

import androidx.profileinstaller.ProfileInstallReceiver

import com.google.android.gms.internal.mlkit_vision_face_bundled.E7
import com.google.android.gms.internal.mlkit_vision_face_bundled.P4
import com.google.android.gms.internal.mlkit_vision_face_bundled.Q4
import com.google.android.gms.internal.mlkit_vision_face_bundled.R4
import com.google.android.gms.internal.mlkit_vision_face_bundled.S4
import com.google.android.gms.internal.mlkit_vision_face_bundled.T4
import com.google.android.gms.internal.mlkit_vision_face_bundled.U4
import com.google.android.gms.internal.mlkit_vision_face_bundled.j5
import com.google.android.gms.internal.mlkit_vision_face_bundled.k5
import com.google.android.gms.internal.mlkit_vision_face_bundled.u7
import com.google.android.gms.internal.mlkit_vision_face_bundled.v7
import com.google.android.gms.internal.mlkit_vision_face_bundled.x7
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior

import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.UUID
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import okhttp3.internal.concurrent.TaskRunner

public class TypedCallback(
    val type: Int,
    var value: Any?,
) : Flow<Any?>, t2.c_2, x1.c_2, R.t_2, z0.b_2, S.n {

    /**
     * Dismisses only when behavior.w approves the view. The offset is negative when direction 0
     * meets RTL or direction 1 meets LTR, so direction 1 on a 200px LTR view shifts it by -200
     * before alpha 0 hides it.
     */
    override fun a(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        val behavior = value as SwipeDismissBehavior<View>
        val canDismiss = behavior.w(view)
        if (canDismiss) {
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val swipeDirection = behavior.n
            // Slide the view out towards the swipe direction, then hide it
            view.offsetLeftAndRight(
                if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            return true
        }
        return false
    }

    /**
     * Wraps the collector with the current coroutine context and lets the A_2 in value emit
     * through e. i runs in finally, so it is called even when emission throws or is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val safeCollector = o4.g_2(collector, coroutineContext)
        try {
            (value as androidx.window.layout.A_2).e(safeCollector)
        } finally {
            safeCollector.i()
        }
    }

    /**
     * The result argument is ignored; this always calls g on the a of the t2.d_2 held by the
     * nested callback.
     */
    override fun c(result: Any?) {
        ((value as TypedCallback).value as t2.d_2).a.g()
    }

    override fun d(code: Int, data: Any?) {
        // These result codes carry a Throwable as their data
        if (code == 6 || code == 7 || code == 8) {
            // For codes 6 to 8 the cast only checks data: anything not a Throwable or null throws
            // before the result code is set.
            data as Throwable?
        }
        (value as ProfileInstallReceiver).setResultCode(code)
    }

    fun onPlaybackEvent(dispatcher: E0.I_2) {}

    /**
     * A disabled selection does nothing; only enabled indices reach d.
     */
    fun dispatchSelection(index: Int, enabled: Boolean) {
        val selection = value as C2.d_2
        if (enabled) {
            selection.d(index)
        }
    }

    /**
     * Works on the nested value, such as the type-10 constructor's inner type-12 callback holding
     * a new t2.g_2, and passes null to its h.
     */
    fun clearResult() {
        ((value as TypedCallback).value as t2.g_2).h(null)
    }

    fun createDefaultFormat(): u0.a_2? {
        return null
    }

    fun getSession(): y0.c_2 {
        return value as y0.c_2
    }

    fun getSchemeUuid(): UUID {
        return o0.e_2.a
    }

    fun getState(): Int {
        return 1
    }

    fun flushBuffers() {
        (value as g0.z_2).n.N()
    }

    fun onAudioSinkError(error: Exception) {
        r0.k_2.o("Audio sink error", error)
        // With no handler on the dispatcher the error is only logged; otherwise a g_2 task
        // carrying the error and code 6 is posted to it.
        val eventDispatcher = (value as x0.w_2).N0
        val handler: Handler? = eventDispatcher.a
        if (handler != null) {
            handler.post(x0.g_2(eventDispatcher, error, 6))
        }
    }

    fun onRendererEvent(dispatcher: E0.I_2) {}

    fun isSupportedMime(mime: String): Boolean {
        return false
    }

    /**
     * Returns f(0,...) for a null mime or one B_2.g rejects, f(4,...) when the image type is
     * listed and the SDK allows it, and f(1,...) otherwise. For example, image/heic on SDK 25
     * fails the 26 check and gets f(1,...).
     */
    fun getImageFormatSupport(format: o0.m_2): Int {
        val mimeType = format.n
        if (mimeType != null && o0.B_2.g(mimeType)) {
            val imageMimeType = format.n
            val sdkInt = r0.u_2.a
            // Branches that do not return fall out of the when to the f(1,...) result, as does any
            // mime not listed.
            when (imageMimeType) {
                "image/avif" -> {
                    if (sdkInt >= 34) return v0.e_2.f(4, 0, 0, 0)
                }
                "image/heic", "image/heif" -> {
                    if (sdkInt >= 26) return v0.e_2.f(4, 0, 0, 0)
                }
                "image/jpeg", "image/webp",
                "image/bmp", "image/png" -> return v0.e_2.f(4, 0, 0, 0)
            }
            return v0.e_2.f(1, 0, 0, 0)
        }
        return v0.e_2.f(0, 0, 0, 0)
    }

    fun createFaceDetector(options: E7, event: k5, result: j5) {
        // Each option equal to 2 selects the fuller setting: all classifications, landmarks or
        // contours, or accurate mode. Any other value selects the minimal one. options.p and
        // options.o are copied as given.
        val settings = A0.p_2(7)
        if (options.m == 2) settings.m = Q4.ALL_CLASSIFICATIONS
        else settings.m = Q4.NO_CLASSIFICATIONS

        if (options.l == 2) settings.l = S4.ALL_LANDMARKS
        else settings.l = S4.NO_LANDMARKS

        if (options.n == 2) settings.o = R4.ALL_CONTOURS
        else settings.o = R4.NO_CONTOURS

        if (options.k == 2) settings.n = T4.ACCURATE
        else settings.n = T4.FAST

        settings.q = options.p
        settings.p = options.o

        val detectorSettings = U4(settings)
        // Only the create event yields 1; every other event passes 0 to i0_2.
        val isCreateEvent = if (event == k5.OPTIONAL_MODULE_FACE_DETECTION_CREATE) 1 else 0

        val logger = value as x7
        val versionTask = logger.e
        val timestamps = logger.i
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Log each event at most once every 30 seconds
        if (timestamps[event] == null || elapsedRealtime - (timestamps[event] as Long) > TimeUnit.SECONDS.toMillis(30L)) {
            timestamps[event] = elapsedRealtime
            val eventBuilder = com.google.android.gms.internal.mlkit_vision_face_bundled.A_2()
            val detectorInfo = androidx.slidingpanelayout.widget.d_2(4, false)
            detectorInfo.l = detectorSettings
            detectorInfo.m = result
            eventBuilder.m = P4(detectorInfo)
            val logEvent = E0.i0_2(eventBuilder, isCreateEvent)
            // Uses the task's result when d() reports it ready; otherwise it looks up a value for
            // logger.g through b2.f_2.c.
            val version = if (versionTask.d()) versionTask.b() as String?
            else { val libraryName = logger.g; b2.f_2.c.a(libraryName) }
            // The event is built on the calling thread, but running it is handed to
            // w3.l_2.INSTANCE.
            w3.l_2.INSTANCE.execute(androidx.appcompat.view.menu.d_2(logger, logEvent, event, version, 1))
        }
    }

    override fun s(
        view: View,
        insets: R.m0_2,
    ): R.m0_2 {
        val type = this.type
        var appliedInsets: R.m0_2? = null
        // Insets are stored only when the view fits system windows, and null is stored otherwise.
        // Layout is requested only when the stored value changes, so repeated identical insets
        // cost nothing.
        when (type) {
            22 -> {
                val appBar = value as AppBarLayout
                if (appBar.getFitsSystemWindows()) appliedInsets = insets
                if (!Objects.equals(appBar.q, appliedInsets)) {
                    appBar.q = appliedInsets
                    // Drawing stays off unless F_3 is set and the top inset is positive.
                    appBar.setWillNotDraw(!(appBar.F_3 != null && appBar.getTopInset() > 0))
                    appBar.requestLayout()
                }
                // The app bar returns the insets unconsumed, while the toolbar layout returns
                // insets.a.c() instead.
                return insets
            }
            else -> {
                val toolbarLayout = value as CollapsingToolbarLayout
                if (toolbarLayout.getFitsSystemWindows()) appliedInsets = insets
                if (!Objects.equals(toolbarLayout.K, appliedInsets)) {
                    toolbarLayout.K = appliedInsets
                    toolbarLayout.requestLayout()
                }
                return insets.a.c()
            }
        }
    }

    constructor(context: Context) : this(14, null) {
        val properties = 3
        if (properties == 3) {
            val settings = u7()
            // The type-15 wrapper holds an x7 built from the context, a w3.j_2 and a v7 with fresh
            // u7 settings.
            value = TypedCallback(15, x7(context, w3.j_2(context), v7(context, settings, 0)))
        } else {
            val builder = StringBuilder()
            if ((properties and 1) == 0) {
                builder.append(" enableFirelog")
            }
            if ((properties and 2) == 0) {
                builder.append(" firelogEventType")
            }
            throw IllegalStateException("Missing required properties:" + builder.toString())
        }
    }

    constructor(attributesSource: o0.c_2) : this(4, null) {
        // The base attributes are media usage with an unknown content type. The capture policy is
        // added from SDK 29 and G0.k_2.d from 32, so older devices get only the base attributes.
        val attributesBuilder = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).setFlags(0).setUsage(AudioAttributes.USAGE_MEDIA)
        val sdkInt = r0.u_2.a
        if (sdkInt >= 29) attributesBuilder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL)
        if (sdkInt >= 32) G0.k_2.d(attributesBuilder)
        value = attributesBuilder.build()
    }

    constructor(threadFactory: ThreadFactory) : this(16, null) {
        // With no core threads and a SynchronousQueue, each task goes straight to a free thread or
        // a new one, with no upper bound. Idle threads end after 60 seconds.
        this.value = ThreadPoolExecutor(
            /* corePoolSize = */ 0,
            /* maximumPoolSize = */ Int.MAX_VALUE,
            /* keepAliveTime = */ 60L,
            /* unit = */ TimeUnit.SECONDS,
            /* workQueue = */ SynchronousQueue<Runnable>(),
            /* threadFactory = */ threadFactory
        )
    }

    constructor(type: Int) : this(type, null) {
        // Type 6 leaves value null. Type 8 makes an access-ordered map, so iteration runs from
        // least to most recently accessed. Type 10 nests a type-12 callback holding a t2.g_2, type
        // 17 makes an insertion-ordered set, and any unlisted type gets a new C2.d_2.
        when (type) {
            6 -> {}
            8 -> this.value = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            9 -> value = v4.n(TaskRunner.INSTANCE)
            10 -> value = TypedCallback(12)
            12 -> value = t2.g_2()
            17 -> this.value = LinkedHashSet<Any?>()
            26 -> value = w0.b_2(28)
            else -> value = C2.d_2()
        }
    }

}
