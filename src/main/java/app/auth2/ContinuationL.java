/*
 * Resume point for DeviceAuthClient.unpair. It saves the resumed value, sets the sign bit of
 * stateBits and calls unpair again with this continuation. A finished value is wrapped in a Result
 * and the suspension marker passes through.
 */
package app.auth2;

import O4.Continuation;
import P4.CoroutineSingletons;
import Q4.ContinuationImpl;

public final class ContinuationL extends ContinuationImpl {
    public final DeviceAuthClient owner;
    public Object result;
    public int stateBits;
    public DeviceAuthClient client;

    public ContinuationL(DeviceAuthClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        Object unpairResult = owner.unpair(this);
        return unpairResult == CoroutineSingletons.COROUTINE_SUSPENDED ?
                unpairResult : new K4.Result(unpairResult);
    }
}
