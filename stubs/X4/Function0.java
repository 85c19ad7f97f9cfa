// Points the lost name X4.Function0 at kotlin.jvm.functions.Function0.
package X4;

public interface Function0 extends kotlin.jvm.functions.Function0<Object> {
}
