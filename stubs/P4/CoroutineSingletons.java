// Points the lost name P4.CoroutineSingletons at kotlin.coroutines.intrinsics' suspension marker.
package P4;

public final class CoroutineSingletons {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineSingletons() {
    }
}
