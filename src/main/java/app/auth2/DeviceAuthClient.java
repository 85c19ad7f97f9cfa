package app.auth2;

import kotlin.coroutines.Continuation;

/**
 * The account's watch session as the compiled frames of its calls name it: each member takes the caller's frame
 * and answers the call's value or the suspension marker. {@link WatchSession} is the one implementation.
 */
public interface DeviceAuthClient {
    Object refreshSession(Object channelRef, Continuation continuation);

    Object clearAccount(Continuation continuation);

    Object activateChannel(long atMs, Continuation continuation, Object channelRef);

    Object sendSamples(Object channelRefs, long fromMs, long toMs, Continuation continuation);

    Object switchChannel(Object channelRef, Continuation continuation);

    Object stopHeartbeat(Continuation continuation);

    Object unpair(Continuation continuation);

    Object pauseSession(Object deviceId, Continuation continuation);

    Object playChannel(Object sessionId, Continuation continuation);
}
