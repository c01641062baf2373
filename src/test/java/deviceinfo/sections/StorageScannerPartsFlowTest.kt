package deviceinfo.sections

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
        val collector = object : f2.h_2 {
            override suspend fun f(value: Any?) { got.add(value) }
        }
        runBlocking { StorageScanner(4, collector).run { e("x"); e("y") } }
        assertEquals(listOf(IndexedValue(4, "x"), IndexedValue(5, "y")), got)
    }
}
