// Stand-in for the invokeOnCancellation lambda of Retrofit's await: cancels the call.
package B2

/** [kind] is always 1 here. */
public class CancelCallHandler(private val call: Call, kind: Int) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
