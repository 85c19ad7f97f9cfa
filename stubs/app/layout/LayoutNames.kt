// Compose's LayoutCoordinates, TextLayoutResult and a disposable handle under their lost names, and a stand-in
// for the lazy layout's key index (internal: the keys by index and how many stand) as DispatchLambda kind 8 reads it.
package app.layout

typealias LayoutEvent = androidx.compose.ui.layout.LayoutCoordinates

typealias LayoutResult = androidx.compose.ui.text.TextLayoutResult

typealias Subscription = kotlinx.coroutines.DisposableHandle

class SubscriptionHolder(@JvmField val index: List<Any?>, @JvmField val count: Int)
