/*
 * Resume point for ChannelRepository.syncAll. It saves the resumed value, sets the sign bit of
 * stateBits and returns whatever syncAll gives when re-entered with this continuation, without
 * wrapping it in a Result.
 */
package app.auth2;

import app.data.ChannelRepository;
import O4.Continuation;
import Q4.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public ChannelRepository source;
    public int pollCount;
    public int retries;
    public String deviceId;
    public String baseUrl;
    public Account credentials;
    public int intervalSeconds;

    public Object result;
    public int stateBits;

    public final ChannelRepository owner;

    public StepContinuation(ChannelRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.syncAll(this);
    }
}
