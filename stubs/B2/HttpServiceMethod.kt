// Stand-in for Retrofit's HttpServiceMethod: a service method that adapts a request for its caller.
package B2

/**
 * Retrofit keeps these arguments; ignored here.
 */
public abstract class HttpServiceMethod(requestFactory: RequestFactory, responseConverter: l2.Converter, callFactory: CallFactory) {

    /** Runs the method for [request]; [args] are the caller's arguments. */
    public abstract fun adapt(request: OkHttpCall, args: Array<Any?>): Any?
}
