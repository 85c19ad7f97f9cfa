// Compose's Alignment under another lost name: the content alignment that AnimatedContent's restart (FormLambda kind 2)
// hands on.
package X

typealias e_2 = androidx.compose.ui.Alignment
