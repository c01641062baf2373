// Stand-in for Retrofit's okhttp3.Call.Factory (a type only).
package B2

public open class CallFactory
