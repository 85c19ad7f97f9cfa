/*
 * Fetches JSON arrays over HTTP from a radio directory and turns each element into a station or
 * country, skipping elements that lack key fields. fetchItems sends a GET and checks the status.
 * It then streams the body through a lenient JsonReader and hands each element to a
 * caller-supplied reader. readStation and readCountry both flatten their object through
 * readFields, then pick and convert the fields they need. Failures leave as RadioApiException
 * subtypes: HTTP errors, malformed bodies, timeouts and network errors.
 */
package radio.api

import app.http.HttpClient
import app.http.HttpClientBuilder
import app.data.RequestBuilder
import android.util.JsonReader
import android.util.JsonToken
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/** The radio directory's JSON API at [baseUrl] (a setting: see TalmevioApplication.radioBaseUrl). */
class RadioBrowserClient internal constructor(val baseUrl: String = DEFAULT_BASE_URL) {

    /**
     * Built once per client instance: connecting may take 10 seconds, and each read waits up to 20
     * seconds.
     */
    val httpClient: HttpClient = HttpClientBuilder().run {
        connectTimeout(10L, TimeUnit.SECONDS)
        readTimeout(20L, TimeUnit.SECONDS)
        HttpClient(this)
    }

    fun fetchStationsByCountry(countryCode: String): List<RadioStation> {
        // URLEncoder writes spaces as '+', which is form encoding; swapping them for %20 keeps the
        // code valid in a path, so "A B" becomes "A+B" and then "A%20B".
        val code = URLEncoder.encode(countryCode, "UTF-8").replace("+", "%20")
        // Asks for at most 300 stations, omitting broken ones, ordered by click count with the
        // most clicked first.
        return fetchItems("$baseUrl/json/stations/bycountrycodeexact/$code?hidebroken=true&order=clickcount&reverse=true&limit=300") {
            readStation(it)
        }
    }

    /**
     * readItem must consume exactly one array element per call; a null result drops that element
     * and the loop moves on to the next.
     */
    fun <T : Any> fetchItems(url: String, readItem: (JsonReader) -> T?): List<T> {
        return try {
            val items = mutableListOf<T>()
            val request = RequestBuilder()
                .url(url)
                .get()
                .header("User-Agent", "RadioApp/Android")
                .build()

            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw HttpException(response.code)
                val body = response.body ?: throw InvalidResponseException("invalid response: empty response body")
                body.byteStream().reader().use { reader ->
                    val jsonReader = JsonReader(reader)
                    jsonReader.isLenient = true

                    // Only a top-level array is accepted; an object or bare value fails here
                    // before any item is read.
                    if (jsonReader.peek() != JsonToken.BEGIN_ARRAY) {
                        throw InvalidResponseException("invalid response: expected a JSON array")
                    }

                    jsonReader.beginArray()
                    while (jsonReader.hasNext()) {
                        readItem(jsonReader)?.let(items::add)
                    }

                    jsonReader.endArray()
                }
            }

            items
        } catch (exception: RadioApiException) {
            // HTTP and invalid-response errors raised inside the try reach the caller unchanged.
            throw exception
        } catch (exception: SocketTimeoutException) {
            // Caught before the IOException clause because SocketTimeoutException is an
            // IOException; otherwise timeouts would become NetworkException.
            throw RequestTimeoutException("request timed out")
        } catch (exception: UnknownHostException) {
            throw NetworkException(exception)
        } catch (exception: IOException) {
            // Any other I/O failure, including a syntax error raised by JsonReader, becomes a
            // NetworkException.
            throw NetworkException(exception)
        }
    }

    /** A station without an id or a stream address is skipped. */
    fun readStation(reader: JsonReader): RadioStation? {
        val fields = readFields(reader)
        val uuid = fields["stationuuid"].orEmpty()
        // Prefers url_resolved and falls back to url when it is missing or blank; the uuid and url
        // are then checked together.
        val url = fields["url_resolved"]?.takeIf { it.isNotBlank() } ?: fields["url"].orEmpty()
        if (uuid.isBlank() || url.isBlank()) return null
        // The name is trimmed, a blank favicon or tags value becomes null, and a missing or
        // non-numeric bitrate becomes 0.
        return RadioStation(uuid, fields["name"].orEmpty().trim(), url, fields["favicon"]?.takeIf { it.isNotBlank() },
            fields["tags"]?.takeIf { it.isNotBlank() }, fields["bitrate"]?.toIntOrNull() ?: 0)
    }

    /** A country without its ISO code is skipped. */
    fun readCountry(reader: JsonReader): RadioCountry? {
        val fields = readFields(reader)
        val code = fields["iso_3166_1"].orEmpty()
        if (code.isBlank()) return null
        // A missing or non-numeric stationcount becomes 0.
        return RadioCountry(code, fields["name"].orEmpty(), fields["stationcount"]?.toIntOrNull() ?: 0)
    }

    /** Reads one object's plain values as text; nested values and nulls are skipped. */
    private fun readFields(reader: JsonReader): Map<String, String> {
        val fields = HashMap<String, String>()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (reader.peek()) {
                // Numbers are kept as their text, so 128 is stored as "128"; readers convert it
                // back with toIntOrNull.
                JsonToken.STRING, JsonToken.NUMBER -> fields[name] = reader.nextString()
                JsonToken.BOOLEAN -> fields[name] = reader.nextBoolean().toString()
                else -> reader.skipValue()
            }
        }
        // Consuming the closing brace leaves the reader at the next array element, which the loop
        // in fetchItems depends on.
        reader.endObject()
        return fields
    }

    companion object {
        const val DEFAULT_BASE_URL = "https://all.api.radio-browser.info"
    }
}
