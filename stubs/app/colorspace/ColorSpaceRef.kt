// Compose's ColorSpace under its lost name; the colour converter's component space is Oklab.
package app.colorspace

import androidx.compose.ui.graphics.colorspace.ColorSpaces

typealias ColorSpaceRef = androidx.compose.ui.graphics.colorspace.ColorSpace

object ColorSpaceHolder {
    val componentSpace: ColorSpaceRef get() = ColorSpaces.Oklab
}
