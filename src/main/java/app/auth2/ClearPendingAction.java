/*
 * Discards a half-finished device activation. A coroutine block removes the seven pending_ keys
 * that SavePendingAction writes and LoadPendingAction reads. With the device code, user code and
 * verification URI gone, LoadPendingAction returns null, so the activation is forgotten. invoke
 * runs a fresh copy and returns the unit value.
 */
package app.auth2;

import K4.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import Q4.SuspendLambda;
import X4.Function2;
import h5.CoroutineScope;

public final class ClearPendingAction extends SuspendLambda implements Function2 {
    public final AppDataStore service;

    public ClearPendingAction(AppDataStore service, Continuation completion) {
        super(2, completion);
        this.service = service;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ClearPendingAction(service, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ClearPendingAction fn = (ClearPendingAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.a;
        fn.invokeSuspend(result);
        return result;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(result);
        // apply() queues the write and returns at once with no success result, unlike the checked
        // commit() used when saving credentials.
        AppDataStore.getPrefs(service).edit()
                .remove("pending_device_code")
                .remove("pending_user_code")
                .remove("pending_verification_uri")
                .remove("pending_verification_uri_complete")
                .remove("pending_interval")
                .remove("pending_expires_at")
                .remove("pending_device_name")
                .apply();
        return Unit.a;
    }
}
