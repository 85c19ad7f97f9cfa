/*
 * Click handler that, depending on kind, either validates and submits the playlist source form or
 * starts a PIN check. Each constructor sets kind and fills only its own fields, leaving the rest
 * null. Because invoke reads fields with !!, an instance works only for the branch its constructor
 * selected. Form submission validates input synchronously and writes ErrorResult or SubtitleResult
 * to the view model's uiState. It then launches ConnectCoroutine for M3U, or GuideImporter
 * otherwise, on viewModelScope. The PIN branch uses state as a Boolean busy flag and launches
 * VerifyPinCoroutine on the given scope.
 */
package app.auth

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.account.SettingsContent2
import app.account.VerifyPinCoroutine
import parental.PinGuard
import app.util.DbUtil
import app.playlist2.ImportError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")
class SourceFormAction private constructor() : Lambda<Any?>(0), Function0<Any?> {
    /**
     * 0 selects form submission and 1 selects the PIN check. It is set only by the constructors.
     */
    private var kind: Int = 0
    private var viewModel: GuideViewModel? = null
    /**
     * Holds the selected Database when kind is 0, and the Boolean busy flag when kind is 1.
     */
    private var state: MutableState<Any?>? = null
    private var nameState: MutableState<Any?>? = null
    private var urlState: MutableState<Any?>? = null
    private var epgUrlState: MutableState<Any?>? = null
    private var serverUrlState: MutableState<Any?>? = null
    private var usernameState: MutableState<Any?>? = null
    private var passwordState: MutableState<Any?>? = null
    private var scope: CoroutineScope? = null
    private var onSuccess: Function0<Any?>? = null
    private var pin: String? = null
    private var pinGuard: PinGuard? = null
    private var errorMessage: String? = null

    // Submits the M3U or Xtream source form
    constructor(
        viewModel: GuideViewModel,
        state: MutableState<Any?>,
        nameState: MutableState<Any?>,
        urlState: MutableState<Any?>,
        epgUrlState: MutableState<Any?>,
        serverUrlState: MutableState<Any?>,
        usernameState: MutableState<Any?>,
        passwordState: MutableState<Any?>
    ) : this() {
        this.kind = 0
        this.viewModel = viewModel
        this.state = state
        this.nameState = nameState
        this.urlState = urlState
        this.epgUrlState = epgUrlState
        this.serverUrlState = serverUrlState
        this.usernameState = usernameState
        this.passwordState = passwordState
    }

    // Starts the PIN check unless one is already running
    constructor(
        scope: CoroutineScope,
        state: MutableState<Any?>,
        onSuccess: Function0<Any?>,
        pin: String,
        pinGuard: PinGuard,
        errorMessage: String,
        nameState: MutableState<Any?>,
        urlState: MutableState<Any?>
    ) : this() {
        this.kind = 1
        this.scope = scope
        this.state = state
        this.onSuccess = onSuccess
        this.pin = pin
        this.pinGuard = pinGuard
        this.errorMessage = errorMessage
        this.nameState = nameState
        this.urlState = urlState
    }

    override fun invoke(): Any? {
        if (kind == 0) {
            // Throws ClassCastException if state does not hold a Database.
            val source = state!!.value as Database
            val vm = viewModel!!
            val resultState = vm.uiState
            // Any source other than M3U takes the Xtream branch below.
            if (source == Database.M3U) {
                val name = nameState!!.value as String
                val url = urlState!!.value as String
                val epgUrl2 = epgUrlState!!.value as String
                // Only the URL is trimmed; the name and guide URL go to ConnectCoroutine exactly
                // as typed.
                val trimmedUrl = url.trim()
                if (!GuideViewModel.isHttpUrl(trimmedUrl)) {
                    resultState.value = ErrorResult(ImportError.INVALID_URL, null)
                } else {
                    // Set before launch so uiState changes at once. ConnectCoroutine later
                    // replaces it with EmptyResult or ErrorResult. It leaves it in place if the
                    // guide does not resolve or the import fails without an HttpProbeFailure.
                    resultState.value = SubtitleResult
                    vm.viewModelScope.launch {
                        ConnectCoroutine(
                            vm,
                            epgUrl2,
                            name,
                            trimmedUrl
                        ).run()
                    }
                }
            } else {
                val name2 = nameState!!.value as String
                val serverUrl = serverUrlState!!.value as String
                val username = usernameState!!.value as String
                val password = passwordState!!.value as String
                val epgUrl3 = epgUrlState!!.value as String
                val trimmedUrl2 = serverUrl.trim()
                val trimmedUser = username.trim()
                val trimmedPass = password.trim()
                // Blank or whitespace-only credentials are reported as INVALID_URL, the same as a
                // non-HTTP server URL. For example, a username of "  " trims to length 0.
                if (!GuideViewModel.isHttpUrl(trimmedUrl2) || trimmedUser.length == 0 || trimmedPass.length == 0) {
                    resultState.value = ErrorResult(ImportError.INVALID_URL, null)
                } else {
                    // Any exception thrown while building the URL becomes null here and is
                    // reported as INVALID_URL instead of propagating.
                    val built = runCatching {
                        DbUtil.buildXtreamUrl(trimmedUrl2, trimmedUser, trimmedPass)
                    }.getOrNull()
                    if (built != null) {
                        resultState.value = SubtitleResult
                        vm.viewModelScope.launch {
                            // GuideImporter receives both the built URL and the trimmed server
                            // URL, username and password it was built from.
                            GuideImporter(
                                vm,
                                epgUrl3,
                                name2,
                                built,
                                trimmedUrl2,
                                trimmedUser,
                                trimmedPass
                            ).run()
                        }
                    } else {
                        resultState.value = ErrorResult(ImportError.INVALID_URL, null)
                    }
                }
            }
            return Unit
        }
        SettingsContent2.defaultItems
        // If the flag is already true, a check is running and this click does nothing. Setting it
        // to true before launching blocks a second launch even before the coroutine starts.
        if (!(state!!.value as Boolean)) {
            state!!.value = true
            scope!!.launch {
                // The busy flag state is handed to VerifyPinCoroutine together with the name and
                // URL states and the success callback.
                VerifyPinCoroutine(
                    onSuccess!!,
                    pin!!,
                    pinGuard!!,
                    errorMessage!!,
                    nameState!!,
                    state!!,
                    urlState!!
                ).run()
            }
        }
        return Unit
    }
}
