// Compose's Offset under its lost name, with its x and y read from the packed value (`d`, `e`).
package c0

import androidx.compose.ui.geometry.Offset

typealias c_2 = Offset

fun Offset.Companion.d(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

fun Offset.Companion.e(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

/** Offset's packed value (`a`). */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
val Offset.a: Long get() = packedValue

/** Offset.Unspecified's packed value (`d`, a static field beside the x reader of the same name). */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
val Offset.Companion.d: Long get() = Offset.Unspecified.packedValue
