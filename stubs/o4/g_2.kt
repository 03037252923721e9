// Stand-in for kotlinx.coroutines.flow.internal.SafeCollector (obfuscated o4.g_2): forwards emissions to the
// wrapped collector until `i` (releaseIntercepted) releases it.
package o4

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.FlowCollector

class g_2(@JvmField val collector: FlowCollector<Any?>, collectContext: CoroutineContext) : FlowCollector<Any?> {
    @JvmField var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Flow collector used after it was released" }
        collector.emit(value)
    }

    fun i() {
        released = true
    }
}
