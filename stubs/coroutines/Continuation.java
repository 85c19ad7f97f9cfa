// Points the lost name coroutines.Continuation at kotlin.coroutines.Continuation.
// Only a type for constructor parameters: no running continuation is one, so a cast to it fails (cast to kotlin.coroutines.Continuation).
package coroutines;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
