/*
 * Stores a new device registration in the AppDataStore preferences inside a coroutine block, then
 * resets the shared TokenManager so nothing cached from earlier credentials survives. The five
 * values are captured at construction and carried into each copy made by create, and invoke runs a
 * fresh copy and returns the unit value. A failed write surfaces as an IOException thrown out of
 * invokeSuspend, and in that case the token state is left untouched.
 */
package app.auth2;

import K4.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import Q4.SuspendLambda;
import X4.Function2;
import h5.CoroutineScope;
import java.io.IOException;

public final class SaveCredentialsAction extends SuspendLambda implements Function2 {
    public final AppDataStore service;
    public final String baseUrl;
    public final String deviceName;
    public final String deviceId;
    public final String accessToken;
    public final String refreshToken;

    /**
     * deviceName comes before deviceId here, the reverse of the Account constructor order used in
     * LoadCredentialsAction.
     */
    public SaveCredentialsAction(AppDataStore service,
                          String baseUrl, String deviceName, String deviceId,
                          String accessToken, String refreshToken,
                          Continuation completion) {
        super(2, completion);
        this.service = service;
        this.baseUrl = baseUrl;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SaveCredentialsAction(
                service, baseUrl, deviceName, deviceId, accessToken, refreshToken, completion
        );
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        SaveCredentialsAction fn = (SaveCredentialsAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.a;
        fn.invokeSuspend(result);
        return result;
    }

    @Override
    public Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            android.support.v4.media.session.b_2.f0(result);
            AppDataStore service = this.service;
            /*
             All fields in one commit; a failed write is reported as an error.
             */
            if (!AppDataStore.getPrefs(service).edit()
                    .putString("base_url", baseUrl)
                    .putString("device_name", deviceName)
                    .putString("device_id", deviceId)
                    .putString("access_token", accessToken)
                    .putString("refresh_token", refreshToken)
                    .commit()) {
                // commit() returns false when the write fails, and throwing here skips the token
                // reset below.
                throw new IOException("could not persist the device registration");
            }
            /*
             Forget any cached access token from the previous credentials.
             */
            TokenManager tokenManager = TokenManager.defaultFactory.getInstance(service);
            tokenManager.token = null;
            tokenManager.expiryTime = 0L;
            // This is the same reset ClearCredentialsAction performs: null token, zero expiry and
            // blockedUntil, backoffDelay back to 30000 and a null pendingKey.
            tokenManager.backoffDelay = 30000L;
            tokenManager.blockedUntil = 0L;
            tokenManager.pendingKey = null;
            k5.c0_2 stateFlow = tokenManager.backingOff;
            Boolean backingOff = false;
            stateFlow.getClass();
            // backingOff is handed false only after the fields above are reset.
            stateFlow.j(null, backingOff);
            return Unit.a;
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, including the checked IOException.
            throw sneakyThrow(thrown);
        }
    }

    // Lets the checked IOException through invokeSuspend, which declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception is thrown without
        // wrapping. The RuntimeException return type only lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }
}
