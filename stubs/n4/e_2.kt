// Stand-in for kotlinx.coroutines.flow.FlowCollector (obfuscated n4.e_2): `a` is emit.
package n4

interface e_2 {
    suspend fun a(value: Any?)
}
