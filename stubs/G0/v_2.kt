// Compose's TextFieldValue under its lost name.
package G0

typealias v_2 = androidx.compose.ui.text.input.TextFieldValue
