package app.lifecycle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.monitor.AccountProvisioner
import app.playlist2.PlaylistRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The start route: the account's own playlist is set up first where it is due, then the startup
 * choice (SetupStatusUpdater) opens `main_menu` or `setup`.
 */
class ProvisionEffect(
    private val repository: PlaylistRepository,
    private val provisioner: AccountProvisioner,
    private val startRoute: MutableState<String?>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        provisioner.provision()
        val route = mutableStateOf("")
        // The application always gives the repository the account catalogue.
        SetupStatusUpdater(repository, repository.catalogDao!!, route).run()
        startRoute.value = route.value
    }
}
