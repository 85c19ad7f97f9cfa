/*
 * Preference-editing coroutine body that writes the held string under the textSize key, or removes
 * that key when the string is null or StringUtils2.isBlank accepts it. invoke builds a new
 * instance bound to the given PrefsEditor and runs it straight through, returning Unit.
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

public final class SetOptionalServerPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String value;

    public SetOptionalServerPref(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetOptionalServerPref setOptionalServerPref = new SetOptionalServerPref(this.value, continuation);
        setOptionalServerPref.scope = obj;
        return setOptionalServerPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to PrefsEditor, so any other receiver fails here with a
        // ClassCastException.
        return ((SetOptionalServerPref) create((PrefsEditor) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PrefsEditor prefsEditor = (PrefsEditor) scope;
        PrefKey prefKey = PlaylistStoreKt.textSize;
        String str = value;
        // The null test comes first, so isBlank is only called on a real string.
        if (str == null || StringUtils2.isBlank(str)) {
            prefsEditor.remove(prefKey);
        } else {
            // A non-blank value is stored as given, without trimming.
            prefsEditor.put(prefKey, str);
        }
        return Unit.INSTANCE;
    }
}
