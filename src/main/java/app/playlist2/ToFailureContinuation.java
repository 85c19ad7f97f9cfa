/*
 * Keeps the state of a suspended static PlaylistRepository.toFailure call, holding a
 * FailureDetails and a boxed Integer, with no repository reference.
 */
package app.playlist2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of PlaylistRepository.toFailure. */
public final class ToFailureContinuation extends ContinuationImpl {
    public FailureDetails failure;
    public Integer savedInt;
    public Object result;
    public int rc;

    public ToFailureContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.rc |= Integer.MIN_VALUE;
        // Re-enters the static toFailure with this object as its continuation.
        return PlaylistRepository.toFailure(false, null, null, null, null, this);
    }
}
