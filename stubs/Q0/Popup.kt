// Stands in for Compose's PopupLayout (internal) under the name that ActionDispatcher's kind 25 gives it: its anchor's
// coordinates and its content's size, which both must be known to place the popup.
package Q0

import androidx.compose.ui.layout.LayoutCoordinates

class Popup(private val anchor: LayoutCoordinates?, @JvmField val popupContentSize: Any?) {
    companion object {
        @JvmStatic
        fun anchorOf(popup: Popup): LayoutCoordinates? = popup.anchor
    }
}
