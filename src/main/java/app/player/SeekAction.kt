/*
 * A no-argument function that passes its fixed position to callback when invoked.
 */
package app.player

class SeekAction(private val callback: (Long) -> Unit, private val positionMs: Long) : Function0<Unit> {
    override fun invoke(): Unit = callback(positionMs)
}
