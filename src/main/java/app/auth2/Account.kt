package app.auth2

/** A connected device account. */
data class Account(
    val baseUrl: String,
    val deviceId: String,
    val deviceName: String,
    val accessToken: String,
    val refreshToken: String,
)
{
    companion object {
        /** The account with a new token pair, as the token manager hands it on. */
        fun withTokens(account: Account, accessToken: String, refreshToken: String) =
            account.copy(accessToken = accessToken, refreshToken = refreshToken)
    }
}
