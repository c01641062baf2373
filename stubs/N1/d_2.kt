// Stand-in for the obfuscated name of kotlin.coroutines.Continuation.
package N1

public typealias d_2 = kotlin.coroutines.Continuation<Any?>
