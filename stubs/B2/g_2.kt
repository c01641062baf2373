// Stand-in for Retrofit's CallAdapter: turns a request into the call to await.
package B2

public fun interface g_2 {

    /** Returns the [e_2] call for [request]. */
    public fun b(request: D_2): Any?
}
