package B2

import java.io.IOException
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.*
import org.junit.Test

class SuspendAdapterTest {
    // Completes on another thread with its result (a Throwable is a failure); null never completes.
    class Call(val result: Any?) : e_2 {
        @Volatile var cancelled = false
        override fun g(callback: x_2) {
            if (result is Error || result is RuntimeException) throw result as Throwable
            if (result != null) thread { if (result is Throwable) callback.b(result) else callback.a(result) }
        }
        override fun cancel() { cancelled = true }
    }

    private fun method(call: e_2, e: Boolean) = t_2(V_2(), l2.d_2(), n_2(), g_2 { call }, e)

    private fun await(call: e_2, e: Boolean, returned: (Any?) -> Unit = {}) = runBlocking {
        suspendCoroutineUninterceptedOrReturn<Any?> { method(call, e).a(D_2(), arrayOf<Any?>(it)).also(returned) }
    }

    @Test(timeout = 5000)
    fun cancellableAwait() {
        assertEquals("body", await(Call("body"), true))
        val failure = assertThrows(IOException::class.java) { await(Call(IOException("down")), true) }
        assertEquals("down", failure.message)

        val call = Call(null)
        runBlocking {
            val job = launch {
                suspendCoroutineUninterceptedOrReturn<Any?> { method(call, true).a(D_2(), arrayOf<Any?>(it)) }
            }
            yield()
            job.cancelAndJoin()
            assertTrue(job.isCancelled)
        }
        assertTrue(call.cancelled)
    }

    @Test(timeout = 5000)
    fun plainAwaitDeliversBody() {
        assertEquals("body", await(Call("body"), false))
    }

    @Test(timeout = 5000)
    fun errorsWhileAwaiting() {
        var returned: Any? = null
        val error = assertThrows(IllegalStateException::class.java) {
            await(Call(IllegalStateException("boom")), true) { returned = it }
        }
        assertEquals("boom", error.message)
        assertSame(COROUTINE_SUSPENDED, returned)

        // Fatal JVM errors leave a() at once instead of going through the continuation.
        val oom = OutOfMemoryError()
        val plain = Continuation<Any?>(EmptyCoroutineContext) { fail("resumed") }
        val thrown = assertThrows(OutOfMemoryError::class.java) { method(Call(oom), true).a(D_2(), arrayOf<Any?>(plain)) }
        assertSame(oom, thrown)
    }
}
