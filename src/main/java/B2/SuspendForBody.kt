package B2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted

/**
 * Adapts a call for a suspend service method; the continuation arrives as the last argument.
 * With [cancellable] set the call is awaited on a cancellable continuation, otherwise through
 * [KotlinExtensions.await].
 */
public class SuspendForBody(
	requestFactory: RequestFactory,
	responseConverter: l2.Converter,
	callFactory: CallFactory,
	@JvmField val callAdapter: CallAdapter,
	@JvmField val cancellable: Boolean,
) : HttpServiceMethod(requestFactory, responseConverter, callFactory) {

	override fun adapt(request: OkHttpCall, args: Array<Any?>): Any? {
		val call = callAdapter.adapt(request) as Call
		// The caller always passes the continuation as the final argument.
		val continuation = args[args.size - 1] as Continuation<Any?>
		
		try {
			if (cancellable) {
				// intercepted() makes the resumption go through the caller's dispatcher instead of
				// resuming on the thread that completes the call.
				val waiting = d2.CancellableContinuationImpl(1, continuation.intercepted())
				// Binds the waiter to the caller's Job. Cancelling that job cancels the waiter,
				// and through the handler below it also cancels the call.
				waiting.initCancellability()
				waiting.invokeOnCancellation(
					CancelCallHandler(
						call,
						1
					)
				)
				// Enqueued only after the handler is registered, so a cancellation that arrives
				// during enqueue still reaches the call.
				call.enqueue(Callback(waiting, 1))
				// COROUTINE_SUSPENDED unless the callback already resumed the waiter.
				return waiting.getResult()
			}
			
			return KotlinExtensions.await(call, continuation)
			
		} catch (error: Throwable) {
			// fatal JVM errors are rethrown unchanged
			if (error is VirtualMachineError || error is ThreadDeath || error is LinkageError) {
				throw error
			}
			// Other errors are handed to KotlinExtensions.suspendAndThrow with the continuation, and
			// the method reports suspension instead of throwing.
			KotlinExtensions.suspendAndThrow(error, continuation)
			return COROUTINE_SUSPENDED
		}
	}
}
