/*
 * Writes the held string to the radioLastCountry preference through the PrefsEditor passed as
 * receiver; a null or blank string removes the key, so no empty value is stored. create copies the
 * string into a fresh instance and keeps the editor in scope, and invoke runs that instance
 * straight through.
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

public final class SetOptionalStringPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String value;

    public SetOptionalStringPref(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetOptionalStringPref setOptionalStringPref = new SetOptionalStringPref(this.value, continuation);
        setOptionalStringPref.scope = obj;
        return setOptionalStringPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetOptionalStringPref) create((PrefsEditor) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops with the failure if the coroutine was resumed with one.
        ResultKt.throwOnFailure(obj);
        PrefsEditor prefsEditor = (PrefsEditor) scope;
        PrefKey prefKey = PlaylistStoreKt.radioLastCountry;
        String str = value;
        if (str == null || StringUtils2.isBlank(str)) {
            prefsEditor.remove(prefKey);
        } else {
            // The string is stored unchanged, surrounding spaces included.
            prefsEditor.put(prefKey, str);
        }
        return Unit.INSTANCE;
    }
}
