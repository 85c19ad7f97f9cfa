// Compose's TextAlign under its lost name.
package L0

typealias i_2 = androidx.compose.ui.text.style.TextAlign
