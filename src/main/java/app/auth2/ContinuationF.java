/*
 * Resume point for TokenManager.fetchWithBackoff. It keeps the resumed value, sets the sign bit of
 * stateBits and calls fetchWithBackoff again with three nulls and this continuation, returning its
 * value as is.
 */
package app.auth2;

import O4.Continuation;
import Q4.ContinuationImpl;
import org.json.JSONException;

public final class ContinuationF extends ContinuationImpl {
    public TokenManager manager;
    public Object arg;
    public Object arg1;
    public Object arg2;
    public Object arg3;

    public Object result;
    public int stateBits;

    public final TokenManager owner;

    public ContinuationF(TokenManager owner2, Continuation completion) {
        super(completion);
        owner = owner2;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.fetchWithBackoff(null, null, null, this);
    }
}
