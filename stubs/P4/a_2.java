// Points the lost name P4.a_2 at kotlin.coroutines.intrinsics.CoroutineSingletons (its suspension marker).
package P4;

public enum a_2 {
    COROUTINE_SUSPENDED
}
