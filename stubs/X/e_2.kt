// Compose's Alignment under a lost name: the content alignment that AnimatedContent's restart (FormLambda kind 2) and
// the navigation host (ContentLambda3 kind 2) hand on.
package X

typealias e_2 = androidx.compose.ui.Alignment
