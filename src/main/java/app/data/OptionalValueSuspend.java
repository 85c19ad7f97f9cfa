/*
 * A suspend lambda that, given a PrefsEditor, stores the captured string under
 * effectivePlaylistId, or removes that key when the string is null or blank. create copies the
 * captured value into a fresh instance bound to the editor, and invoke runs that instance at once.
 * invokeSuspend does the write and returns Unit without suspending.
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

public final class OptionalValueSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set by create to the editor argument; invokeSuspend casts it to PrefsEditor and writes
    * through it.
    */
   public Object prefs;
   public final String $value;

   public OptionalValueSuspend(String value, Continuation continuation) {
      super(2, continuation);
      this.$value = value;
   }

   @Override
   public final Continuation create(Object prefs, Continuation continuation) {
      OptionalValueSuspend lambda = new OptionalValueSuspend(this.$value, continuation);
      lambda.prefs = prefs;
      return lambda;
   }

   @Override
   public final Object invoke(Object prefs, Object continuation) {
      return ((OptionalValueSuspend)this.create((PrefsEditor)prefs, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      android.support.v4.media.session.b_2.f0(result);
      PrefsEditor editor = (PrefsEditor)this.prefs;
      PrefKey key = PlaylistStoreKt.effectivePlaylistId;
      String value = this.$value;
      // A null value, or one StringUtils2.isBlank accepts, removes the key instead of storing it,
      // so a cleared value leaves no entry behind.
      if (value != null && !StringUtils2.isBlank(value)) {
         editor.put(key, value);
      } else {
         editor.remove(key);
      }

      return Unit.INSTANCE;
   }
}
