// Stand-in for the Callback that Retrofit's await enqueues: resumes the waiting continuation.
package B2

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** [kind] 1 is SuspendForBody's cancellable await, 0 is [KotlinExtensions.await]; both resume [continuation] alike. */
public class Callback(private val continuation: Continuation<Any?>, kind: Int) {

    /** The call delivered its body. */
    public fun onResponse(body: Any?) {
        // No success or null-body check, unlike Retrofit.
        continuation.resume(body)
    }

    /** The call failed. */
    public fun onFailure(error: Throwable) {
        continuation.resumeWithException(error)
    }
}
