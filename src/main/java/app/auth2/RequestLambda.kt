/*
 * Runs one of three account lookups, chosen by kind, through the session's client with the
 * resolved account's base URL and access token. Kind 0 returns the full account info, kind 1
 * parses the EPG status into an EpgStatus, and any other kind returns the favorites as FavoriteRef
 * values. Missing JSON fields fall back to defaults instead of failing the call.
 */
package app.auth2

/**
 * Account-level lookups made with a resolved account, selected by [kind].
 */
class RequestLambda(
    private val holder: WatchSession,
    private val kind: Int,
) : (Account) -> Any? {
    override fun invoke(acc: Account): Any? {
        when (kind) {
            // 0: getFullAccountInfoImpl
            0 -> {
                return holder.client.getFullAccountInfoImpl(acc.baseUrl, acc.accessToken)
            }
            // 1: getEpgStatusImpl
            1 -> {
                val client = holder.client
                val body = client.fetchJsonObject(
                    "${acc.baseUrl}/api/v1/client/epg/status",
                    acc.accessToken,
                )
                return EpgStatus(
                    state = body.optNullableString("state")
                        ?.takeIf { it in EpgStatus.knownStates }
                        ?: "unknown",
                    configured = body.optBoolean("configured", false),
                    origin = body.optNullableString("origin"),
                    reason = body.optNullableString("reason"),
                    detail = body.optNullableString("detail")?.take(300),
                    lastRefreshAtMs = parseTimestamp(body.optNullableString("last_refresh_at")),
                    lastAttemptStatus = body.optNullableString("last_attempt_status"),
                    refreshing = body.optBoolean("refreshing", false),
                    guideEndsAtMs = parseTimestamp(body.optNullableString("guide_ends_at")),
                    channelsWithGuide = body.optInt("channels_with_guide", 0),
                    sourceChannels = body.optInt("source_channels", 0),
                    programmeCount = body.optInt("programme_count", 0),
                )
            }
            // 2: getFavoritesImpl
            else -> {
                // Any kind other than 0 or 1 lands here, not only kind 2.
                val array = holder.client.fetchJsonArray(
                    "${acc.baseUrl}/api/v1/client/favorites",
                    acc.accessToken,
                )
                return (0 until array.length()).mapNotNull { i ->
                    val obj = array.optJSONObject(i) ?: return@mapNotNull null
                    val ref = obj.optNullableString("channel_ref")
                        ?.takeIf { it.isNotBlank() }
                        ?: return@mapNotNull null
                    FavoriteRef(
                        channelRef = ref,
                        addedAt = parseTimestamp(obj.optNullableString("added_at")),
                    )
                }
            }
        }
    }
}
