/*
 * Formats a byte as two lowercase hex digits, such as -1 as ff.
 */
package app.watch

internal object HexByteFormatter : (Byte) -> String {
    override fun invoke(value: Byte): String = "%02x".format(value)
}
