// Points the lost name X4.Function1 at kotlin.jvm.functions.Function1.
package X4;

public interface Function1<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
