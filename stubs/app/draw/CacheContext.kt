// Compose UI's CacheDrawScope under its lost name, forwarding to the real one: its density, its cache parameters'
// size (packed as Size packs it) and layout direction (internal as such), and onDrawWithContent under the name `onDraw`.
package app.draw

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class CacheContext(private val scope: CacheDrawScope) {
    @JvmField
    val cacheParams = Params()

    inner class Params {
        fun size(): Long = util.ListUtil.packFloats(scope.size.width, scope.size.height)

        fun getLayoutDirection() = scope.layoutDirection
    }

    fun density(): Float = scope.density

    @Suppress("UNCHECKED_CAST")
    fun onDraw(block: Any?): DrawResult = scope.onDrawWithContent {
        (block as? ContentDrawScope.() -> Unit)?.invoke(this)
    }
}
