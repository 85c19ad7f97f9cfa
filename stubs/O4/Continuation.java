// Points the lost name O4.Continuation at kotlin.coroutines.Continuation.
package O4;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
