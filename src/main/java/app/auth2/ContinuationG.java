/*
 * Resume point for DeviceAuthClient.clearAccount. It records the resumed value, sets the sign bit
 * of stateBits and re-enters clearAccount. A finished value is wrapped in a Result, while the
 * suspension marker passes through untouched.
 */
package app.auth2;

import O4.Continuation;
import P4.CoroutineSingletons;
import Q4.ContinuationImpl;

public final class ContinuationG extends ContinuationImpl {
    public DeviceAuthClient owner;
    public Object result;
    public final DeviceAuthClient owner2;
    public int stateBits;

    public ContinuationG(DeviceAuthClient owner2, Continuation completion) {
        super(completion);
        this.owner2 = owner2;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        Object res = owner2.clearAccount(this);
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ?
                res : new K4.Result(res);

    }
}
