// Points the lost name coroutines.Continuation at kotlin.coroutines.Continuation.
package coroutines;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
