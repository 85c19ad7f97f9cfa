// Compose UI's Alignment under its lost name (ContentLambda3's kind 2: the navigation host's content alignment).
package X

typealias e_2 = androidx.compose.ui.Alignment
