/*
 * Coroutine body that edits preferences: given a PrefsEditor as receiver, it stores the held Long
 * under the retirementBannerDismissedDay key, or removes that key when the Long is null.
 */
package app.data;

import app.prefs.PrefKey;
import app.prefs.PrefsEditor;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetLongPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Long value;

    public SetLongPref(Long l, Continuation continuation) {
        super(2, continuation);
        this.value = l;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetLongPref setLongPref = new SetLongPref(this.value, continuation);
        setLongPref.scope = obj;
        return setLongPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetLongPref) create((PrefsEditor) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of a result.
        ResultKt.throwOnFailure(obj);
        PrefsEditor prefsEditor = (PrefsEditor) scope;
        PrefKey prefKey = PlaylistStoreKt.retirementBannerDismissedDay;
        Long l = value;
        // A null value clears the stored day instead of writing a placeholder.
        if (l == null) {
            prefsEditor.remove(prefKey);
        } else {
            prefsEditor.put(prefKey, l);
        }
        return Unit.INSTANCE;
    }
}
