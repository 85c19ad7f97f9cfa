/*
 * Fetches the account's catalog changes since a given revision, optionally filtered by content
 * type, and returns the revision, the unchanged flag and, only when something changed, the parsed
 * channels.
 */
package app.auth2

import org.json.JSONArray

class CatalogLambda(
    private val holder: WatchSession,
    private val sinceRevision: Long,
    private val contentType: String?,
) : (Account) -> Any? {
    override fun invoke(acc: Account): Any? {
        val client = holder.client
        val query = buildList {
            // A null or blank content type leaves the filter out, so the query is just
            // since_revision=N.
            if (!contentType.isNullOrBlank()) add("content_type=$contentType")
            add("since_revision=$sinceRevision")
        }.joinToString("&")
        val body = client.fetchJsonObject(
            "${acc.baseUrl}/api/v1/client/catalog?$query",
            acc.accessToken,
        )
        val revision = body.optLong("revision", 0L)
        val unchanged = body.optBoolean("unchanged", false)
        return WidCatalogSinceResponse(
            revision = revision,
            unchanged = unchanged,
            channels = if (unchanged) null else {
                // A missing channels array reads as empty; non-object items and items parseChannel
                // turns into null are dropped.
                val arr = body.optJSONArray("channels") ?: JSONArray()
                (0 until arr.length()).mapNotNull { i ->
                    arr.optJSONObject(i)?.let { StreamApiClient.parseChannel(it) }
                }
            },
        )
    }
}
