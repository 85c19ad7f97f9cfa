// Stands in for Kotlin's lambda base class (kotlin.jvm.internal.Lambda) under its lost name: the compiled lambda
// classes pass their arity.
package kotlin.jvm.internal;

public abstract class n_2 extends Lambda<Object> {
    public n_2(int arity) {
        super(arity);
    }
}
