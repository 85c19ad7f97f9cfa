/*
 * Runs without an argument and does nothing while no entry is selected. Extra metadata comes from
 * entries, looked up by the playing channelRef, and the name and image fall back to the selected
 * entry's own values when that metadata is missing. Both branches hand their outcome to the view
 * model together with a ToastCallback.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.auth2.Playing
import app.auth2.SessionState
import app.keypad.DataSource
import app.data.Channel as WidCatalogEntry
import app.library.LibraryViewModel

/**
 * Downloads the selected entry: VOD playback is stored through the library,
 * anything else needs an http(s) stream URL.
 */
class DownloadNowPlayingAction(
    private val viewModel: LibraryViewModel,
    private val entries: Map<String, SeasonInfoHolder>,
    private val context: Context,
    private val selectedEntry: MutableState<WidCatalogEntry?>,
    sessionState: MutableState<SessionState?>
) : () -> Unit {

    /**
     * Held only as a read-only State, so this class never writes the session.
     */
    private val session: State<SessionState?> = sessionState

    @Suppress("ARGUMENT_TYPE_MISMATCH") // ToastCallback is the merged ActionLambda2, a Function1<Any?, Any>
    override fun invoke() {
        val entry = selectedEntry.value
        if (entry != null) {
            val playing = session.value as? Playing
            val details = if (playing != null) entries[playing.channelRef]?.details else null
            val title = entry.title
            // Any session that is not a VOD Playing, including a null one, falls through to the
            // URL branch.
            if (playing != null && playing.isVod) {
                // The type is EPISODE only when details exist and their type is exactly "EPISODE";
                // missing details give MOVIE.
                val type = if (details?.type == "EPISODE") DataSource.EPISODE else DataSource.MOVIE
                val name = details?.title ?: title
                val image = details?.imageUrl ?: entry.imageUrl
                val refId = playing.channelRef
                // When details are null, this falls back to the holder's own category, which is
                // also null if refId has no holder.
                val group = details?.category ?: entries[refId]?.category
                viewModel.saveEpisode(
                    type, refId, name, image, group,
                    details?.seriesId, details?.seriesName, details?.season, details?.episode,
                    ToastCallback(context, 0)
                )
            } else {
                val url = entry.url
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    Toast.makeText(context, context.getString(2131558461), Toast.LENGTH_SHORT).show()
                } else {
                    val callback = ToastCallback(context, 1)
                    viewModel.downloadUrl(url, title, entry.imageUrl, callback)
                }
            }
        }
    }
}
