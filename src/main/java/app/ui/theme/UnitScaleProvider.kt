/*
 * A no-argument function object whose result is always 1f.
 */
package app.ui.theme

object UnitScaleProvider : () -> Float {
    override fun invoke(): Float = 1f
}
