/*
 * Replaces the stored access and refresh tokens inside a coroutine block, leaving base_url,
 * device_name and device_id alone. Unlike SaveCredentialsAction, it does not reset the
 * TokenManager state. A failed commit raises an IOException out of invokeSuspend through
 * sneakyThrow; otherwise invoke returns the unit value.
 */
package app.auth2;

import K4.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import Q4.SuspendLambda;
import X4.Function2;
import h5.CoroutineScope;
import java.io.IOException;

public final class SaveTokensAction extends SuspendLambda implements Function2 {
    public final AppDataStore service;
    public final String accessToken;
    public final String refreshToken;

    public SaveTokensAction(AppDataStore service, String accessToken, String refreshToken,
                     Continuation completion) {
        super(2, completion);
        this.service = service;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SaveTokensAction(service, accessToken, refreshToken, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        SaveTokensAction fn = (SaveTokensAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.a;
        fn.invokeSuspend(result);
        return result;
    }

    @Override
    public Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            android.support.v4.media.session.b_2.f0(result);
            // Both tokens go in one commit, so storage never holds a new access token beside an
            // old refresh token.
            if (!AppDataStore.getPrefs(service).edit()
                    .putString("access_token", accessToken)
                    .putString("refresh_token", refreshToken)
                    .commit()) {
                throw new IOException("could not persist the refreshed tokens");
            }
            return Unit.a;
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Lets the checked IOException through invokeSuspend, which declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the cast to T is erased, the throw needs no throws clause on invokeSuspend, and
        // nothing is wrapped.
        throw (T) thrown;
    }
}
