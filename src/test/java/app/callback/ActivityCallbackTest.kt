package app.callback

import androidx.fragment.app.FragmentActivity
import androidx.window.layout.B_2

import kotlinx.coroutines.channels.Channel

import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityCallbackTest {

    @Test
    fun stateHooksAndLayoutInfoForwarding() {
        for (kind in 0..1) {
            val activity = FragmentActivity()
            ActivityCallback(kind, activity).accept(null)
            assertFalse(activity.G.stateSaved)
        }
        val scope = Channel<Any?>(Channel.UNLIMITED)
        val info = B_2()
        ActivityCallback(2, scope).accept(info)
        assertSame(info, scope.tryReceive().getOrNull())
    }
}
