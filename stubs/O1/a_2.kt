// Stand-in for kotlin.coroutines.intrinsics' COROUTINE_SUSPENDED marker.
package O1

public object a_2 {
    public val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
