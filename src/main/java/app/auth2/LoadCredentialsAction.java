/*
 * Reads the saved account back from the AppDataStore preferences inside a coroutine block and
 * produces an Account or null. Unlike the actions that return the unit value, invoke returns the
 * block's own value, so callers receive the Account itself.
 */
package app.auth2;

import K4.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import Q4.SuspendLambda;
import X4.Function2;
import android.content.SharedPreferences;
import h5.CoroutineScope;

public final class LoadCredentialsAction extends SuspendLambda implements Function2 {
    public final AppDataStore service;

    public LoadCredentialsAction(AppDataStore service, Continuation completion) {
        super(2, completion);
        this.service = service;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new LoadCredentialsAction(service, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        LoadCredentialsAction fn = (LoadCredentialsAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.a;
        return fn.invokeSuspend(result);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(result);
        AppDataStore service = this.service;
        SharedPreferences prefs = AppDataStore.getPrefs(service);
        String deviceId = prefs.getString("device_id", null);
        // The four required keys are checked in turn, and any missing one yields null. A partly
        // erased store therefore reads as signed out rather than as a half-filled Account.
        if (deviceId == null) {
            return null;
        }
        String accessToken = AppDataStore.getPrefs(service).getString("access_token", null);
        if (accessToken == null) {
            return null;
        }
        String refreshToken = AppDataStore.getPrefs(service).getString("refresh_token", null);
        if (refreshToken == null) {
            return null;
        }
        String baseUrl = AppDataStore.getPrefs(service).getString("base_url", null);
        if (baseUrl == null) {
            return null;
        }
        // device_name alone is optional and falls back to the empty string.
        String deviceName = AppDataStore.getPrefs(service).getString("device_name", "");
        if (deviceName == null) {
            deviceName = "";
        }
        // The constructor takes baseUrl, deviceId, deviceName, accessToken, refreshToken, an order
        // that differs from the one SaveCredentialsAction takes its values in.
        return new Account(baseUrl, deviceId, deviceName, accessToken, refreshToken);
    }
}
