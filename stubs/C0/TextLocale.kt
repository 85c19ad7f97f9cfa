// Stands in for a lost class (not identified): the pair of a locale and a text that ActionDispatcher's kind 0 makes.
package C0

class TextLocale(@JvmField val textLocale: Any?, @JvmField val text: Any?)
