// Stand-in for Retrofit's RequestFactory (a type only).
package B2

public open class RequestFactory
