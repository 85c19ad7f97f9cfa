// Points the lost X0.a_2 (DrawableCompat's API 21 forms) at Drawable's own tint setters.
package X0

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

object a_2 {
    @JvmStatic
    fun g(drawable: Drawable, tint: Int) = drawable.setTint(tint)

    @JvmStatic
    fun h(drawable: Drawable, tint: ColorStateList?) = drawable.setTintList(tint)

    @JvmStatic
    fun i(drawable: Drawable, mode: PorterDuff.Mode?) = drawable.setTintMode(mode)
}
