/*
 * Resume point for DeviceAuthClient.refreshSession. invokeSuspend stores the resumed value, sets
 * the top bit of stateBits and calls refreshSession again with this continuation. Any result other
 * than the suspension marker is wrapped in a Result.
 */
package app.auth2;

import O4.Continuation;
import P4.CoroutineSingletons;
import Q4.ContinuationImpl;

public final class ContinuationA extends ContinuationImpl {
    public DeviceAuthClient owner;
    public String deviceCode;

    public Object result;
    public int stateBits;

    public final DeviceAuthClient owner3;

    public ContinuationA(DeviceAuthClient owner3, Continuation completion) {
        super(completion);
        this.owner3 = owner3;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        Object res = owner3.refreshSession(null, this);
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ?
                res : new K4.Result(res);
    }
}
