/*
 * Resets the preference set to a default account in one editor pass. It writes the playlist name,
 * clears the playlist URL, refresh time and error, zeroes the channel count, drops stored xtream
 * credentials and sets a fixed account mode. ServiceHolder.seed then writes through the same
 * editor, after which the manual EPG URL and the playback base URL override are removed.
 */
package app.data;

import app.prefs.PrefsEditor;
import app.text.StringUtils2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class WriteDefaultPrefs extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String name;
    public final ServiceHolder seeder;

    public WriteDefaultPrefs(String str, ServiceHolder serviceHolder, Continuation continuation) {
        super(2, continuation);
        this.name = str;
        this.seeder = serviceHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WriteDefaultPrefs writeDefaultPrefs = new WriteDefaultPrefs(this.name, this.seeder, continuation);
        writeDefaultPrefs.scope = obj;
        return writeDefaultPrefs;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WriteDefaultPrefs) create((PrefsEditor) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PrefsEditor prefsEditor = (PrefsEditor) scope;
        String str = name;
        // A blank name falls back to a fixed default label, so a blank name is not stored.
        if (StringUtils2.isBlank(str)) {
            str = "Examplevision Account";
        }
        prefsEditor.put(PlaylistStoreKt.playlistName, str);
        prefsEditor.remove(PlaylistStoreKt.playlistUrl);
        prefsEditor.remove(PlaylistStoreKt.lastRefreshedAt);
        prefsEditor.remove(PlaylistStoreKt.lastRefreshError);
        // The count is set to 0 rather than removed, so the key still holds a number after the
        // reset.
        prefsEditor.put(PlaylistStoreKt.channelCount, 0);
        prefsEditor.remove(PlaylistStoreKt.xtreamServer);
        prefsEditor.remove(PlaylistStoreKt.xtreamUsername);
        prefsEditor.remove(PlaylistStoreKt.xtreamPassword);
        prefsEditor.put(PlaylistStoreKt.accountMode, "TALMEVIO");
        // seed receives the holder and the editor in use, so its writes join this same edit.
        ServiceHolder.seed(seeder, prefsEditor);
        prefsEditor.remove(PlaylistStoreKt.manualEpgUrl);
        prefsEditor.remove(PlaylistStoreKt.playbackBaseUrlOverride);
        return Unit.INSTANCE;
    }
}
