// Okio's Buffer under its lost name `h_2`, with readByteArray(count) `p` and its size `u_2`.
package D5

import okio.Buffer

typealias h_2 = Buffer

fun Buffer.p(byteCount: Long): ByteArray = readByteArray(byteCount)

val Buffer.u_2: Long get() = size

/** Okio's BufferedSource under the name that ActionDispatcher's zip reading gives it. */
typealias BufferedSource = okio.BufferedSource
