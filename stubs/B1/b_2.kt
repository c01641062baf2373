// Stand-in for kotlin.coroutines.intrinsics.intercepted.
package B1

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

public object b_2 {
    public fun <T> t(c: Continuation<T>): Continuation<T> = c.intercepted()
}
