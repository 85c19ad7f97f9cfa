package app.account

import agent.task.TaskType
import app.update.UpdateManifest

/**
 * Registers a download task keyed by the package name and its version code.
 */
suspend fun enqueueUpdateTask(
    viewModel: UpdateViewModel,
    entry: UpdateManifest
) {
    viewModel.container.agent.registerAgent(
        taskType = TaskType.UPDATE_DOWNLOAD,
        targetId = entry.packageName,
        versionCode = entry.versionCode
    )
}

/** [enqueueUpdateTask] under the name the update screen's actions (ViewModelActions) call it by. */
suspend fun EnqueueUpdateTask(viewModel: UpdateViewModel, entry: UpdateManifest) = enqueueUpdateTask(viewModel, entry)
