// Stands in for a lost class (not identified) whose view ActionDispatcher's kind 17 opens a base input connection on.
package G0

class InputView(@JvmField val view: android.view.View)
