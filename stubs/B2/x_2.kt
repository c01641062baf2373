// Stand-in for the Callback that Retrofit's await enqueues: resumes the waiting continuation.
package B2

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** [kind] 1 is t_2's cancellable await, 0 is [e0_2.b]; both resume [continuation] alike. */
public class x_2(private val continuation: Continuation<Any?>, kind: Int) {

    /** The call delivered its body. */
    public fun a(body: Any?) {
        continuation.resume(body)
    }

    /** The call failed. */
    public fun b(error: Throwable) {
        continuation.resumeWithException(error)
    }
}
