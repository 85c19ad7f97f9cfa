// Points the lost name O4.Continuation at kotlin.coroutines.Continuation.
package O4;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
    /** [continuation] under this name: its context, and each result handed on to it. */
    static <T> Continuation<T> of(final kotlin.coroutines.Continuation<T> continuation) {
        if (continuation instanceof Continuation) {
            return (Continuation<T>) continuation;
        }
        return new Continuation<T>() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
