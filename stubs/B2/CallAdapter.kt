// Stand-in for Retrofit's CallAdapter: turns a request into the call to await.
package B2

public fun interface CallAdapter {

    /** Returns the [Call] for [request]. */
    public fun adapt(request: OkHttpCall): Any?
}
