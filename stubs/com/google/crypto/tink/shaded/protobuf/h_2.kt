// Tink's shaded protobuf ByteString under its lost name, with byteAt (`e`) as an unsigned-less int.
package com.google.crypto.tink.shaded.protobuf

typealias h_2 = ByteString

fun ByteString.e(index: Int): Int = byteAt(index).toInt()
