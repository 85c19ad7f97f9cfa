@file:OptIn(androidx.compose.ui.text.InternalTextApi::class)

// Compose's PartialGapBuffer under its lost name, as DataHolder2's copy of EditProcessor reads it (its length `v()`
// in stubs/app/media2/DataHolder2Names.kt).
package C0

typealias b_2 = androidx.compose.ui.text.input.PartialGapBuffer
