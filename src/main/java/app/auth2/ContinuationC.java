/*
 * Resume point for TokenManager.fetchToken. The resumed value goes into arg2 rather than a result
 * field, the sign bit of stateBits is set, and fetchToken is re-entered with this continuation.
 */
package app.auth2;

import O4.Continuation;
import Q4.ContinuationImpl;

public final class ContinuationC extends ContinuationImpl {
    public final TokenManager owner;
    public Object owner2;
    public Object arg;
    public WidTokenPair token;

    public Object arg2;
    public int stateBits;

    public ContinuationC(TokenManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.arg2 = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.fetchToken(this);
    }
}
