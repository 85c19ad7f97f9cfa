/*
 * Persists a pending device activation into the AppDataStore preferences inside a coroutine block.
 * Each PendingActivation field goes under the pending_ key that LoadPendingAction reads back and
 * ClearPendingAction removes. invoke runs a fresh copy built by create and returns the unit value.
 */
package app.auth2;

import K4.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import Q4.SuspendLambda;
import X4.Function2;
import h5.CoroutineScope;

public final class SavePendingAction extends SuspendLambda implements Function2 {
    public final AppDataStore service;
    public final PendingActivation pending;

    public SavePendingAction(AppDataStore service, PendingActivation pending, Continuation completion) {
        super(2, completion);
        this.service = service;
        this.pending = pending;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SavePendingAction(service, pending, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        SavePendingAction fn = (SavePendingAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.a;
        fn.invokeSuspend(result);
        return result;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(result);
        // apply() returns without a success result, so unlike the credential saves a failed write
        // raises no error here. A null verificationUriComplete is allowed, since putString with
        // null removes that key and LoadPendingAction then reads it as null.
        AppDataStore.getPrefs(service).edit()
                .putString("pending_device_code", pending.deviceCode)
                .putString("pending_user_code", pending.userCode)
                .putString("pending_verification_uri", pending.verificationUri)
                .putString("pending_verification_uri_complete", pending.verificationUriComplete)
                .putInt("pending_interval", pending.intervalSeconds)
                .putLong("pending_expires_at", pending.expiresAtEpochMs)
                .putString("pending_device_name", pending.deviceName)
                .apply();
        return Unit.a;
    }
}
