// Compose's Fill draw style under its lost name (`i_2.a`).
package f0

object i_2 {
    @JvmField
    val a: androidx.compose.ui.graphics.drawscope.DrawStyle = androidx.compose.ui.graphics.drawscope.Fill
}
