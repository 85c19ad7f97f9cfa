/*
 * Exposes a playlist repository to the UI as observable state. The repository's vodItems and
 * seriesItems streams, and a content stream derived from the pending playlist, are each passed to
 * k5.O_2.o with the view model's scope, the same k5.S_2.a(2, 5_000L) argument and the same
 * L4.v_2.t initial value. Five holders from k5.O_2.c (pending playlist, login required, busy,
 * logged in, error message) are each stored in two fields that refer to one object.
 * setErrorFromResult turns a refresh result into the text held by the error holder.
 */
package app.ui;

import androidx.lifecycle.ViewModel;
import app.playlist2.CountSuccess;
import app.playlist2.PlaylistRepository;
import app.playlist2.RefreshFailure;
import app.playlist2.RefreshResult;
import app.util.HashUtil;

public final class ContentViewModel extends ViewModel {
    public final PlaylistRepository repository;
    public final k5.J_2 playlistFlow;
    public final k5.J_2 epgFlow;
    public final k5.c0_2 pendingPlaylistState;
    public final k5.c0_2 pendingPlaylist;
    public final k5.J_2 contentFlow;
    public final k5.c0_2 loginRequiredState;
    public final k5.c0_2 loginRequired;
    public final k5.c0_2 busyState;
    public final k5.c0_2 busy;
    public final k5.c0_2 loggedInState;
    public final k5.c0_2 loggedIn;
    public final k5.c0_2 errorMessageState;
    public final k5.c0_2 errorMessage;

    public ContentViewModel(PlaylistRepository playlistRepository) {
        repository = playlistRepository;
        v1.a_2 playlistScope = androidx.lifecycle.L_2.j(this);
        k5.Z_2 playlistStarted = k5.S_2.a(2, 5_000L);
        L4.v_2 initialValue = L4.v_2.t;
        playlistFlow = k5.O_2.o(playlistRepository.vodItems, playlistScope, playlistStarted, initialValue);
        v1.a_2 epgScope = androidx.lifecycle.L_2.j(this);
        k5.Z_2 epgStarted = k5.S_2.a(2, 5_000L);
        epgFlow = k5.O_2.o(playlistRepository.seriesItems, epgScope, epgStarted, initialValue);
        // pendingPlaylistState and pendingPlaylist are one object, so a write through either field
        // is seen through the other; it starts as null.
        k5.c0_2 pendingState = k5.O_2.c(null);
        pendingPlaylistState = pendingState;
        pendingPlaylist = pendingState;
        // Must follow the assignment of pendingPlaylist, because getPendingPlaylist reads that
        // field and would return null if this line came first.
        var pendingContent = k5.O_2.p(getPendingPlaylist(), new PendingPlaylistTransform(0, null, this));
        contentFlow = k5.O_2.o(pendingContent, androidx.lifecycle.L_2.j(this), k5.S_2.a(2, 5_000L), initialValue);
        k5.c0_2 loginRequiredFlow = k5.O_2.c(false);
        loginRequiredState = loginRequiredFlow;
        loginRequired = loginRequiredFlow;
        k5.c0_2 busyFlow = k5.O_2.c(false);
        busyState = busyFlow;
        busy = busyFlow;
        k5.c0_2 loggedInFlow = k5.O_2.c(false);
        loggedInState = loggedInFlow;
        loggedIn = loggedInFlow;
        k5.c0_2 errorFlow = k5.O_2.c(null);
        errorMessageState = errorFlow;
        errorMessage = errorFlow;
    }

    /**
     * Success clears the message by storing null, and a RefreshFailure picks its text from the
     * ordinal of its type. Any other result type, or an ordinal above 4, throws H1.Q_2.
     */
    public static final void setErrorFromResult(ContentViewModel contentViewModel, RefreshResult refreshResult) {
        k5.c0_2 stateFlow = contentViewModel.errorMessageState;
        String message;
        if (refreshResult instanceof CountSuccess) {
            message = null;
        } else {
            if (!(refreshResult instanceof RefreshFailure)) {
                throw new H1.Q_2();
            }
            // Ordinals map in order: 0 needs a login, 1 unreachable server, 2 server error, 3
            // timeout, 4 unreadable response; for example ordinal 3 yields the "took too long"
            // text.
            int id = ((RefreshFailure)refreshResult).type.ordinal();
            if (id != 0) {
                if (id == 1) {
                    message = "Couldn't reach the server. Check your connection.";
                } else if (id == 2) {
                    Number num = ((RefreshFailure)refreshResult).httpCode;
                    // With no httpCode the middle part handed to HashUtil.concat is the empty
                    // string, leaving only the base text and the period.
                    String str = num != null ? HashUtil.surround(num.intValue(), " (", ")") : null;
                    if (str == null) {
                        str = "";
                    }
                    message = HashUtil.concat("The server returned an error", str, ".");
                } else if (id == 3) {
                    message = "The request took too long. Try again.";
                } else {
                    if (id != 4) {
                        throw new H1.Q_2();
                    }
                    message = "The server's response wasn't understood.";
                }
            } else {
                message = "This requires an Xtream Codes login. Set one up in Settings.";
            }
        }
        // The chosen message, or null on success, goes to errorMessageState, which is the same
        // object getErrorMessage returns.
        stateFlow.i(message);
    }

    public k5.J_2 getContentFlow() {
        return contentFlow;
    }

    public k5.c0_2 getLoggedIn() {
        return loggedIn;
    }

    public k5.c0_2 getErrorMessage() {
        return errorMessage;
    }

    public k5.c0_2 getPendingPlaylist() {
        return pendingPlaylist;
    }

    public k5.J_2 getEpgFlow() {
        return epgFlow;
    }

    public k5.c0_2 getBusy() {
        return busy;
    }

    public k5.J_2 getPlaylistFlow() {
        return playlistFlow;
    }

    public k5.c0_2 getLoginRequired() {
        return loginRequired;
    }
}
