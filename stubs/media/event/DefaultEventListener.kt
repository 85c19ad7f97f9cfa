// A lost library singleton (a default listener, not identified) that MediaSourceProvider's first role stores; nothing
// reads it.
package media.event

class DefaultEventListener private constructor() {
    companion object {
        @JvmField
        val INSTANCE = DefaultEventListener()
    }
}
