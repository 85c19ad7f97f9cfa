/*
 * Coroutine step that reads the subtitle style string from the current config in the source state,
 * parses it with SubtitleStyleSettings.parseSelection, and passes the result to i on the player
 * view model's maybeSnapshot. Each run reads the state again, so it uses the config current at
 * that moment.
 */
package app.ui;

import K4.Unit;
import O4.Continuation;
import Q4.SuspendLambda;
import X4.Function2;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import android.support.v4.media.session.b_2;
import app.media2.MultiTypeHolder;
import app.player.PlayerViewModel;
import app.radio.BrowseUiState;
import androidx.compose.runtime.saveable.Saver;
import app.subtitle.SubtitleStyleSettings;

public final class SourceLoader extends SuspendLambda implements Function2 {

    public final PlayerViewModel loader;

    public final State sourceState;

    public SourceLoader(PlayerViewModel playerViewModel, MutableState mutableState,
            Continuation continuation) {
        super(2, continuation);
        this.loader = playerViewModel;
        this.sourceState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SourceLoader(this.loader, (MutableState) this.sourceState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SourceLoader sourceLoader = (SourceLoader) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sourceLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.f0(obj);
        Saver defaultConfig = HomeScreenKt.getDefaultConfig();
        // The state value is cast to BrowseUiState without a check, so any other value type fails
        // with ClassCastException.
        SubtitleStyleSettings parseSelection = SubtitleStyleSettings.parseSelection(
                ((BrowseUiState) this.sourceState.getValue()).getConfig().getSubtitleStyle());
        this.loader.maybeSnapshot.i(parseSelection);
        return Unit.INSTANCE;
    }
}
