// The lost name of a screen's plain callback, Kotlin's () -> Unit.
package callbacks

typealias ScreenCallback = () -> Unit
