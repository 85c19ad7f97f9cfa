// Points the lost name continuation.Continuation at kotlin.coroutines.Continuation.
package continuation;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
