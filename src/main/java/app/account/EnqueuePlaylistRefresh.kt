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

/** [enqueuePlaylistRefresh] under the name the update screen's actions (ViewModelActions) call it by. */
suspend fun EnqueuePlaylistRefresh(viewModel: UpdateViewModel) = enqueuePlaylistRefresh(viewModel)
