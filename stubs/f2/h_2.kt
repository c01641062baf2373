// Stand-in for a kotlinx.coroutines collector: its suspend f receives each value.
package f2

interface h_2 {
    suspend fun f(value: Any?)
}
