// Stand-in for Retrofit's KotlinExtensions: await without cancellation and suspendAndThrow.
package B2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

public object KotlinExtensions {

    /** Enqueues [call]; returns its body if it came already, else COROUTINE_SUSPENDED. */
    public fun await(call: Call, continuation: Continuation<Any?>): Any? {
        val waiting = d2.CancellableContinuationImpl(0, continuation.intercepted())
        call.enqueue(Callback(waiting, 0))
        return waiting.getResult()
    }

    /** Resumes [continuation] with [error] from another thread; the caller has to suspend first. */
    public fun suspendAndThrow(error: Throwable, continuation: Continuation<Any?>) {
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(error)
        })
    }
}
