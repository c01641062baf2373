// Stand-in for Retrofit's Converter for response bodies (a type only).
package l2

public open class Converter
