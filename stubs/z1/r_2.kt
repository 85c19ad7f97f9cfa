// Media3's ParsableByteArray under its lost name, with its lost member names: `a` data (and `a()` bytesLeft), `b`
// position, `c` limit, `E` reset(limit), `F` reset(data, limit), `H` setPosition, `I` skipBytes, `v` readUnsignedByte,
// `B` readUnsignedShort, `h` readInt.
package z1

import androidx.media3.common.util.ParsableByteArray

typealias r_2 = ParsableByteArray

val ParsableByteArray.a: ByteArray get() = data
fun ParsableByteArray.a(): Int = bytesLeft()
val ParsableByteArray.b: Int get() = position
val ParsableByteArray.c: Int get() = limit()
fun ParsableByteArray.E(limit: Int) = reset(limit)
fun ParsableByteArray.F(limit: Int, data: ByteArray) = reset(data, limit)
fun ParsableByteArray.H(position: Int) = setPosition(position)
fun ParsableByteArray.I(bytes: Int) = skipBytes(bytes)
fun ParsableByteArray.v(): Int = readUnsignedByte()
fun ParsableByteArray.B(): Int = readUnsignedShort()
fun ParsableByteArray.h(): Int = readInt()
