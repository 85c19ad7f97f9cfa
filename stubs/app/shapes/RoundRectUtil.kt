// RoundRect's isSimple under its lost name: the four corners share one radius, as wide as high.
package app.shapes

import app.geometry.RoundRect

object RoundRectUtil {
    fun isRound(rect: RoundRect): Boolean {
        val radius = rect.topLeftRadius
        return radius == rect.topRightRadius && radius == rect.bottomRightRadius && radius == rect.bottomLeftRadius &&
            (radius shr 32).toInt() == radius.toInt()
    }
}
