/*
 * Builds player_api.php GET requests from a server URL, the credentials, an optional action and
 * extra query parameters, and reads each JSON response body token by token with
 * android.util.JsonReader. Every public fetch goes through request, which owns the OkHttp call and
 * closes the body, and passes it a parsing lambda that fills a local result. That result is
 * returned only after request comes back, so a thrown exception leaves no partial result.
 * listSeries and listVodStreams reuse fetchItems with per-item readers, while getSeriesInfo
 * flattens season-keyed episode arrays through readEpisode.
 */
package app.iptv

import android.net.Uri
import android.util.JsonReader
import app.res.MediaUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.io.InputStreamReader
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * Xtream Codes player_api client. Given a base URL plus username/password, it can
 * authenticate, list VOD streams and series, and fetch series details.
 */
class XtreamClient {

    /**
     * The one OkHttpClient used by every call on this instance; its timeouts are fixed once in
     * init.
     */
    val client: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        // Connecting gives up after 10 seconds, and each read waits up to HTTP_TIMEOUT_SECONDS
        // (30); either timeout reaches request as SocketTimeoutException.
        builder.connectTimeout(10L, TimeUnit.SECONDS)
        builder.readTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        client = builder.build()
    }

    /**
     * Authenticate and retrieve the account-level `user_info` object.
     */
    fun authenticate(
        serverUrl: String,
        username: String,
        password: String,
    ): XtreamAccountInfo {
        // All-null starting value, returned unchanged when the response has no user_info key.
        var account = XtreamAccountInfo(
            username = null, status = null, expiry = null, connections = null
        )
        // Called with a null action, so the query carries only username and password.
        request(serverUrl, username, password, null, emptyArray()) { stream: InputStreamReader ->
            val reader = JsonReader(stream)
            reader.beginObject()
            while (reader.hasNext()) {
                // Top-level keys other than user_info are skipped whole, so their shape never
                // matters.
                if (reader.nextName() != "user_info") {
                    reader.skipValue()
                    continue
                }
                var name: String? = null
                var status: String? = null
                var expiry: String? = null
                var connections: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    // Unknown keys are skipped so that the inner endObject stays balanced.
                    when (reader.nextName()) {
                        "username" -> name = MediaUtils.readNullableString(reader)
                        "status" -> status = MediaUtils.readNullableString(reader)
                        "exp_date" -> expiry = MediaUtils.readNullableString(reader)
                        "max_connections" -> connections = MediaUtils.readNullableString(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // If user_info appears more than once, the last one wins.
                account = XtreamAccountInfo(
                    username = name, status = status, expiry = expiry, connections = connections
                )
            }
            reader.endObject()
        }
        return account
    }

    /**
     * Reads a top-level JSON array from the given action, keeping every item that [itemReader]
     * turns into a non-null value.
     */
    fun <T : Any> fetchItems(
        serverUrl: String,
        username: String,
        password: String,
        action: String,
        itemReader: (JsonReader) -> T?,
    ): ArrayList<T> {
        // Filled inside the callback and returned only after request finishes; an element for
        // which itemReader returns null is simply left out.
        val items = ArrayList<T>()
        request(serverUrl, username, password, action, emptyArray()) { stream: InputStreamReader ->
            val reader = JsonReader(stream)
            // The body must be a JSON array; any other top-level value makes beginArray throw
            // IllegalStateException, which request does not wrap.
            reader.beginArray()
            while (reader.hasNext()) {
                // itemReader must consume exactly one element, otherwise the next hasNext check is
                // out of step with the array.
                itemReader(reader)?.let { items.add(it) }
            }
            reader.endArray()
        }
        return items
    }

    /**
     * Fetch the series' episode list. Returns a flat list of episodes across all seasons, sorted
     * by season and episode number.
     */
    fun getSeriesInfo(
        seriesId: Int,
        serverUrl: String,
        username: String,
        password: String,
    ): List<XtreamEpisode> {
        val episodes = ArrayList<XtreamEpisode>()
        // series_id is appended after action as an extra query parameter.
        request(
            serverUrl,
            username,
            password,
            "get_series_info",
            params = arrayOf("series_id" to seriesId.toString())
        ) { stream: InputStreamReader ->
            val reader = JsonReader(stream)
            reader.beginObject()
            while (reader.hasNext()) {
                if (reader.nextName() != "episodes") {
                    reader.skipValue()
                    continue
                }
                // Episodes are grouped by season number.
                reader.beginObject()
                while (reader.hasNext()) {
                    // A season key that is not a number gives null, so readEpisode falls back to
                    // the episode's own season field or to 1.
                    val season = reader.nextName().toIntOrNull()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        // Episodes with no id are dropped here.
                        readEpisode(reader, season)?.let { episodes.add(it) }
                    }
                    reader.endArray()
                }
                reader.endObject()
            }
            reader.endObject()
        }
        // Orders by season, then by episode number; for example (2,1), (1,3), (1,1) become (1,1),
        // (1,3), (2,1).
        return episodes.sortedWith(compareBy<XtreamEpisode>({ it.season }, { it.episodeNumber }))
    }

    /** All series in the account. */
    fun listSeries(
        serverUrl: String,
        username: String,
        password: String,
    ): ArrayList<XtreamSeriesItem> =
        fetchItems(serverUrl, username, password, "get_series") { reader: JsonReader -> readSeriesItem(reader) }

    /** All VOD streams in the account. */
    fun listVodStreams(
        serverUrl: String,
        username: String,
        password: String,
    ): ArrayList<XtreamVodItem> =
        fetchItems(serverUrl, username, password, "get_vod_streams") { reader: JsonReader -> readVodItem(reader) }

    /**
     * Reads one category object; returns null when its id or name is missing.
     */
    fun readCategory(reader: JsonReader): XtreamCategory? {
        reader.beginObject()
        var categoryId: String? = null
        var categoryName: String? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "category_id" -> categoryId = MediaUtils.readNullableString(reader)
                "category_name" -> categoryName = MediaUtils.readNullableString(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Both fields are required, so a category whose id or name is null or absent is dropped.
        return if (categoryId != null && categoryName != null) {
            XtreamCategory(categoryId, categoryName)
        } else {
            null
        }
    }

    private fun readSeriesItem(reader: JsonReader): XtreamSeriesItem? {
        reader.beginObject()
        var seriesId: Int? = null
        var name: String? = null
        var categoryId: String? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "series_id" -> seriesId = MediaUtils.readNullableInt(reader)
                "name" -> name = MediaUtils.readNullableString(reader)
                "category_id" -> categoryId = MediaUtils.readNullableString(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Series without series_id or name are dropped; categoryId may stay null.
        if (seriesId == null || name == null) return null
        return XtreamSeriesItem(seriesId, name, categoryId)
    }

    private fun readVodItem(reader: JsonReader): XtreamVodItem? {
        reader.beginObject()
        var streamId: Int? = null
        var name: String? = null
        var categoryId: String? = null
        var containerExtension: String? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "stream_id" -> streamId = MediaUtils.readNullableInt(reader)
                "name" -> name = MediaUtils.readNullableString(reader)
                "category_id" -> categoryId = MediaUtils.readNullableString(reader)
                "container_extension" -> containerExtension = MediaUtils.readNullableString(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Same rule as for series: stream_id and name are required, while category and container
        // extension are optional.
        if (streamId == null || name == null) return null
        return XtreamVodItem(streamId, name, categoryId, containerExtension)
    }

    /**
     * Calls player_api.php with the credentials, the optional action and extra query parameters,
     * and hands the response body to [block].
     */
    fun request(
        serverUrl: String,
        username: String,
        password: String,
        action: String?,
        params: Array<Pair<String, String>>,
        block: (InputStreamReader) -> Unit,
    ) {
        val url = Uri.parse(serverUrl).buildUpon()
            .path("/player_api.php")
            .query(null)
            .appendQueryParameter("username", username)
            .appendQueryParameter("password", password)
        // appendQueryParameter encodes each value, so credentials with reserved characters are
        // escaped.
        if (action != null) url.appendQueryParameter("action", action)
        for ((key, value) in params) {
            url.appendQueryParameter(key, value)
        }
        val fullUrl = url.build().toString()

        val request = Request.Builder()
            .url(fullUrl)
            .get()
            .build()
        // IOExceptions raised by block while it reads the body are inside this try, so they are
        // mapped to the same exceptions as network failures.
        try {
            // use closes the response when block returns or throws, so block must finish all
            // reading before it returns.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // Any status outside 2xx raises HttpStatusException with the code, and the
                    // body is not read.
                    throw HttpStatusException(response.code)
                }
                val body = response.body
                    ?: throw InvalidResponseException("empty response body")
                InputStreamReader(body.byteStream(), Charsets.UTF_8)
                    .use { reader -> block(reader) }
            }
        } catch (error: SocketTimeoutException) {
            // Caught before IOException because SocketTimeoutException extends it; the original
            // exception is not carried along.
            throw RequestTimeoutException("request timed out")
        } catch (error: UnknownHostException) {
            // UnknownHostException is also an IOException and gives the same NetworkException as
            // the general case below.
            throw NetworkException(error)
        } catch (error: IOException) {
            throw NetworkException(error)
        }
    }

    companion object {
        private const val HTTP_TIMEOUT_SECONDS = 30L

        /**
         * Season comes from defaultSeason first, then the object's own season, then 1; a missing
         * episode_num becomes 0, a blank title becomes "Episode N", and a blank extension becomes
         * mp4. For example, {"id":7,"title":""} in group "2" yields season 2, episode 0, "Episode
         * 0", mp4.
         */
        fun readEpisode(reader: JsonReader, defaultSeason: Int?): XtreamEpisode? {
            var episodeId: Int? = null
            var seasonNumber: Int? = null
            var episodeNumber: Int? = null
            var title: String? = null
            var containerExtension: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "id" -> episodeId = MediaUtils.readNullableInt(reader)
                    "season" -> seasonNumber = MediaUtils.readNullableInt(reader)
                    "episode_num" -> episodeNumber = MediaUtils.readNullableInt(reader)
                    "title" -> title = MediaUtils.readNullableString(reader)
                    "container_extension" ->
                        containerExtension = MediaUtils.readNullableString(reader)
                            ?.takeIf { it.isNotBlank() }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // The object has already been consumed by this point, so returning null still leaves
            // the caller's array loop aligned.
            val id = episodeId ?: return null
            val episodeNum = episodeNumber ?: 0
            return XtreamEpisode(
                id = id,
                season = defaultSeason ?: seasonNumber ?: 1,
                episodeNumber = episodeNum,
                title = title?.takeIf(String::isNotBlank) ?: "Episode $episodeNum",
                containerExtension = containerExtension ?: "mp4",
            )
        }
    }
}
