// Stand-in for Kotlin's kotlin.jvm.functions.Function2: a function of two arguments.
package functions;

public interface BinaryFunction {
    Object invoke(Object obj, Object obj2);
}
