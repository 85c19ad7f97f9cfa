/*
 * Resume point for AppDataStore.getDeviceName. It saves the resumed value, sets the sign bit of
 * stateBits and returns whatever getDeviceName gives when re-entered with this continuation.
 */
package app.auth2;

import O4.Continuation;
import Q4.ContinuationImpl;

public final class ContinuationE extends ContinuationImpl {
    public final AppDataStore owner;

    public Object result;
    public int stateBits;

    public ContinuationE(AppDataStore owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.getDeviceName(this);
    }
}
