// Stands in for a lost class (not identified) whose state's locale ActionDispatcher's kind 0 reads.
package I0

class TextInputService(@JvmField val state: TextInputState)

class TextInputState(@JvmField val textLocale: Any?)
