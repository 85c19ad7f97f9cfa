// Points the lost name X4.a_2 at kotlin.jvm.functions.Function0 (as the Java bodies type an action by it).
package X4;

public interface a_2 extends kotlin.jvm.functions.Function0<kotlin.Unit> {
}
