/*
 * Coroutine body that takes an o1.b_2 receiver and passes eight SettingsKeys to its d method. It
 * writes the integer 0 under channelCount through e, then hands the receiver to
 * ServiceHolder.resetPreferences together with the captured holder. create copies both the holder
 * and the receiver into a new instance, so each invoke works on its own copy.
 */
package app.data;

/** Suspend lambda that removes the playlist and Xtream preference keys, sets the channel count to
 *  zero and then hands the preferences to the owning holder. */
public final class DefaultsResetSuspendLambda extends Q4.i_2 implements X4.e_2 {
    public Object receiver;

    public final ServiceHolder single;

    @Override
    public final O4.d_2 create(final Object receiver, final O4.d_2 completion) {
      final DefaultsResetSuspendLambda lambda = new DefaultsResetSuspendLambda(this.single, completion);
      lambda.receiver = receiver;
      return lambda;
    }

    @Override
    public final Object invoke(final Object p, final Object p2) {
      return ((DefaultsResetSuspendLambda) this.create((o1.b_2) p, (O4.d_2) p2)).invokeSuspend(K4.l_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object _result) {
      final P4.a_2 coroutine_SUSPENDED = P4.a_2.COROUTINE_SUSPENDED;
      android.support.v4.media.session.b_2.f0(_result);
      final o1.b_2 p = (o1.b_2) this.receiver;
      p.d(SettingsKeys.playlistName);
      p.d(SettingsKeys.playlistUrl);
      p.d(SettingsKeys.lastRefreshedAt);
      p.d(SettingsKeys.lastRefreshError);
      // channelCount is the one key given a value through e rather than passed to d; the zero is
      // boxed as Integer first.
      final Integer integer = 0;
      p.e(SettingsKeys.channelCount, integer);
      p.d(SettingsKeys.xtreamServer);
      p.d(SettingsKeys.xtreamUsername);
      p.d(SettingsKeys.xtreamPassword);
      p.d(SettingsKeys.playbackBaseUrlOverride);
      // Runs last, after every key above has gone through the same receiver.
      ServiceHolder.resetPreferences(this.single, p);
      return K4.l_2.a;
  }


    public DefaultsResetSuspendLambda(final ServiceHolder single, final O4.d_2 $completion) {
        super(2, $completion);
        this.single = single;
    }
}
