// Stand-in for Retrofit's HttpServiceMethod: a service method that adapts a request for its caller.
package B2

public abstract class u_2(requestFactory: V_2, responseConverter: l2.d_2, callAdapterFactory: n_2) {

    /** Runs the method for [request]; [args] are the caller's arguments. */
    public abstract fun a(request: D_2, args: Array<Any?>): Any?
}
