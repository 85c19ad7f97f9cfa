// Stands in for Kotlin's lambda base class (kotlin.jvm.internal.Lambda) under its lost name: the compiled lambda
// classes pass their arity, and name the result type as Lambda does (`n_2<Boolean>(1)`).
package kotlin.jvm.internal;

public abstract class n_2<R> extends Lambda<R> {
    public n_2(int arity) {
        super(arity);
    }
}
