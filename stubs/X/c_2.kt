// Stands in for Compose's Alignment.Companion under a lost name: `t` TopStart, `u` TopCenter, `w` CenterStart,
// `x` Center, `y` CenterEnd, `C` Top, `D` CenterVertically, `F` Start, `G` CenterHorizontally; `i_2` Alignment itself.
package X

import androidx.compose.ui.Alignment

typealias i_2 = Alignment

object c_2 {
    @JvmField
    val t: Alignment = Alignment.TopStart

    @JvmField
    val u: Alignment = Alignment.TopCenter

    @JvmField
    val w: Alignment = Alignment.CenterStart

    @JvmField
    val x: Alignment = Alignment.Center

    @JvmField
    val y: Alignment = Alignment.CenterEnd

    @JvmField
    val C: Alignment.Vertical = Alignment.Top

    @JvmField
    val D: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val F: Alignment.Horizontal = Alignment.Start

    @JvmField
    val G: Alignment.Horizontal = Alignment.CenterHorizontally
}
