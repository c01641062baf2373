package B2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted

/**
 * Adapts a call for a suspend service method; the continuation arrives as the last argument.
 * With [e] set the call is awaited on a cancellable continuation, otherwise through [e0_2.b].
 */
public class t_2(
	requestFactory: V_2,
	responseConverter: l2.d_2,
	callAdapterFactory: n_2,
	@JvmField val d: g_2,
	@JvmField val e: Boolean,
) : u_2(requestFactory, responseConverter, callAdapterFactory) {

	override fun a(request: D_2, args: Array<Any?>): Any? {
		val obj = d.b(request)
		val call = obj as e_2
		// The caller always passes the continuation as the final argument.
		val continuation = args[args.size - 1] as Continuation<Any?>
		
		try {
			if (e) {
				val cancellable = d2.e_2(1, continuation.intercepted())
				cancellable.r()
				cancellable.t(
					w_2(
						call,
						1
					)
				)
				call.g(x_2(cancellable, 1))
				return cancellable.q()
			}
			
			return e0_2.b(call, continuation)
			
		} catch (error: Throwable) {
			// fatal JVM errors are rethrown unchanged
			if (error is VirtualMachineError || error is ThreadDeath || error is LinkageError) {
				throw error
			}
			// Other errors are handed to e0_2.q with the continuation, and the method reports
			// suspension instead of throwing.
			e0_2.q(error, continuation)
			return COROUTINE_SUSPENDED
		}
	}
}
