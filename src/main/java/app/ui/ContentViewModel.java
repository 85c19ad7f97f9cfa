package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.playlist2.CountSuccess;
import app.playlist2.PlaylistRepository;
import app.playlist2.RefreshFailure;
import app.playlist2.RefreshResult;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Exposes the repository's vod and series items and the episodes of the series that is open
 * (pendingPlaylist holds it; contentFlow its episodes) as shared flows, plus the login-required
 * state, the busy flags of the catalogue copies (busy: movies, loggedIn: series) and the error text
 * of the last one.
 */
public final class ContentViewModel extends ViewModel {
    public final PlaylistRepository repository;
    public final StateFlow playlistFlow;
    public final StateFlow epgFlow;
    public final MutableStateFlow pendingPlaylistState;
    public final MutableStateFlow pendingPlaylist;
    public final StateFlow contentFlow;
    public final MutableStateFlow loginRequiredState;
    public final MutableStateFlow loginRequired;
    public final MutableStateFlow busyState;
    public final MutableStateFlow busy;
    public final MutableStateFlow loggedInState;
    public final MutableStateFlow loggedIn;
    public final MutableStateFlow errorMessageState;
    public final MutableStateFlow errorMessage;

    public ContentViewModel(PlaylistRepository playlistRepository) {
        repository = playlistRepository;
        CoroutineScope playlistScope = ViewModelKt.getViewModelScope(this);
        SharingStarted playlistStarted = SharingStarted.Companion.WhileSubscribed(5_000L, Long.MAX_VALUE);
        // All three derived flows start from this same value until their source emits.
        Object initialValue = CollectionsKt.emptyList();
        playlistFlow = FlowKt.stateIn(playlistRepository.getVodItems(), playlistScope, playlistStarted, initialValue);
        CoroutineScope epgScope = ViewModelKt.getViewModelScope(this);
        SharingStarted epgStarted = SharingStarted.Companion.WhileSubscribed(5_000L, Long.MAX_VALUE);
        epgFlow = FlowKt.stateIn(playlistRepository.getSeriesItems(), epgScope, epgStarted, initialValue);
        // Each state is created once and published under two fields that refer to the same object,
        // so a write through one is seen through the other.
        MutableStateFlow pendingState = StateFlowKt.MutableStateFlow(null);
        pendingPlaylistState = pendingState;
        pendingPlaylist = pendingState;
        // contentFlow is built from getPendingPlaylist(), so pendingPlaylist must be assigned
        // before this line.
        var pendingContent = FlowKt.flatMapLatest(getPendingPlaylist(), new PendingPlaylistTransform(this));
        contentFlow = FlowKt.stateIn(pendingContent, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5_000L, Long.MAX_VALUE), initialValue);
        MutableStateFlow loginRequiredFlow = StateFlowKt.MutableStateFlow(false);
        loginRequiredState = loginRequiredFlow;
        loginRequired = loginRequiredFlow;
        MutableStateFlow busyFlow = StateFlowKt.MutableStateFlow(false);
        busyState = busyFlow;
        busy = busyFlow;
        MutableStateFlow loggedInFlow = StateFlowKt.MutableStateFlow(false);
        loggedInState = loggedInFlow;
        loggedIn = loggedInFlow;
        MutableStateFlow errorFlow = StateFlowKt.MutableStateFlow(null);
        errorMessageState = errorFlow;
        errorMessage = errorFlow;
    }

    /**
     * Success sets the error to null and each failure type picks its own message. Any other result
     * type throws.
     */
    public static final void setErrorFromResult(ContentViewModel contentViewModel, RefreshResult refreshResult) {
        MutableStateFlow stateFlow = contentViewModel.errorMessageState;
        String message;
        if (refreshResult instanceof CountSuccess) {
            message = null;
        } else {
            if (!(refreshResult instanceof RefreshFailure)) {
                throw new NoWhenBranchMatchedException();
            }
            // Messages are chosen by ordinal, so reordering the failure type's constants changes
            // which message is shown. Ordinal 0 is the login case.
            int id = ((RefreshFailure)refreshResult).type.ordinal();
            if (id != 0) {
                if (id == 1) {
                    message = "Couldn't reach the server. Check your connection.";
                } else if (id == 2) {
                    Number num = ((RefreshFailure)refreshResult).httpCode;
                    // A null HTTP code gives an empty suffix instead of a null one.
                    String str = num != null ? " (" + num.intValue() + ")" : null;
                    if (str == null) {
                        str = "";
                    }
                    message = "The server returned an error" + str + ".";
                } else if (id == 3) {
                    message = "The request took too long. Try again.";
                } else {
                    // Ordinals above 4 throw instead of leaving the old message in place.
                    if (id != 4) {
                        throw new NoWhenBranchMatchedException();
                    }
                    message = "The server's response wasn't understood.";
                }
            } else {
                message = "This requires an Xtream Codes login. Set one up in Settings.";
            }
        }
        stateFlow.setValue(message);
    }

    public StateFlow getContentFlow() {
        return contentFlow;
    }

    public MutableStateFlow getLoggedIn() {
        return loggedIn;
    }

    public MutableStateFlow getErrorMessage() {
        return errorMessage;
    }

    public MutableStateFlow getPendingPlaylist() {
        return pendingPlaylist;
    }

    public StateFlow getEpgFlow() {
        return epgFlow;
    }

    public MutableStateFlow getBusy() {
        return busy;
    }

    public StateFlow getPlaylistFlow() {
        return playlistFlow;
    }

    public MutableStateFlow getLoginRequired() {
        return loginRequired;
    }
}
