/*
 * Pushes the current subtitle style onto the player's subtitle view as a one-shot coroutine body.
 * Each run reads the PlayerView and the SubtitleStyleSettings from two Compose states at that
 * moment and hands both to SubtitleUtils.applySubtitleStyle. If the view or its subtitle view is
 * absent, the run does nothing. create copies the two states into a fresh instance, and invoke
 * runs that instance straight through.
 */
package app.player;

import androidx.media3.ui.SubtitleView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.Nullable;

import app.subtitle.SubtitleStyleSettings;
import app.subtitle.SubtitleUtils;

public final class ApplySubtitleStyleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState playerView;
    public final androidx.compose.runtime.State subtitleStyleFlow;

    public ApplySubtitleStyleCoroutine(androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableStateFlow, Continuation continuation) {
        super(2, continuation);
        this.playerView = mutableState;
        this.subtitleStyleFlow = mutableStateFlow;
    }

    @Override
    public final Continuation create(@Nullable Object obj, Continuation continuation) {
        // The cast back to MutableState holds because the constructor is the only place this field
        // is set, and it takes a MutableState.
        return new ApplySubtitleStyleCoroutine(this.playerView, (androidx.compose.runtime.MutableState) this.subtitleStyleFlow, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(Object obj, Object continuation) {
        ApplySubtitleStyleCoroutine coroutine =
                (ApplySubtitleStyleCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(obj);
        // Both values are read here, when the block runs, not when it was built, so a later change
        // to either state needs another run before it shows.
        androidx.media3.ui.PlayerView view = (androidx.media3.ui.PlayerView) this.playerView.getValue();
        if (view != null) {
            SubtitleView subtitleView = view.getSubtitleView();
            if (subtitleView != null) {
                SubtitleUtils.applySubtitleStyle(subtitleView, (SubtitleStyleSettings) this.subtitleStyleFlow.getValue());
            }
        }
        return Unit.INSTANCE;
    }
}
