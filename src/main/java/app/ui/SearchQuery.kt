package app.ui

/**
 * A paged listing as CollectorAdapter kind 0 watches its scroll position: while [isActive], reaching the last twelve
 * items asks for more ([onDismiss]). Written from that call; nothing in the tree implements it.
 */
interface SearchQuery {
    val isActive: Boolean

    fun onDismiss()
}
