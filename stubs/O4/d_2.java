// Points the lost name O4.d_2 at kotlin.coroutines.Continuation.
// Only a type for constructor parameters: no running continuation is one, so a cast to it fails (cast to kotlin.coroutines.Continuation).
package O4;

public interface d_2<T> extends kotlin.coroutines.Continuation<T> {
}
