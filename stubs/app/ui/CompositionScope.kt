// Stands in for the merged disposals of Compose's effects that LambdaDispatcher's copies return (selectors 11, 13 to 15,
// 21 and 27: a transition's animation and child, a configuration callback, the insets holder's listeners).
package app.ui

class CompositionScope(target: Any?, kind: Int, value: Any?)
