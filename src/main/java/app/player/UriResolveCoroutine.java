/*
 * Runs PlayerViewModel.importSubtitleFile for a Uri and a hint string, turning any thrown error
 * into a null result. create copies the view model, Uri and hint into a fresh instance and keeps
 * the scope it is given. invoke runs that instance's invokeSuspend directly, so the import happens
 * on the caller's dispatcher.
 */
package app.player;

import android.net.Uri;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.Nullable;

public final class UriResolveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PlayerViewModel viewModel;
    public final Uri uri;
    public final String uriHint;

    public UriResolveCoroutine(PlayerViewModel playerViewModel, Uri uri, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = playerViewModel;
        this.uri = uri;
        this.uriHint = str;
    }

    @Override
    public final Continuation create(@Nullable Object obj, Continuation continuation) {
        PlayerViewModel playerViewModel = this.viewModel;
        Uri uri = this.uri;
        String str = this.uriHint;
        UriResolveCoroutine coroutine = new UriResolveCoroutine(playerViewModel, uri, str, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Nullable
    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UriResolveCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(Object obj) {
        Object createFailure;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        PlayerViewModel playerViewModel = this.viewModel;
        Uri uri = this.uri;
        String str = this.uriHint;
        try {
            createFailure = PlayerViewModel.importSubtitleFile(playerViewModel, uri, str);
        } catch (Throwable th) {
            // Any Throwable, errors included, is caught here rather than passed up to the
            // coroutine's parent.
            createFailure = android.support.v4.media.session.b_2.C(th);
        }
        Object obj2 = createFailure;
        // Only a Result.Failure, from either branch, is turned into null. Any other value is
        // returned as it is.
        if (!(obj2 instanceof Result.Failure)) {
            return obj2;
        }
        return null;
    }
}
