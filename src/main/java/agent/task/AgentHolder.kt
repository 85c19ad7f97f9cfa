package agent.task

import android.content.Context
import app.update.UpdateNotifier

// DI 컨테이너
class AgentHolder(
    val appContext: Context,
    val store: TaskRepository,
    val downloader: UpdateNotifier,
    // Joined when app/playlist2/PlaylistRepository.kt and app/update/UpdateManager.kt are in the build:
    // val tracker: PlaylistRepository,
    // val listener: UpdateManager,
) {
    /**
     * Must be assigned after construction; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var agent: AgentManager
}
