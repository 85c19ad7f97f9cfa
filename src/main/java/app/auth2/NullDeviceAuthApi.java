/*
 * Does-nothing DeviceAuthApi, held in the single INSTANCE; every method returns at once without
 * suspending or touching storage. Both loads answer null, so callers see no saved account and no
 * pending code, and getDeviceName answers the empty string. Every write, clear, poll or refresh
 * answers the unit value as if it had succeeded.
 */
package app.auth2;

import K4.Unit;
import kotlin.coroutines.Continuation;
import Q4.ContinuationImpl;
import app.auth.DeviceInfo;

/* No-op DeviceAuthApi. */
public final class NullDeviceAuthApi implements DeviceAuthApi {

    public static final NullDeviceAuthApi INSTANCE = new NullDeviceAuthApi();

    @Override
    public Object loadCredentials(Continuation completion) {
        // Null is the same answer LoadCredentialsAction gives when a required key is missing.
        return null;
    }

    @Override
    public Object clearCredentials(Continuation completion) {
        return Unit.a;
    }

    @Override
    public Object poll(ContinuationImpl completion) {
        return Unit.a;
    }

    @Override
    public Object registerDevice(String baseUrl, String deviceName, String deviceId, String accessToken, String refreshToken, DeviceInfo deviceInfo) {
        return Unit.a;
    }

    @Override
    public Object getDeviceName(Continuation completion) {
        // The empty string matches the fallback used for a missing device_name.
        return "";
    }

    @Override
    public Object loadPendingCode(Continuation completion) {
        return null;
    }

    @Override
    public Object savePendingCode(PendingActivation pending, Continuation completion) {
        return Unit.a;
    }

    @Override
    public Object refreshTokens(String baseUrl, String refreshToken, ContinuationImpl completion) {
        return Unit.a;
    }

    @Override
    public Object poll(Continuation completion) {
        return Unit.a;
    }

    @Override
    public Object registerDevice(String code, String customerId, String accessToken, String refreshToken, String expiresAt, Continuation completion) {
        return Unit.a;
    }

    @Override
    public Object refreshTokens(String accessToken, String refreshToken, Continuation completion) {
        return Unit.a;
    }
}
