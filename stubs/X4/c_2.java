// Points the lost name X4.c_2 at kotlin.jvm.functions.Function1.
package X4;

public interface c_2<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
