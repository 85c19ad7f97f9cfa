/*
 * Resume point for TokenManager.resolveCached. It stores the resumed value in arg, sets the sign
 * bit of stateBits and calls resolveCached again with null and this continuation.
 */
package app.auth2;

import O4.Continuation;
import Q4.ContinuationImpl;

public final class ContinuationD extends ContinuationImpl {
    public final TokenManager owner;
    public Object arg;
    public Account token;
    public int stateBits;

    public ContinuationD(TokenManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.arg = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.resolveCached(null, this);
    }
}
