// Points the lost name O4.d_2 at kotlin.coroutines.Continuation.
// A type for constructor parameters; the Java coroutine bodies over Q4.i_2 are one, other running continuations are not.
package O4;

public interface d_2<T> extends kotlin.coroutines.Continuation<T> {
}
