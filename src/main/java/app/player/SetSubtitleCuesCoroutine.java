/*
 * Turns the current list of subtitle strings into text cues and sets them on the player's subtitle
 * view. Three Compose states feed each run: an enabled flag, the PlayerView and the cue strings,
 * all read at the moment the block runs. When the flag is false, or the view or its subtitle view
 * is missing, the run does nothing and the cues the view already holds stay in place.
 */
package app.player;

import android.text.SpannableStringBuilder;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.media3.common.text.Cue;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import X4.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class SetSubtitleCuesCoroutine extends SuspendLambda implements Function2 {
    public final State subtitleEnabled;
    public final MutableState playerView;
    public final State subtitleCues;

    public SetSubtitleCuesCoroutine(MutableState mutableStateFlow, MutableState mutableState, MutableState mutableStateFlow2, Continuation continuation) {
        super(2, continuation);
        this.subtitleEnabled = mutableStateFlow;
        this.playerView = mutableState;
        this.subtitleCues = mutableStateFlow2;
    }

    @Override
    public final Continuation create(@Nullable Object obj, Continuation continuation) {
        // Arguments must keep constructor order: enabled flag, then view, then cue strings.
        // Swapping the two MutableState casts would feed a list where a Boolean is read.
        return new SetSubtitleCuesCoroutine((MutableState) this.subtitleEnabled, this.playerView, (MutableState) this.subtitleCues, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetSubtitleCuesCoroutine coroutine =
                (SetSubtitleCuesCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.f0(obj);
        if ((Boolean) this.subtitleEnabled.getValue()) {
            PlayerView view = (PlayerView) this.playerView.getValue();
            if (view != null) {
                SubtitleView subtitleView = view.getSubtitleView();
                if (subtitleView != null) {
                    // Each string becomes one cue, in list order. An empty list still reaches
                    // setCues and replaces earlier cues with none.
                    Iterable iterable = (List) this.subtitleCues.getValue();
                    ArrayList<Cue> arrayList = new ArrayList<>(L4.o_2.k0(iterable));
                    for (String str : (Iterable<String>) iterable) {
                        // Markup in each string is parsed by MarkupSpans.parseMarkup into a
                        // SpannableStringBuilder, which becomes the cue text.
                        SpannableStringBuilder text = MarkupSpans.parseMarkup(str);
                        // Text-only cue: positions and sizes unset, black window colour.
                        arrayList.add(y1.b_2.cue(text, null, null, null, -3.4028235E38F, Integer.MIN_VALUE,
                                Integer.MIN_VALUE, -3.4028235E38F, Integer.MIN_VALUE, Integer.MIN_VALUE, -3.4028235E38F,
                                -3.4028235E38F, -3.4028235E38F, false, -16777216, Integer.MIN_VALUE, 0.0F));
                    }
                    subtitleView.setCues(arrayList);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
