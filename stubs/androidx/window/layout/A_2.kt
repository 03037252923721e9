// Stand-in for the body of WindowInfoTrackerImpl.windowLayoutInfo's flow { } (obfuscated A_2): emits the
// window layout infos the (absent) window backend would report; here the ones it was given.
package androidx.window.layout

import kotlinx.coroutines.flow.FlowCollector

class A_2(@JvmField val layoutInfos: List<B_2>) {
    suspend fun e(collector: FlowCollector<Any?>) {
        for (info in layoutInfos) {
            collector.emit(info)
        }
    }
}
