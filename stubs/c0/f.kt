@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // Size's packed value is internal
// Compose's Size under its lost name, with its packed value (`a`).
package c0

import androidx.compose.ui.geometry.Size

typealias f = Size

val Size.a: Long get() = packedValue
