package app.epg

/** The state of the account's programme guide, as the guide screen shows it. */
sealed class LoadState

/** No account or guide source yet, or the server has no guide status (404: ComposeUiHelpers' StatusUnsupported). */
data object IdleState : LoadState()

/** The guide status is being fetched. */
data object LoadingState : LoadState()

/**
 * The server is still preparing the guide. ComposeUiHelpers' statusFromResponse makes it as
 * `StatusPending(refreshing)`, with whether the server is refreshing, which no screen reads.
 */
data object RetryState : LoadState() {
    operator fun invoke(refreshing: Boolean): RetryState = this
}

/** The server's guide matches none of the account's channels. */
data object EmptyState : LoadState()

/** No guide is configured for the account: the guide is not shown. */
data object HiddenState : LoadState()

/** The server answers that the guide is unavailable (ComposeUiHelpers' StatusUnavailable). */
data object ErrorState : LoadState()
