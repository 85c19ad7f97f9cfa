// Points the lost name X4.Function2 at kotlin.jvm.functions.Function2 (as the compiled suspend lambdas implement it).
package X4;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
