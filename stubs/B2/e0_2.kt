// Stand-in for Retrofit's KotlinExtensions: await without cancellation and suspendAndThrow.
package B2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

public object e0_2 {

    /** Enqueues [call]; returns its body if it came already, else COROUTINE_SUSPENDED. */
    public fun b(call: e_2, continuation: Continuation<Any?>): Any? {
        val waiting = d2.e_2(0, continuation.intercepted())
        call.g(x_2(waiting, 0))
        return waiting.q()
    }

    /** Resumes [continuation] with [error] from another thread; the caller has to suspend first. */
    public fun q(error: Throwable, continuation: Continuation<Any?>) {
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(error)
        })
    }
}
