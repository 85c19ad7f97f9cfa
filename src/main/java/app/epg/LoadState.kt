package app.epg

/** The state of the account's programme guide, as the guide screen shows it. */
sealed class LoadState

/** No account or guide source yet. */
data object IdleState : LoadState()

/** The guide status is being fetched. */
data object LoadingState : LoadState()

/** The server is still preparing the guide. */
data object RetryState : LoadState()

/** The server's guide matches none of the account's channels. */
data object EmptyState : LoadState()

/** No guide is configured for the account: the guide is not shown. */
data object HiddenState : LoadState()

/** The status request failed in a way not covered by [StatusUnreachable]. */
data class ErrorState(val message: String?) : LoadState()
