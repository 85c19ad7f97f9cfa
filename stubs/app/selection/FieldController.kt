// Stands in for the text field's state holder (internal) under its lost name: the last layout it saw.
package app.selection

class FieldController {
    @JvmField
    val state = FieldState()

    class FieldState {
        @JvmField
        var lastLayout: androidx.compose.ui.layout.LayoutCoordinates? = null
    }
}
