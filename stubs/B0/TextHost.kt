// Stand-ins for lost text classes (not identified) that ActionDispatcher's kinds 0 and 1 read: a host whose layout
// holds a text, and the value that kind 1 makes of that layout.
package B0

class TextHost(@JvmField val layout: TextContent)

class TextContent(@JvmField val text: Any?)

class TextLayout(@JvmField val layout: TextContent)
