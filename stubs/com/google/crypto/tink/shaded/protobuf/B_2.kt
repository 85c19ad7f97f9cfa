// Protobuf's InvalidProtocolBufferException under its lost name, as Tink shades it.
package com.google.crypto.tink.shaded.protobuf

typealias B_2 = InvalidProtocolBufferException
