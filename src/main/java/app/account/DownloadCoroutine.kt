package app.account

import app.update.DownloadSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads the offered update's package and checks it (nothing while no update is offered). */
suspend fun DownloadCoroutine(viewModel: UpdateViewModel) {
    val manager = viewModel.container.listener
    val manifest = manager.manifest ?: return
    if (manager.download(manifest) is DownloadSuccess) withContext(Dispatchers.IO) { manager.verify(manifest) }
}
