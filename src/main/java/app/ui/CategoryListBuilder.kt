package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.auth2.SessionState

private class CategoryListBuilder(
    private val groups: List<ChannelRow>,
    private val selection: SessionState,
    private val onHeaderClick: () -> Unit,
    private val onItemClick: (Any?) -> Unit,
    private val modifier: Cancellable,
    private val selectedIds: Set<Any?>,
    private val isCompact: Boolean,
) : (LazyListScope) -> Unit {
    /**
     * A row counts as playing only when the selection is in the Playing state and its channelRef
     * matches the row's entry.
     */
    override fun invoke(listBuilder: LazyListScope) {
        // Keys and content types are taken from groups by index, so count must stay equal to
        // groups.size.
        listBuilder.items(
            count = groups.size,
            key = ListItemAccessor(29, groups),
            contentType = IndexedKeyFn(0, groups),
            itemContent = { index ->
                val channel = groups[index]
                val item = channel.entry
                val playing = selection is SessionState.Playing && selection.channelRef == item.channelRef
                val onCoroutine = entryClickAction(playing, onHeaderClick, onItemClick, item)

                ListRow(
                    selected =playing,
                    onCoroutine = onCoroutine,
                    contentModifier =
                         if (playing) {
                            // Only the playing row gets this modifier; every other row gets null.
                            modifier
                        } else {
                            null
                        },
                ) {
                    StreamInfoContent(item, selectedIds, playing, isCompact, channel)
                }
            }
        )
    }
}

/**
 * The account catalogue's channel list (its rows: an entry's logo, name, quality tag and channel label) as a lazy
 * list's content: the playing row (the session's channel) runs [onHeaderClick] and has [focus], another hands its
 * entry to [onItemClick]; [markedIds] get the marker icon.
 */
internal fun categoryList(
    rows: List<ChannelRow>,
    session: SessionState,
    onHeaderClick: () -> Unit,
    onItemClick: (Any?) -> Unit,
    focus: Cancellable,
    markedIds: Set<Any?>,
    compact: Boolean,
): LazyListScope.() -> Unit = CategoryListBuilder(rows, session, onHeaderClick, onItemClick, focus, markedIds, compact)::invoke
