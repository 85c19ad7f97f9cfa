/*
 * Resume point for DeviceAuthClient.pauseSession. It saves the resumed value, sets the sign bit of
 * stateBits and re-enters pauseSession with null and this continuation, wrapping a finished value
 * in a Result and passing the suspension marker through.
 */
package app.auth2;

import K4.Result;
import O4.Continuation;
import P4.CoroutineSingletons;
import Q4.ContinuationImpl;

public final class LoadCredentialsContinuation extends ContinuationImpl {
    public final DeviceAuthClient owner;
    public DeviceAuthClient client;
    public String deviceCode;

    public Object result;
    public int stateBits;

    public LoadCredentialsContinuation(DeviceAuthClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        Object value = owner.pauseSession(null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ?
                value : new Result(value);

    }
}
