// Material3's IconButtonColors under the lost name that ComposableDispatcher's icon button (kind 1) takes.
package app.layout

typealias ButtonStyle = androidx.compose.material3.IconButtonColors
