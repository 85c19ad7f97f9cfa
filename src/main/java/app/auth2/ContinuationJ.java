/*
 * Resume point for DeviceAuthClient.switchChannel. It saves the resumed value, sets the sign bit
 * of stateBits, then re-enters switchChannel with null and this continuation. The suspension
 * marker is passed straight back, and any other value is wrapped in a Result.
 */
package app.auth2;

import O4.Continuation;
import P4.CoroutineSingletons;
import Q4.ContinuationImpl;

public final class ContinuationJ extends ContinuationImpl {
    public final DeviceAuthClient owner;
    public DeviceAuthClient client;
    public String deviceCode;

    public Object result;
    public int stateBits;

    public ContinuationJ(DeviceAuthClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        Object switchChannelResult = owner.switchChannel(null, this);
        return switchChannelResult == CoroutineSingletons.COROUTINE_SUSPENDED ?
                switchChannelResult : new K4.Result(switchChannelResult);
    }
}
