package app.auth2

/** Formats a [Byte] as a 2-digit lowercase hex string. */
object ByteHexFormatter : (Byte) -> String {
    /**
     * Negative bytes print as unsigned: -1 gives "ff", 10 gives "0a".
     */
    override fun invoke(b: Byte): String = "%02x".format(b)
}
