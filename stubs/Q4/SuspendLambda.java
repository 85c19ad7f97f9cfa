// Points the lost name Q4.SuspendLambda at kotlin.coroutines.jvm.internal.SuspendLambda. A Java coroutine body that
// makes its continuations as O4.Continuation (its create takes and returns one) is handed, by the runtime's create,
// its completion as an O4.Continuation and its scope as an h5.CoroutineScope; a body that overrides Kotlin's create
// itself keeps that one.
package Q4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements O4.Continuation<Object> {
    @SuppressWarnings("unchecked")
    public SuspendLambda(int arity, Continuation<?> completion) {
        super(arity, (Continuation<Object>) completion);
    }

    /** The body's own create, on O4.Continuation; the bodies that take that form override it. */
    public O4.Continuation create(Object value, O4.Continuation<?> completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return create(h5.CoroutineScope.of(value), O4.Continuation.of((Continuation<Object>) completion));
    }
}
