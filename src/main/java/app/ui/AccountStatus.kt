package app.ui

/** An account's state as AccountStatusFetcher reads it from the account or Xtream answer. */
enum class AccountStatus {
    ACTIVE,
    EXPIRED,
    NONE,
    UNKNOWN,
}
