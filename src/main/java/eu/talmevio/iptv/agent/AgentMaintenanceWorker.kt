/*
 * Syncs the agent's tasks, then reads the playlist index once and asks the agent to start playlist
 * refresh, guide refresh, update check and maintenance tasks as that state allows.
 */
package eu.talmevio.iptv.agent

import agent.task.TaskType
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.data.hasEpg
import app.data.isUsable
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.flow.first

class AgentMaintenanceWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val holder = (applicationContext as TalmevioApplication).agentHolder
        val agent = holder.agent
        // Every step runs inside runCatching, so a failed sync or start never stops the later
        // steps, and the worker always reports success.
        runCatching { agent.syncTasks() }
        // If reading the index fails, playlist is null, which skips both refresh tasks.
        val playlist = runCatching { holder.tracker.playlistIndex.first() }.getOrNull()
        if (playlist != null && playlist.isUsable && playlist.autoRefreshEnabled) {
            runCatching { agent.startTask(TaskType.PLAYLIST_REFRESH) }
        }
        if (playlist != null && playlist.isUsable && playlist.hasEpg) {
            runCatching { agent.startTask(TaskType.EPG_REFRESH) }
        }
        if (holder.listener.updateUrl().isNotBlank()) {
            runCatching { agent.startTask(TaskType.UPDATE_CHECK) }
        }
        runCatching { agent.startTask(TaskType.MAINTENANCE) }
        return Result.success()
    }
}
