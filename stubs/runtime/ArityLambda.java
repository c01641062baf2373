// Stand-in for Kotlin's kotlin.jvm.internal.Lambda: the base of compiled lambdas, holding their arity.
package runtime;

public abstract class ArityLambda {
    public final int arity;

    public ArityLambda(int arity) {
        this.arity = arity;
    }
}
