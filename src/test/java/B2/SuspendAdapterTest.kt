/*
 * Drives SuspendForBody.adapt directly inside suspendCoroutineUninterceptedOrReturn. A plain
 * return value becomes the result at once, while COROUTINE_SUSPENDED waits for the callback. The
 * tests cover both await paths, cancellation reaching the call, and how thrown errors leave adapt.
 */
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
    class TestCall(val result: Any?) : Call {
        @Volatile var cancelled = false
        override fun enqueue(callback: Callback) {
            // Error and RuntimeException results are thrown from enqueue itself, which makes adapt
            // fail synchronously; any other Throwable arrives through onFailure on a new thread.
            if (result is Error || result is RuntimeException) throw result as Throwable
            if (result != null) thread { if (result is Throwable) callback.onFailure(result) else callback.onResponse(result) }
        }
        override fun cancel() { cancelled = true }
    }

    private fun method(call: Call, cancellable: Boolean) = SuspendForBody(RequestFactory(), l2.Converter(), CallFactory(), CallAdapter { call }, cancellable)

    private fun await(call: Call, cancellable: Boolean, returned: (Any?) -> Unit = {}) = runBlocking {
        // The continuation is the only argument, and so the last one; returned sees adapt's raw
        // return value.
        suspendCoroutineUninterceptedOrReturn<Any?> { method(call, cancellable).adapt(OkHttpCall(), arrayOf<Any?>(it)).also(returned) }
    }

    @Test(timeout = 5000)
    fun cancellableAwait() {
        assertEquals("body", await(TestCall("body"), true))
        val failure = assertThrows(IOException::class.java) { await(TestCall(IOException("down")), true) }
        assertEquals("down", failure.message)

        val call = TestCall(null)
        runBlocking {
            val job = launch {
                suspendCoroutineUninterceptedOrReturn<Any?> { method(call, true).adapt(OkHttpCall(), arrayOf<Any?>(it)) }
            }
            // yield lets the launched coroutine reach adapt and suspend. The call never completes,
            // so cancelAndJoin has to cancel the waiting continuation, and its cancellation
            // handler sets call.cancelled.
            yield()
            job.cancelAndJoin()
            assertTrue(job.isCancelled)
        }
        assertTrue(call.cancelled)
    }

    @Test(timeout = 5000)
    fun plainAwaitDeliversBody() {
        assertEquals("body", await(TestCall("body"), false))
    }

    @Test(timeout = 5000)
    fun errorsWhileAwaiting() {
        var returned: Any? = null
        val error = assertThrows(IllegalStateException::class.java) {
            // The IllegalStateException thrown by enqueue goes to suspendAndThrow, so adapt
            // returns COROUTINE_SUSPENDED and the error surfaces from runBlocking instead.
            await(TestCall(IllegalStateException("boom")), true) { returned = it }
        }
        assertEquals("boom", error.message)
        assertSame(COROUTINE_SUSPENDED, returned)

        // Fatal JVM errors leave adapt() at once instead of going through the continuation.
        val oom = OutOfMemoryError()
        // This continuation fails the test if it is ever resumed. OutOfMemoryError is a
        // VirtualMachineError, so adapt rethrows it without touching the continuation.
        val plain = Continuation<Any?>(EmptyCoroutineContext) { fail("resumed") }
        val thrown = assertThrows(OutOfMemoryError::class.java) { method(TestCall(oom), true).adapt(OkHttpCall(), arrayOf<Any?>(plain)) }
        assertSame(oom, thrown)
    }
}
