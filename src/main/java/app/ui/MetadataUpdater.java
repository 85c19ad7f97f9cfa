/*
 * Coroutine step that copies language choices for a URL into the player view model. It reads the
 * current config from the source state and asks LanguageTags.resolveEffective for the effective
 * languages, given the preferred subtitle language and the URL. It then writes the URL, two parts
 * of the result and the config's secondary subtitle language into four player fields.
 */
package app.ui;

import K4.Unit;
import O4.Continuation;
import Q4.SuspendLambda;
import X4.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.Saver;
import android.support.v4.media.session.b_2;
import app.media2.MultiTypeHolder;
import app.player.PlayerViewModel;
import app.radio.BrowseUiState;
import app.subtitle.Effective;
import app.subtitle.LanguageTags;

public final class MetadataUpdater extends SuspendLambda implements Function2 {

    public final String url;

    public final PlayerViewModel player;

    public final State sourceState;

    public MetadataUpdater(String str, PlayerViewModel playerViewModel, MutableState mutableState,
            Continuation continuation) {
        super(2, continuation);
        this.url = str;
        this.player = playerViewModel;
        this.sourceState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new MetadataUpdater(this.url, this.player, (MutableState) this.sourceState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MetadataUpdater metadataUpdater = (MetadataUpdater) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        metadataUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.f0(obj);
        Saver defaultConfig = HomeScreenKt.getDefaultConfig();
        // The state value is cast to BrowseUiState without a check, so any other value type fails
        // with ClassCastException.
        Effective resolveEffective = LanguageTags.resolveEffective(
                ((BrowseUiState) this.sourceState.getValue()).getConfig().getPreferredSubtitleLanguage(), this.url);
        PlayerViewModel playerViewModel = this.player;
        // The four fields are written with no suspension point between them, so no other coroutine
        // step on the same thread runs while they are only partly updated.
        playerViewModel.R = this.url;
        playerViewModel.S = resolveEffective.getFromDefault();
        playerViewModel.audioLanguage = resolveEffective.getPrimary();
        playerViewModel.preferredSubtitleLang = ((BrowseUiState) this.sourceState.getValue()).getConfig().getSecondarySubtitleLanguage();
        return Unit.INSTANCE;
    }
}
