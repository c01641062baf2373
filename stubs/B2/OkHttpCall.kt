// Stand-in for Retrofit's OkHttpCall, the call a service method adapts (a type only).
package B2

public open class OkHttpCall
