/*
 * Reads one subtitle file as WebVTT cues and never fails outward: oversize files, thrown errors
 * and failure results all come back as an empty list. invoke builds a fresh instance through
 * create and runs invokeSuspend directly, so the read happens on whatever dispatcher launched the
 * block.
 */
package app.player;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.Nullable;

import app.subtitle.Found2;
import app.subtitle.WebVttParser;

public final class ReadSubtitleFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Found2 subtitleFile;

    public ReadSubtitleFileCoroutine(Found2 found2, Continuation continuation) {
        super(2, continuation);
        this.subtitleFile = found2;
    }

    @Override
    public final Continuation create(@Nullable Object obj, Continuation continuation) {
        ReadSubtitleFileCoroutine coroutine = new ReadSubtitleFileCoroutine(this.subtitleFile, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Nullable
    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ReadSubtitleFileCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(Object obj) {
        Object list = EmptyList.INSTANCE;
        Object createFailure;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Found2 found2 = this.subtitleFile;
        try {
            // Files larger than 2 MiB are not read.
            if (found2.file.length() > 2097152L) {
                createFailure = list;
            } else {
                f5.g_2 pattern = WebVttParser.pattern;
                createFailure = WebVttParser.parseCues(V4.c_2.r0(found2.file, f5.a_2.a));
            }
        } catch (Throwable th) {
            // Catching Throwable means even errors end up as the empty list below.
            createFailure = android.support.v4.media.session.b_2.C(th);
        }
        return !(createFailure instanceof Result.Failure) ? createFailure : list;
    }
}
