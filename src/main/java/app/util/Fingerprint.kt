package app.util

import app.auth2.ByteHexFormatter
import java.security.MessageDigest

/** The SHA-256 of the string's UTF-8 bytes, as 64 lowercase hex digits. */
fun String.toFingerprint(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray()).joinToString("", transform = ByteHexFormatter)
