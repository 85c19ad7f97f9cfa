/*
 * A suspend lambda that writes a whole source setup into a PrefsEditor in one pass. It stores the
 * captured strings under the playlist and xtream keys, clears the last refresh time and error,
 * resets the channel count to 0 and sets accountMode to DIRECT. It then lets ServiceHolder.write
 * add its own entries through the same editor. create binds the editor to a copy of the captured
 * values, invoke runs it at once, and invokeSuspend finishes without suspending.
 */
package app.data;

import app.prefs.PrefKey;
import app.prefs.PrefsEditor;
import app.text.StringUtils2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SourcePrefsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object prefs;
   public final String $key;
   public final String $title;
   public final String $posterUrl;
   public final String $category;
   public final String $scope;
   public final String $url;
   public final ServiceHolder holder;

   public SourcePrefsSuspend(String key, String title, String posterUrl, String category, String scope, String url, ServiceHolder holder, Continuation continuation) {
      super(2, continuation);
      this.$key = key;
      this.$title = title;
      this.$posterUrl = posterUrl;
      this.$category = category;
      this.$scope = scope;
      this.$url = url;
      this.holder = holder;
   }

   @Override
   public final Continuation create(Object prefs, Continuation continuation) {
      SourcePrefsSuspend lambda = new SourcePrefsSuspend(this.$key, this.$title, this.$posterUrl, this.$category, this.$scope, this.$url, this.holder, continuation);
      lambda.prefs = prefs;
      return lambda;
   }

   @Override
   public final Object invoke(Object prefs, Object continuation) {
      return ((SourcePrefsSuspend)this.create((PrefsEditor)prefs, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      android.support.v4.media.session.b_2.f0(result);
      PrefsEditor editor = (PrefsEditor)this.prefs;
      // Values go to keys by position, not by field name: $key goes to playlistName and $title to
      // playlistUrl. Further down, $posterUrl, $category and $scope go to xtreamServer,
      // xtreamUsername and xtreamPassword.
      editor.put(PlaylistStoreKt.playlistName, this.$key);
      editor.put(PlaylistStoreKt.playlistUrl, this.$title);
      // Refresh time and error are removed and the count set to 0, so these entries start over
      // alongside the newly stored values.
      editor.remove(PlaylistStoreKt.lastRefreshedAt);
      editor.remove(PlaylistStoreKt.lastRefreshError);
      editor.put(PlaylistStoreKt.channelCount, new Integer(0));
      editor.put(PlaylistStoreKt.xtreamServer, this.$posterUrl);
      editor.put(PlaylistStoreKt.xtreamUsername, this.$category);
      editor.put(PlaylistStoreKt.xtreamPassword, this.$scope);
      editor.put(PlaylistStoreKt.accountMode, "DIRECT");
      PrefKey overrideKey = PlaylistStoreKt.playbackBaseUrlOverride;
      String url = this.$url;
      // A null or blank url removes the playback override instead of storing it.
      if (url != null && !StringUtils2.isBlank(url)) {
         editor.put(overrideKey, url);
      } else {
         editor.remove(overrideKey);
      }

      // Runs last, with the same editor, so whatever it writes goes in after every key set above.
      ServiceHolder.write(this.holder, editor);
      return Unit.INSTANCE;
   }
}
