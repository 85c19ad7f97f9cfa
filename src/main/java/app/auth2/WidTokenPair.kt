/*
 * An access and refresh token pair with an optional device id.
 */
package app.auth2

data class WidTokenPair(
    val deviceId: String?,
    val accessToken: String,
    val refreshToken: String,
)
