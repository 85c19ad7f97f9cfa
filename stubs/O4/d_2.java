// Points the lost name O4.d_2 at kotlin.coroutines.Continuation.
// A type for constructor parameters; the Java coroutine bodies over Q4.i_2 are one, and so is what `of` makes of a
// running continuation (app.prefs.editPrefs hands the settings' edit blocks theirs so); other running continuations are not.
package O4;

public interface d_2<T> extends kotlin.coroutines.Continuation<T> {
    /** [continuation] under this name: its context, and each result handed on to it. */
    static <T> d_2<T> of(final kotlin.coroutines.Continuation<T> continuation) {
        if (continuation instanceof d_2) {
            return (d_2<T>) continuation;
        }
        return new d_2<T>() {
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
