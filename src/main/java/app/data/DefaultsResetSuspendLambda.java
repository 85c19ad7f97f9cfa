package app.data;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Suspend lambda that removes the playlist and Xtream preference keys, sets the channel count to
 *  zero and then hands the preferences to the owning holder. */
public final class DefaultsResetSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;

    public final ServiceHolder single;

    @Override
    public final Continuation create(final Object receiver, final Continuation completion) {
      // single is carried into each new instance, so every invocation hands its preferences to the
      // same holder.
      final DefaultsResetSuspendLambda lambda = new DefaultsResetSuspendLambda(this.single, completion);
      lambda.receiver = receiver;
      return lambda;
    }

    @Override
    public final Object invoke(final Object p, final Object p2) {
      return ((DefaultsResetSuspendLambda) this.create((MutablePreferences) p, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object _result) {
      final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      android.support.v4.media.session.b_2.f0(_result);
      final MutablePreferences p = (MutablePreferences) this.receiver;
      p.remove(PlaylistStoreKt.playlistName);
      p.remove(PlaylistStoreKt.playlistUrl);
      p.remove(PlaylistStoreKt.lastRefreshedAt);
      p.remove(PlaylistStoreKt.lastRefreshError);
      // channelCount is written as 0 rather than removed, so readers see zero instead of a missing
      // key.
      final Integer integer = 0;
      p.set(PlaylistStoreKt.channelCount, integer);
      p.remove(PlaylistStoreKt.xtreamServer);
      p.remove(PlaylistStoreKt.xtreamUsername);
      p.remove(PlaylistStoreKt.xtreamPassword);
      p.remove(PlaylistStoreKt.playbackBaseUrlOverride);
      // Called last, after every removal, so the holder receives preferences that no longer hold
      // the playlist and Xtream keys.
      ServiceHolder.resetPreferences(this.single, p);
      return K4.l_2.a;
  }


    public DefaultsResetSuspendLambda(final ServiceHolder single, final Continuation $completion) {
        super(2, $completion);
        this.single = single;
    }
}
