// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics: the null check of non-null parameters.
package runtime;

public final class NullChecks {
    public static void requireNonNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }
}
