// Media3's HttpDataSource.InvalidResponseCodeException under its lost name, with its response code (`x`).
package C1

import androidx.media3.datasource.HttpDataSource

typealias A_2 = HttpDataSource.InvalidResponseCodeException

val HttpDataSource.InvalidResponseCodeException.x: Int get() = responseCode
