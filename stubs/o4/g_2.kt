// Stand-in for kotlinx.coroutines.flow.internal.SafeCollector (obfuscated o4.g_2): forwards emissions to the
// wrapped collector until `i` (releaseIntercepted) releases it.
package o4

import kotlin.coroutines.CoroutineContext

class g_2(@JvmField val collector: n4.e_2, collectContext: CoroutineContext) : n4.e_2 {
    @JvmField var released = false

    override suspend fun a(value: Any?) {
        check(!released) { "Flow collector used after it was released" }
        collector.a(value)
    }

    fun i() {
        released = true
    }
}
