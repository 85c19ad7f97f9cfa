// The Media3 reader's lost member name ListUtil (first commit) calls unimported: ParsableByteArray.readInt (as z1.r_2's h).
package util

internal fun androidx.media3.common.util.ParsableByteArray.h(): Int = readInt()
