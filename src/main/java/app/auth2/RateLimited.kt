/*
 * A ChannelQueries outcome for a rate-limited request, with an optional retry delay in seconds.
 */
package app.auth2

data class RateLimited(
    val retryAfterSeconds: Int?,
) : ChannelQueries()
