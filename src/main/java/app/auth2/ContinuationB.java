/*
 * Resume point for TokenManager.fetchLocked. invokeSuspend records the resumed value, sets the
 * sign bit of stateBits and re-enters fetchLocked with this continuation. It returns fetchLocked's
 * value unwrapped, suspension marker included.
 */
package app.auth2;

import O4.Continuation;
import Q4.ContinuationImpl;

public final class ContinuationB extends ContinuationImpl {
    public Object arg;
    public kotlinx.coroutines.sync.Mutex flow;

    public Object result;
    public int stateBits;

    public final TokenManager owner2;

    public ContinuationB(TokenManager owner2, Continuation completion) {
        super(completion);
        this.owner2 = owner2;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return owner2.fetchLocked(this);
    }
}
