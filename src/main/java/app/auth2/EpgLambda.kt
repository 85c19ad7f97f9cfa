/*
 * Runs one of three jobs chosen by kind, with holder, start, end and refs meaning something
 * different for each kind. Kind 0, the form the secondary constructor builds, pages through the
 * account's EPG endpoint and turns each page's JSON array into EpgEntry values. Kind 1 places a
 * Placeable with a layer. Any other kind runs the calls in the last branch. Each branch casts its
 * fields to the types it expects, so a kind paired with the wrong arguments fails with a
 * ClassCastException.
 */
package app.auth2

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import app.data.RequestBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.IOException
import java.io.InterruptedIOException
import java.net.UnknownHostException
import org.json.JSONArray

class EpgLambda(
    private val holder: Any,
    private val start: Long,
    private val end: Long,
    private val refs: Any,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds kind 0, holding the channel refs in refs and the time window in start and end.
     */
    constructor(holder: WatchSession, refs: List<String>, start: Long, end: Long) :
        this(holder, start, end, refs, 0)

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // 0: getEpgForChannelsImpl
            0 -> {
                val acc = arg as Account
                val client = (holder as WatchSession).client
                @Suppress("UNCHECKED_CAST")
                val refs = refs as List<String>
                val all = mutableListOf<EpgEntry>()
                // page is the page to fetch next; a value of 0, or any value above 8, ends the
                // loop.
                var page = 1
                // follows X-Next-Page for at most eight pages
                while (page in 1..8) {
                    val urlBuilder = "${acc.baseUrl}/api/v1/client/epg".toHttpUrl().newBuilder()
                    if (refs.isNotEmpty()) {
                        // Every ref goes into one comma-joined channel_ref parameter, so the list
                        // a, b is sent as a,b; an empty list sends no channel filter.
                        urlBuilder.addQueryParameter("channel_ref", refs.joinToString(","))

                    }
                    urlBuilder.addQueryParameter("start", toTimestampString(start))

                    urlBuilder.addQueryParameter("end", toTimestampString(end))

                    val onThisPage = page
                    // The first page is requested without a page parameter.
                    if (onThisPage > 1) {
                        urlBuilder.addQueryParameter("page", onThisPage.toString())
                    }
                    val url = urlBuilder.build()

                    val (bodyText, nextPage) = try {
                        val request = RequestBuilder()
                            .url(url)
                            .get()
                            .addHeader("Authorization", "Bearer ${acc.accessToken}")
                            .build()
                        client.httpClient.newCall(request).execute().use { resp ->
                            val text = resp.body?.string()

                            // The body is read before the status check, so the error parser gets
                            // the server's text.
                            if (!resp.isSuccessful) throw StreamApiClient.parseApiError(text, resp.code)

                            // A missing or non-numeric X-Next-Page becomes 0, which stops paging
                            // after this page.
                            text to (resp.header("X-Next-Page")?.trim()?.toIntOrNull() ?: 0)

                        }
                    } catch (e: AuthException) {
                        // AuthException is rethrown as is, ahead of the IO clauses, which would
                        // otherwise map it to another error.
                        throw e
                    } catch (e: InterruptedIOException) {
                        // InterruptedIOException, which covers socket timeouts, is a subclass of
                        // IOException, so this clause must stay above the general one.
                        throw RequestTimeoutException()
                    } catch (e: UnknownHostException) {
                        throw UnreachableException(e)
                    } catch (e: IOException) {
                        throw UnreachableException(e)
                    }

                    // A missing or blank body counts as a page with no entries, and paging still
                    // follows the header.
                    val entries = if (bodyText.isNullOrBlank()) {
                        JSONArray()
                    } else {
                        try {
                            JSONArray(bodyText)
                        } catch (e: Exception) {
                            // Any parse failure, such as a JSON object where an array is expected,
                            // becomes InvalidResponseException.
                            throw InvalidResponseException("response body was not a JSON array")
                        }

                    }
                    for (i in 0 until entries.length()) {
                        // Skips non-object items and any entry that lacks a non-blank channel_ref,
                        // a title, or start and end times that parseTimestamp accepts.
                        val obj = entries.optJSONObject(i) ?: continue

                        val channelRef = obj.optNullableString("channel_ref")
                            ?.takeIf { it.isNotBlank() }
                            ?: continue
                        val title = obj.optNullableString("title") ?: continue
                        val startTime = parseTimestamp(obj.optNullableString("start_time")) ?: continue
                        val endTime = parseTimestamp(obj.optNullableString("end_time")) ?: continue
                        // Zero-length or reversed programmes, for example one whose end equals its
                        // start, are dropped.
                        if (endTime <= startTime) continue
                        all += EpgEntry(
                            channelRef = channelRef,
                            title = title,
                            description = obj.optNullableString("description")
                                ?.takeIf { it.isNotBlank() },
                            category = obj.optNullableString("category")
                                ?.takeIf { it.isNotBlank() },
                            startTime = startTime,
                            endTime = endTime,
                        )

                    }
                    page = nextPage
                    // Paging stops unless the next page is higher than the current one; page 2
                    // answering 2 or 1 would repeat pages, while page 2 answering 3 goes on.
                    if (page <= onThisPage) break
                }
                return all
            }
            // 1: place with a layer at the sum of the two packed offsets
            1 -> {
                // The high 32 bits of start and end add up to x and the low 32 bits add up to y.
                // For example, start packing 10 and 5 with end packing 3 and 2 places at 13, 7.
                @Suppress("UNCHECKED_CAST")
                with(arg as Placeable.PlacementScope) {
                    (holder as Placeable).placeWithLayer(
                        (start shr 32).toInt() + (end shr 32).toInt(),
                        (start and 0xFFFFFFFFL).toInt() + (end and 0xFFFFFFFFL).toInt(),
                        0f,
                        refs as GraphicsLayerScope.() -> Unit,
                    )
                }
                return Unit
            }
            // 2: draw the content, then a rect over it
            else -> {
                val scope = arg as app.compose.E_2
                scope.c()
                f0.e_2.g(
                    scope,
                    holder as d0.n_2,
                    start,
                    end,
                    0f,
                    refs as f0.g_2,
                    104,
                )
                return Unit
            }
        }
    }
}
