// Stand-in for kotlinx.coroutines' FlowCollector: receives each value.
package g2

interface f {
    suspend fun e(value: Any?)
}
