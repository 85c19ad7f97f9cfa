// Compose foundation's PaddingValues under its lost name.
package app.insets

typealias InsetValues = androidx.compose.foundation.layout.PaddingValues
