// Stand-in for Retrofit's Call: an HTTP-client-like call that completes asynchronously.
package B2

public interface Call {

    /** Enqueues the call; [callback] receives its body or failure, usually on another thread. */
    public fun enqueue(callback: Callback)

    /** Cancels the call. */
    public fun cancel()
}
