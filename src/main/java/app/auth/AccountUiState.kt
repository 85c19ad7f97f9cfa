package app.auth

/**
 * The setup form's state: [Idle] before a submit, [SubtitleResult] while the source is checked and
 * imported, [EmptyResult] once it is in, [ErrorResult] or [FormErrorResult] when it failed.
 */
abstract class AccountUiState

object Idle : AccountUiState()

object SubtitleResult : AccountUiState()

object EmptyResult : AccountUiState()

/**
 * The source types of the setup form; any other than M3U is an Xtream account. The form offers the
 * first two; the account's (SetStateAction kind 2) is signed in from the settings.
 */
enum class Database { M3U, XTREAM, TALMEVIO_ACCOUNT }
