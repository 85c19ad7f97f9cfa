/*
 * Rebuilds, inside a coroutine block, the pending device activation that SavePendingAction stored,
 * returning a PendingActivation or null. invoke hands back the block's own value, so callers see
 * the result directly. Only the device code, user code and verification URI are required, and the
 * other fields fall back to defaults.
 */
package app.auth2;

import K4.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import Q4.SuspendLambda;
import X4.Function2;
import android.content.SharedPreferences;
import h5.CoroutineScope;

public final class LoadPendingAction extends SuspendLambda implements Function2 {
    public final AppDataStore service;

    public LoadPendingAction(AppDataStore service, Continuation completion) {
        super(2, completion);
        this.service = service;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new LoadPendingAction(service, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        LoadPendingAction fn = (LoadPendingAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.a;
        return fn.invokeSuspend(result);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(result);
        AppDataStore service = this.service;
        SharedPreferences prefs = AppDataStore.getPrefs(service);
        String deviceCode = prefs.getString("pending_device_code", null);
        // A missing value for any of the three required keys yields null, as happens after
        // ClearPendingAction has removed them.
        if (deviceCode == null) {
            return null;
        }
        String userCode = AppDataStore.getPrefs(service).getString("pending_user_code", null);
        if (userCode == null) {
            return null;
        }
        String verificationUri = AppDataStore.getPrefs(service).getString("pending_verification_uri", null);
        if (verificationUri == null) {
            return null;
        }
        // The complete verification URI is optional and may be passed on as null.
        String verificationUriComplete = AppDataStore.getPrefs(service).getString("pending_verification_uri_complete", null);
        // Without a stored interval, intervalSeconds defaults to 5.
        int intervalSeconds = AppDataStore.getPrefs(service).getInt("pending_interval", 5);
        // A missing expiry reads as 0 epoch milliseconds, a time already in the past.
        long expiresAtEpochMs = AppDataStore.getPrefs(service).getLong("pending_expires_at", 0L);
        // A missing device name becomes the empty string, as in LoadCredentialsAction.
        String deviceName = AppDataStore.getPrefs(service).getString("pending_device_name", "");
        if (deviceName == null) {
            deviceName = "";
        }
        return new PendingActivation(
                deviceCode, userCode, verificationUri, verificationUriComplete,
                intervalSeconds, expiresAtEpochMs, deviceName
        );
    }
}
