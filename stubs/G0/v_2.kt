@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // TextRange's constructor from its packed value is internal

// Compose's TextFieldValue under its lost name; `v_2(text, selection, composition)` its constructor with the selection packed.
package G0

typealias v_2 = androidx.compose.ui.text.input.TextFieldValue

fun v_2(text: androidx.compose.ui.text.AnnotatedString, selection: Long, composition: androidx.compose.ui.text.TextRange?) =
    androidx.compose.ui.text.input.TextFieldValue(text, androidx.compose.ui.text.TextRange(selection), composition)
