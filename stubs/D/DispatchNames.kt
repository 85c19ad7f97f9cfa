// Stand-ins for lost classes (not identified) that ActionDispatcher's kinds 9 and 10 read or build: a node whose bounds
// kind 9 hands out, and the value that kind 10 makes of a t.Drawable2 and a start of 0.
package D

interface FocusNode {
    fun bounds(): Any?
}

class Offset(@JvmField val target: t.Drawable2, @JvmField val value: Float)
