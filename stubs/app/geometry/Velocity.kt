// Stands in for a lost packed pair (not identified) that ActionDispatcher's kind 21 reads: two floats in a long, both NaN
// when unspecified, as Compose packs its geometry.
package app.geometry

class Velocity(@JvmField val packedValue: Long) {
    companion object {
        const val Unspecified: Long = 0x7fc000007fc00000L

        @JvmStatic
        fun isUnspecified(packed: Long): Boolean = packed == Unspecified
    }
}
