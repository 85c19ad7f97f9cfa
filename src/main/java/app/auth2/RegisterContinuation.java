package app.auth2;

import O4.Continuation;
import Q4.ContinuationImpl;

public final class RegisterContinuation extends ContinuationImpl {
    public WatchSession client;
    public WatchSession retryClient;
    public String accessToken;
    public String refreshToken;
    public Object result;
    public int stateBits;

    public Object savedValue;

    public final WatchSession owner;

    public RegisterContinuation(WatchSession owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this as a resumed call rather than a fresh one.
        this.stateBits |= Integer.MIN_VALUE;
        // playChannel's value is returned as is, not wrapped in Result.
        return owner.refreshPlayback(null, this);
    }
}
