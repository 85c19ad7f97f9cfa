/*
 * Builds the rows of a lazy favorites list. A row keyed "favorites" always comes first, followed
 * by exactly one of five cases picked from the captured state. When sections is empty, the result
 * is, by priority, a message row, a loading row or a default season row. When sections is not
 * empty, there is one row per itemContent entry, or a single empty row if itemContent is empty.
 */
package app.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class FavoritesLazyListContent(
    @JvmField val message: String?,
    @JvmField val sections: List<Any?>,
    @JvmField val showPlaceholder: Boolean,
    @JvmField val itemContent: List<Any?>,
    @JvmField val enabled: Boolean,
    @JvmField val onFavoritesClick: Function0<Unit>,
    @JvmField val selectedIndex: Int,
    @JvmField val onAction: Function0<Unit>,
    @JvmField val selectedKey: String?,
    @JvmField val onItemClick: Function1<Any?, Unit>,
) : Lambda<Unit>(1), Function1<LazyListBuilder, Unit> {
    override fun invoke(scope: LazyListBuilder): Unit {
        fun LazyListBuilder.favoritesItem() {
            item(key = "favorites") {
                ItemContent(enabled, onFavoritesClick, selectedIndex)
            }
        }

        scope.favoritesItem()
        // The order of checks sets priority: with message "x" and showPlaceholder true, the
        // UpdateToast row still wins. sections only decides emptiness, while itemContent supplies
        // the rows.
        if (message != null && sections.isEmpty()) {
            scope.item {
                UpdateToast(message, onAction)
            }
        } else if (showPlaceholder && sections.isEmpty()) {
            scope.item(content = ChannelQueries.loadingItem)
        } else if (sections.isEmpty()) {
            scope.item {
                SeasonItemLambda(0, onAction)
            }
        } else if (itemContent.isNotEmpty()) {
            // Both ListItemAccessor objects read the same itemContent list, with codes 14 and 15.
            // ListItemComposable receives the list, enabled, selectedKey and onItemClick to draw
            // each row.
            scope.items(
                itemContent.size,
                ListItemAccessor(14, itemContent),
                ListItemAccessor(15, itemContent),
                ListItemComposable(
                    itemContent,
                    enabled,
                    selectedKey,
                    onItemClick
                )
            )
        } else {
            scope.item(content = ChannelQueries.emptyItem)
        }
    }
}
