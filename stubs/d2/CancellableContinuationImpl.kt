// Stand-in for kotlinx.coroutines' CancellableContinuationImpl (internal there), small and own.
package d2

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/**
 * Resumes [delegate] once: with the first result, or with a CancellationException when the
 * caller's Job is cancelled first. [resumeMode] 1 is cancellable, 0 is not (no
 * [initCancellability] and [invokeOnCancellation]).
 */
public class CancellableContinuationImpl(resumeMode: Int, private val delegate: Continuation<Any?>) : Continuation<Any?> {
    // null until the first result; then that Result, boxed.
    private val result = AtomicReference<Any?>(null)
    // UNDECIDED until getResult() returned (SUSPENDED) or a result came first (RESUMED).
    private val decision = AtomicInteger(UNDECIDED)
    @Volatile private var handler: ((Throwable?) -> Unit)? = null
    @Volatile private var cancelled: CancellationException? = null
    @Volatile private var jobHandle: DisposableHandle? = null

    override val context: CoroutineContext
        get() = delegate.context

    /** Ties this continuation to the caller's Job: its cancellation cancels this. */
    @OptIn(InternalCoroutinesApi::class)
    public fun initCancellability() {
        val job = delegate.context[Job] ?: return
        // onCancelling: a suspended coroutine's Job only completes after it resumes.
        jobHandle = job.invokeOnCompletion(onCancelling = true, invokeImmediately = true) { cancel(it) }
    }

    /** Runs [handler] on cancellation, at once when already cancelled. */
    public fun invokeOnCancellation(handler: (Throwable?) -> Unit) {
        // A second call replaces the handler; kotlinx.coroutines throws IllegalStateException
        // instead.
        this.handler = handler
        cancelled?.let { handler(it) }
    }

    /** The result if it came already, else COROUTINE_SUSPENDED: [delegate] is resumed later. */
    public fun getResult(): Any? {
        if (decision.compareAndSet(UNDECIDED, SUSPENDED)) return COROUTINE_SUSPENDED
        @Suppress("UNCHECKED_CAST")
        return (result.get() as Result<Any?>).getOrThrow()
    }

    override fun resumeWith(result: Result<Any?>) {
        // A second resume is ignored here; kotlinx.coroutines throws IllegalStateException, except
        // after cancellation.
        if (!this.result.compareAndSet(null, result)) return
        jobHandle?.dispose()
        deliver(result)
    }

    private fun cancel(cause: Throwable?) {
        val error = cause as? CancellationException ?: CancellationException("Job was cancelled").also { it.initCause(cause) }
        val failure = Result.failure<Any?>(error)
        if (!result.compareAndSet(null, failure)) return
        cancelled = error
        handler?.invoke(error)
        deliver(failure)
    }

    private fun deliver(result: Result<Any?>) {
        if (!decision.compareAndSet(UNDECIDED, RESUMED)) delegate.resumeWith(result)
    }

    private companion object {
        const val UNDECIDED = 0
        const val SUSPENDED = 1
        const val RESUMED = 2
    }
}
