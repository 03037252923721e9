// Stand-in for kotlinx.coroutines.flow.Flow (obfuscated n4.d_2): `b` is collect.
package n4

interface d_2 {
    suspend fun b(collector: e_2)
}
