package app.playlist

import app.activation.PlaylistEntry
import kotlinx.coroutines.flow.StateFlow

/** The activation prompt's playlist (ScreensKt's PlaylistDialogContent and ActivationSection), written from their calls; nothing in the tree implements it. */
interface PlaylistState {
    val entries: StateFlow<PlaylistEntry?>

    fun delete()
}
