package agent.task

import android.content.Context
import app.playlist2.PlaylistRepository
import app.update.UpdateManager
import app.update.UpdateNotifier

// DI 컨테이너
class AgentHolder(
    val appContext: Context,
    val store: TaskRepository,
    val downloader: UpdateNotifier,
    val tracker: PlaylistRepository,
    val listener: UpdateManager,
) {
    /**
     * Must be assigned after construction; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var agent: AgentManager

    /** The playlist repository ([tracker]) under the names that the movies and series fetches read. */
    @JvmField
    val repository: PlaylistRepository = tracker

    @JvmField
    val playlistRepository: PlaylistRepository = tracker

    /** The update manager under the name the update screen's actions read the offered manifest from. */
    val manifestHolder: UpdateManager get() = listener

    /** The update manager, under the name that the update screen's view model reads. */
    val updates: UpdateManager get() = listener
}
