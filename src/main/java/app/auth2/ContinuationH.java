/*
 * Resume point for DeviceAuthClient.activateChannel, which is re-entered with 0L, this
 * continuation and null once the resumed value is saved and the sign bit of stateBits is set. Any
 * value other than the suspension marker comes back wrapped in a Result.
 */
package app.auth2;

import O4.Continuation;
import P4.CoroutineSingletons;
import Q4.ContinuationImpl;

public final class ContinuationH extends ContinuationImpl {
    public DeviceAuthClient client;
    public long timeout;
    public String deviceCode;
    public Object result;
    public final DeviceAuthClient owner;
    public int stateBits;

    public ContinuationH(DeviceAuthClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        Object activateChannelResult = owner.activateChannel(0L, this, null);
        return activateChannelResult == CoroutineSingletons.COROUTINE_SUSPENDED ?
                activateChannelResult : new K4.Result(activateChannelResult);
    }
}
