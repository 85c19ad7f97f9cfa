// Compose ui's Modifier under the lost package name that app.ui's ContentLambda imports.
package ui

typealias Modifier = androidx.compose.ui.Modifier
