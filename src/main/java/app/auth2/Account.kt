package app.auth2

/** A connected device account. */
data class Account(
    val baseUrl: String,
    val deviceId: String,
    val deviceName: String,
    val accessToken: String,
    val refreshToken: String,
)
