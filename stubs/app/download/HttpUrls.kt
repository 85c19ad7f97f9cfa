// A lost library name: OkHttp's HttpUrl.encodedPath under the minified member name that the download task reads.
package app.download

import okhttp3.HttpUrl

internal fun HttpUrl.b(): String = encodedPath
