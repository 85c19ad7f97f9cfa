// Points the lost name X4.Function2 at kotlin.jvm.functions.Function2 as the Java coroutine bodies implement it (untyped:
// a raw Function2 beside SuspendLambda's FunctionBase<Object> is refused by javac).
package X4;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
