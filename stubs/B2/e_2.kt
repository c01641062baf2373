// Stand-in for Retrofit's Call: an HTTP-client-like call that completes asynchronously.
package B2

public interface e_2 {

    /** Enqueues the call; [callback] receives its body or failure, usually on another thread. */
    public fun g(callback: x_2)

    /** Cancels the call. */
    public fun cancel()
}
