// Stand-in for Retrofit's request, the call a service method adapts (a type only).
package B2

public open class D_2
