/*
 * Storage operations the device auth code calls for credentials, the pending activation code and
 * refreshed tokens. Each takes a continuation so an implementation may suspend, and
 * NullDeviceAuthApi answers every one without storing anything. poll, registerDevice and
 * refreshTokens each have two overloads, told apart by a ContinuationImpl or a Continuation
 * parameter.
 */
package app.auth2;

import app.auth.DeviceInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import Q4.ContinuationImpl;

public interface DeviceAuthApi {
    Object loadCredentials(Continuation<? super Account> completion);

    Object clearCredentials(Continuation<? super Unit> completion);

    Object poll(ContinuationImpl completion);

    /**
     * This overload takes no continuation, so it can only return a finished value.
     */
    Object registerDevice(String baseUrl, String deviceName, String deviceId, String accessToken, String refreshToken, DeviceInfo deviceInfo);

    Object getDeviceName(Continuation<? super String> completion);

    Object loadPendingCode(Continuation<? super PendingActivation> completion);

    Object savePendingCode(PendingActivation pending, Continuation<? super Unit> completion);

    Object refreshTokens(String baseUrl, String refreshToken, ContinuationImpl completion);

    // The suspend forms that AppDataStore (first commit) overrides: the pending code's clear, a device code's
    // registration and the refreshed tokens' store.
    Object poll(Continuation<? super Unit> completion);

    Object registerDevice(String code, String customerId, String accessToken, String refreshToken, String expiresAt, Continuation<? super Unit> completion);

    Object refreshTokens(String accessToken, String refreshToken, Continuation<? super Unit> completion);
}
