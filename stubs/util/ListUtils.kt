// Compose's Offset.isSpecified on a packed offset, under the name the magnifier's collector (CollectorAdapter kind 1)
// gives it: an offset is unspecified when both halves are NaN (Offset.Unspecified).
package util

object ListUtils {
    fun isValid(packed: Long): Boolean = packed and 0x7FFFFFFF7FFFFFFFL != 0x7FC000007FC00000L
}
