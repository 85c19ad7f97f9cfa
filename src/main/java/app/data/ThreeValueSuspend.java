/*
 * A suspend lambda that puts the captured server, username and password strings into a PrefsEditor
 * under the xtreamServer, xtreamUsername and xtreamPassword keys, and touches no other key. create
 * copies the three values into a new instance bound to the editor, and invoke runs that instance
 * at once. invokeSuspend completes without suspending.
 */
package app.data;

import app.prefs.PrefsEditor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ThreeValueSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object prefs;
   public final String $server;
   public final String $username;
   public final String $password;

   /**
    * The 2 passed to super is the lambda's arity: the editor and the continuation that invoke
    * receives.
    */
   public ThreeValueSuspend(String server, String username, String password, Continuation continuation) {
      super(2, continuation);
      this.$server = server;
      this.$username = username;
      this.$password = password;
   }

   @Override
   public final Continuation create(Object prefs, Continuation continuation) {
      ThreeValueSuspend lambda = new ThreeValueSuspend(this.$server, this.$username, this.$password, continuation);
      lambda.prefs = prefs;
      return lambda;
   }

   @Override
   public final Object invoke(Object prefs, Object continuation) {
      return ((ThreeValueSuspend)this.create((PrefsEditor)prefs, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      android.support.v4.media.session.b_2.f0(result);
      PrefsEditor editor = (PrefsEditor)this.prefs;
      // Each value is put as given with no blank check, so unlike the playlist id write, a blank
      // string is stored rather than removed.
      editor.put(PlaylistStoreKt.xtreamServer, this.$server);
      editor.put(PlaylistStoreKt.xtreamUsername, this.$username);
      editor.put(PlaylistStoreKt.xtreamPassword, this.$password);
      return Unit.INSTANCE;
   }
}
