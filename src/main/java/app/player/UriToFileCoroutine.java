/*
 * Looks up sidecar subtitle files for a Uri string by turning its path into a File and handing
 * that to SubtitleFiles.findSidecars. Errors never escape: a thrown Throwable or a Result.Failure
 * yields an empty list. invoke runs the fresh instance from create straight through on the
 * caller's dispatcher.
 */
package app.player;

import android.net.Uri;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.Nullable;

import app.subtitle.SubtitleFiles;

import java.io.File;
import java.util.List;
import java.util.Set;

public final class UriToFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String uriString;

    public UriToFileCoroutine(String str, Continuation continuation) {
        super(2, continuation);
        this.uriString = str;
    }

    @Override
    public final Continuation create(@Nullable Object obj, Continuation continuation) {
        UriToFileCoroutine coroutine = new UriToFileCoroutine(this.uriString, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Nullable
    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UriToFileCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(Object obj) {
        Object createFailure;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        String str = this.uriString;
        try {
            Set extensions = SubtitleFiles.extensions;
            String path;
            // Uri.getPath() can return null, as for a string with no path part. In that case new
            // File("") is searched rather than an error being thrown.
            createFailure = SubtitleFiles.findSidecars(new File((path = Uri.parse(str).getPath()) == null ? "" : path));
        } catch (Throwable th) {
            createFailure = android.support.v4.media.session.b_2.C(th);
        }
        List list = EmptyList.INSTANCE;
        return createFailure instanceof Result.Failure ? list : createFailure;
    }
}
