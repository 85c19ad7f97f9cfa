package app.account

import agent.task.TaskType

/**
 * Registers a playlist refresh task, which carries no target or version.
 */
suspend fun enqueuePlaylistRefresh(viewModel: UpdateViewModel) {
    viewModel.container.agent.registerAgent(
        taskType = TaskType.PLAYLIST_REFRESH
    )
}
