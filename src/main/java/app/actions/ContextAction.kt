package app.actions

import agent.task.TaskType
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.account.UpdateViewModel
import kotlinx.coroutines.launch

/**
 * The update column's install button (code 19): without the permission to install packages it
 * opens that permission's settings; with it, it registers the install task, which hands the
 * verified package to the system installer.
 */
class ContextAction(private val viewModel: UpdateViewModel, private val code: Int, private val context: Context) : () -> Unit {
    override fun invoke() {
        if (!context.packageManager.canRequestPackageInstalls()) {
            viewModel.tryOpenPermissionSettings()
            return
        }
        viewModel.viewModelScope.launch { viewModel.container.agent.registerAgent(TaskType.UPDATE_INSTALL) }
    }
}
