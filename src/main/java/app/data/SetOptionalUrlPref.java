/*
 * Updates the subtitleStyle preference from the held string through the PrefsEditor receiver,
 * deleting the key for null or blank input and writing the string otherwise. Each invoke creates a
 * new instance tied to that editor and runs its body once with Unit as the resume value.
 */
package app.data;

import app.prefs.PrefKey;
import app.prefs.PrefsEditor;
import app.text.StringUtils2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetOptionalUrlPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String value;

    public SetOptionalUrlPref(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetOptionalUrlPref setOptionalUrlPref = new SetOptionalUrlPref(this.value, continuation);
        setOptionalUrlPref.scope = obj;
        return setOptionalUrlPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetOptionalUrlPref) create((PrefsEditor) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any edit is made.
        ResultKt.throwOnFailure(obj);
        PrefsEditor prefsEditor = (PrefsEditor) scope;
        PrefKey prefKey = PlaylistStoreKt.subtitleStyle;
        String str = value;
        // Null and blank input both take the remove branch, so the key is cleared the same way for
        // either.
        if (str == null || StringUtils2.isBlank(str)) {
            prefsEditor.remove(prefKey);
        } else {
            prefsEditor.put(prefKey, str);
        }
        return Unit.INSTANCE;
    }
}
