/*
 * Signs the device out locally. A coroutine block erases the five stored credential keys from the
 * given AppDataStore's preferences, then resets the shared TokenManager so no cached token or
 * backoff state outlives them. invoke builds a fresh copy with create, runs it to completion and
 * returns the unit value.
 */
package app.auth2;

import K4.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import Q4.SuspendLambda;
import X4.Function2;
import h5.CoroutineScope;

public final class ClearCredentialsAction extends SuspendLambda implements Function2 {
    public final AppDataStore service;

    public ClearCredentialsAction(AppDataStore service, Continuation completion) {
        super(2, completion);
        this.service = service;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ClearCredentialsAction(service, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ClearCredentialsAction fn = (ClearCredentialsAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.a;
        fn.invokeSuspend(result);
        return result;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(result);
        AppDataStore service = this.service;
        // commit() writes synchronously, so the keys are already gone before the in-memory token
        // state is reset below.
        AppDataStore.getPrefs(service).edit()
                .remove("base_url")
                .remove("device_name")
                .remove("device_id")
                .remove("access_token")
                .remove("refresh_token")
                .commit();
        /*
         Drop the cached access token too, so the next API call can't authenticate
         with a credential this method just erased.
         */
        TokenManager tokenManager = TokenManager.defaultFactory.getInstance(service);
        tokenManager.token = null;
        tokenManager.expiryTime = 0L;
        // backoffDelay goes back to 30000, the same value SaveCredentialsAction restores, while
        // blockedUntil and pendingKey are cleared.
        tokenManager.backoffDelay = 30000L;
        tokenManager.blockedUntil = 0L;
        tokenManager.pendingKey = null;
        k5.c0_2 stateFlow = tokenManager.backingOff;
        Boolean backingOff = false;
        stateFlow.getClass();
        // backingOff is handed false only after every token field above has been reset.
        stateFlow.j(null, backingOff);
        return Unit.a;
    }
}
