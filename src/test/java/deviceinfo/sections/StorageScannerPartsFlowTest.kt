/*
 * Checks two small StorageScanner forms. One built over a list reports hasMore until limit reaches
 * the list's size. The other, built with a start index and a FlowCollector, wraps each emitted
 * value in an IndexedValue whose index counts up from that start.
 */
package deviceinfo.sections

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class StorageScannerPartsFlowTest {
    @Test
    fun hasMoreAndEmitIndexedValue() {
        val s = StorageScanner(arrayListOf(1, 2, 3))
        assertEquals(true, s.hasMore())
        s.limit = 3
        assertEquals(false, s.hasMore())

        val got = ArrayList<Any?>()
        val collector = FlowCollector<Any?> { got.add(it) }
        // Starting at 4, x gets index 4 and y gets 5.
        runBlocking { StorageScanner(4, collector).run { emit("x"); emit("y") } }
        assertEquals(listOf(IndexedValue(4, "x"), IndexedValue(5, "y")), got)
    }
}
