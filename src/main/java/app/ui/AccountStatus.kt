package app.ui

/** An account's state as AccountStatusFetcher reads it from the account or Xtream answer. */
enum class AccountStatus {
    ACTIVE,
    EXPIRED,
    NONE,
    UNKNOWN,
}

/** AccountStatusFetcher and ToggleStatusAction name the account's state so. */
typealias ViewState = AccountStatus
