package activation

/** Where the device-code sign-in stands, as the activation screen shows it. */
sealed class ActivationState

object ActivationIdle : ActivationState()

object ActivationRequesting : ActivationState()

/** The code is issued: the user enters [userCode] on the backend's sign-in page. */
data class ActivationWaiting(val userCode: String) : ActivationState()

object ActivationSucceeded : ActivationState()

object ActivationExpired : ActivationState()

object ActivationDenied : ActivationState()

/** [count] is the HTTP status for [ActivationFailure.HTTP], else null. */
data class ActivationFailed(val reason: ActivationFailure, val count: Int?) : ActivationState()

/** The screen picks its message by ordinal: keep the order. */
enum class ActivationFailure { UNREACHABLE, TIMEOUT, HTTP, INVALID_RESPONSE, OTHER }

/** The sign-in's view model as ActivationRoute (app/closer/ComposeUiHelpers.kt) names it. */
typealias ActivationViewModel = app.auth.SessionViewModel
