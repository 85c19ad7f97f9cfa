package app.monitor

import app.auth2.WidAccountInfo
import app.playlist2.FailureResult
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Where the account's own set-up stands. */
enum class ProvisioningState { IDLE, RUNNING, FAILED, DONE }

/**
 * Sets up, once, the playlist and guide that the signed-in account's config on the app's backend
 * names (`config.playlist`, `config.epg`): the playlist is imported as an M3U source and the guide
 * URL stored. PlaylistConfig.defaultAccountProvisioned records that it was done; an account whose
 * config names no playlist is left as it is.
 */
class AccountProvisioner(private val application: TalmevioApplication, private val scope: CoroutineScope) {
    private val mutableState = MutableStateFlow(ProvisioningState.IDLE)
    val state: StateFlow<ProvisioningState> = mutableState

    suspend fun provision() {
        val repository = application.repository()
        if (repository.config.value.defaultAccountProvisioned || application.deviceAuthStore().loadCredentials() == null) return
        mutableState.value = ProvisioningState.RUNNING
        val answer = application.widSessionController.fetchAccount()
        val config = (answer.getOrNull() as WidAccountInfo?)?.config
        val playlist = config?.playlist
        mutableState.value = when {
            answer.isFailure -> ProvisioningState.FAILED
            playlist == null -> ProvisioningState.IDLE
            repository.importM3u(playlist.name, playlist.source) is FailureResult -> ProvisioningState.FAILED
            else -> {
                config.epg?.let { repository.store.setEpgUrl(it.source) }
                repository.store.markConfigured()
                ProvisioningState.DONE
            }
        }
    }

    fun retry() {
        scope.launch { provision() }
    }
}
