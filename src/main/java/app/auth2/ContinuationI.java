/*
 * Resume point for DeviceAuthClient.sendSamples, which is re-entered with null, two zero longs and
 * this continuation once the resumed value is saved and the sign bit of stateBits is set. Only a
 * finished value is wrapped in a Result; the suspension marker is returned as is.
 */
package app.auth2;

import O4.Continuation;
import P4.CoroutineSingletons;
import Q4.ContinuationImpl;
import java.util.List;

public final class ContinuationI extends ContinuationImpl {
    public DeviceAuthClient client;
    public List tokens;
    public final DeviceAuthClient owner;
    public long startTime;
    public long timeout;
    public Object result;
    public int stateBits;

    public ContinuationI(DeviceAuthClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        Object sendSamplesResult = owner.sendSamples(null, 0L, 0L, this);
        return sendSamplesResult == CoroutineSingletons.COROUTINE_SUSPENDED ?
                sendSamplesResult : new K4.Result(sendSamplesResult);

    }
}
