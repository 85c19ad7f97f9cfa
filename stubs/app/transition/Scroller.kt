// Stands in for Compose animation's AnimatedContent size map (internal): each target's measured size state.
package app.transition

class Scroller {
    @JvmField
    val items: MutableMap<Any?, androidx.compose.runtime.State<*>> = LinkedHashMap()
}
