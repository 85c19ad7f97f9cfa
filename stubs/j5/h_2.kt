// kotlinx.coroutines' SendChannel under its lost name, with trySend (`n`).
package j5

import kotlinx.coroutines.channels.SendChannel

typealias h_2 = SendChannel<Any?>

fun SendChannel<Any?>.n(element: Any?) = trySend(element)
