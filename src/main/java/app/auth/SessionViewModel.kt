package app.auth

import activation.ActivationFailed
import activation.ActivationFailure
import activation.ActivationIdle
import activation.ActivationRequesting
import activation.ActivationState
import activation.ActivationWaiting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.auth2.Account
import app.auth2.AuthException
import app.auth2.AuthRepository
import app.auth2.DeviceAuthApi
import app.auth2.HttpStatusException
import app.auth2.InvalidResponseException
import app.auth2.LogoutOutcome
import app.auth2.NullDeviceAuthApi
import app.auth2.PendingActivation
import app.auth2.RequestTimeoutException
import app.auth2.StreamApiClient
import app.auth2.UnreachableException
import app.auth2.WidAccountInfo
import app.auth2.removeDevice
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import app.lifecycle.AppStartupJob
import app.playlist2.PlaylistRepository
import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The device code is issued and shown (the activation screen's ActivationWaiting); DeviceNameCollector starts the poll only then. */
typealias ReadyState = ActivationWaiting

/**
 * The device-code sign-in with the app's backend and the account it stores: [requestActivation]
 * asks for a code (or takes up the stored pending one) and shows it, DeviceNameCollector then starts
 * TokenPollCoroutine, which waits for the user's answer and stores the device's tokens;
 * [signOut] clears them. [account] and [accountInfo] are the stored account and what the backend
 * says of it.
 */
class SessionViewModel(val repository: PlaylistRepository, extra: DeviceAuthApi?) : ViewModel() {
    val store: DeviceAuthApi = extra ?: NullDeviceAuthApi
    val api = StreamApiClient()

    /** Account calls, refreshed once on 401. */
    val accounts = AuthRepository(api, store)

    val mutableState = MutableStateFlow<ActivationState>(ActivationIdle)

    /** The sign-in's state, as the activation screen shows it. */
    val state: StateFlow<ActivationState> get() = mutableState

    /** The code the user enters on the sign-in page (the activation screen's device id); blank while none is shown. */
    val deviceId: StateFlow<String> =
        mutableState.map { (it as? ActivationWaiting)?.userCode.orEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /** The backend's address for a sign-in started by [start] or [requestActivation] with the device's name alone (the settings hand it). */
    var backendUrl: String? = null

    /** The device's description, as the application's provider (AppProviderLambda kind 2) gives it; the settings hand it too. */
    lateinit var deviceInfo: () -> Any?

    /** The settings' route and the application, as the settings hand them: the sign-in route leaves the one, the sign-out's steps run on the other. */
    var navController: NavController? = null
    var application: TalmevioApplication? = null
    val account = MutableStateFlow<Account?>(null)
    val accountInfo = MutableStateFlow<WidAccountInfo?>(null)

    /** The backend address of the sign-in under way. */
    var baseUrl = ""
        private set

    init {
        viewModelScope.launch { loadAccount() }
    }

    /** Takes up the sign-in whose code is stored and not expired, if any: its code shows and is polled again. */
    fun start(clientName: String) {
        if (mutableState.value != ActivationIdle) return
        val baseUrl = backendUrl ?: return
        viewModelScope.launch {
            val pending = store.loadPendingCode()?.takeIf { System.currentTimeMillis() < it.expiresAtEpochMs }
            if (pending != null && mutableState.value == ActivationIdle) requestActivation(baseUrl, pending.deviceName)
        }
    }

    /** Asks for a code for this device, named [clientName], at [backendUrl]. */
    fun requestActivation(clientName: String) = requestActivation(backendUrl, clientName)

    fun requestActivation(baseUrl: String?, deviceName: String) {
        if (baseUrl.isNullOrBlank()) {
            mutableState.value = ActivationFailed(ActivationFailure.UNREACHABLE, null)
            return
        }
        this.baseUrl = baseUrl
        mutableState.value = ActivationRequesting
        viewModelScope.launch {
            val pending = try {
                store.loadPendingCode()?.takeIf { System.currentTimeMillis() < it.expiresAtEpochMs } ?: issue(deviceName)
            } catch (e: AuthException) {
                mutableState.value = failure(e)
                return@launch
            }
            mutableState.value = ActivationWaiting(pending.userCode)
            @Suppress("UNCHECKED_CAST")
            launch(block = DeviceNameCollector(this@SessionViewModel, deviceName, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    private suspend fun issue(deviceName: String): PendingActivation {
        val installId = store.getDeviceName()
        val auth = withContext(Dispatchers.IO) { api.requestDeviceCode(baseUrl, deviceName, installId) }
        val pending = PendingActivation(
            auth.deviceCode, auth.userCode, auth.verificationUri, auth.verificationUriComplete,
            auth.intervalSeconds, System.currentTimeMillis() + auth.expiresInSeconds * 1000L, deviceName,
        )
        store.savePendingCode(pending)
        return pending
    }

    /** Reads the stored account, then asks the backend about it; a failed call leaves [accountInfo] empty. */
    suspend fun loadAccount() {
        val stored = store.loadCredentials()
        account.value = stored
        accountInfo.value = stored?.let {
            try {
                accounts.request(it) { acc -> api.fetchAccount(acc.baseUrl, acc.accessToken) }
            } catch (e: AuthException) {
                null
            }
        }
    }

    /**
     * Signs the device out (its [LogoutOutcome]): the backend is told that the device leaves, the
     * account's cached catalogue is dropped (AppStartupJob) and the account's own set-up is marked
     * to be checked again for the next account (AccountProvisioner); each step's failure leaves the
     * others. The stored account and any pending code are cleared in every case.
     */
    fun signOut() {
        viewModelScope.launch {
            val stored = store.loadCredentials()
            val infoSent = stored != null && step { accounts.request(stored) { acc -> api.removeDevice(acc, acc.deviceId) } }
            val app = application
            val cachesDropped = app != null && step { AppStartupJob(app).run() }
            val configChecked = step { repository.store.clearDefaultAccountProvisioned() }
            DiagLog.log(LogLevel.APP, "ACCOUNT signed out ${LogoutOutcome(configChecked, cachesDropped, infoSent)}")
            store.clearCredentials()
            store.poll()
            account.value = null
            accountInfo.value = null
            mutableState.value = ActivationIdle
        }
    }

    private suspend fun step(block: suspend () -> Any?): Boolean = try {
        block()
        true
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        false
    }

    /** The failed state for [e]; the screen picks its message by the reason. */
    fun failure(e: AuthException): ActivationState = when (e) {
        is UnreachableException -> ActivationFailed(ActivationFailure.UNREACHABLE, null)
        is RequestTimeoutException -> ActivationFailed(ActivationFailure.TIMEOUT, null)
        is HttpStatusException -> ActivationFailed(ActivationFailure.HTTP, e.status)
        is InvalidResponseException -> ActivationFailed(ActivationFailure.INVALID_RESPONSE, null)
        else -> ActivationFailed(ActivationFailure.OTHER, null)
    }
}
