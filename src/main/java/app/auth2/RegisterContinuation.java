/*
 * Resume point for DeviceAuthClient.playChannel. It saves the resumed value, sets the sign bit of
 * stateBits and returns playChannel's value unwrapped when re-entered with null and this
 * continuation.
 */
package app.auth2;

import O4.Continuation;
import Q4.ContinuationImpl;

public final class RegisterContinuation extends ContinuationImpl {
    public DeviceAuthClient client;
    public DeviceAuthClient retryClient;
    public String accessToken;
    public String refreshToken;
    public Object result;
    public int stateBits;

    public Object savedValue;

    public final DeviceAuthClient owner;

    public RegisterContinuation(DeviceAuthClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.playChannel(null, this);
    }
}
