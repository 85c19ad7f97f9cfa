/*
 * Sets or clears the secondarySubtitleLanguage preference in one editor pass: a string that is
 * null or blank by StringUtils2.isBlank removes the key, and any other string is written as given.
 * The editor reaches invokeSuspend through scope, which create sets on the copy it builds for each
 * run.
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

public final class SetOptionalTokenPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String value;

    public SetOptionalTokenPref(String str, Continuation continuation) {
        super(2, continuation);
        // Captured once at construction; create passes it on to each copy.
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetOptionalTokenPref setOptionalTokenPref = new SetOptionalTokenPref(this.value, continuation);
        setOptionalTokenPref.scope = obj;
        return setOptionalTokenPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetOptionalTokenPref) create((PrefsEditor) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PrefsEditor prefsEditor = (PrefsEditor) scope;
        PrefKey prefKey = PlaylistStoreKt.secondarySubtitleLanguage;
        String str = value;
        // Removing the key rather than storing an empty string means readers see the key as
        // absent.
        if (str == null || StringUtils2.isBlank(str)) {
            prefsEditor.remove(prefKey);
        } else {
            prefsEditor.put(prefKey, str);
        }
        return Unit.INSTANCE;
    }
}
