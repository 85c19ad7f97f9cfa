/*
 * Adapts a four-argument handler into a one-argument callback by unpacking the item into key,
 * name, a third text and a category.
 */
package app.ui

import app.subtitle.StringResources
import kotlin.jvm.internal.Lambda
import app.auth2.WidCatalogEntry

class ActionLambda(
    handler: ComposableFunction4,
    val kind: Int,
) : Lambda<Unit>(1), Function1<Any, Unit> {
    val handler: Function4<String?, String?, String?, String?, Any?> = handler

    override fun invoke(item: Any) {
        if (kind != 0) {
            item as LocalTitle
            handler(item.key, item.name, item.posterUrl, item.category)
        } else {
            // Kind 0 expects a WidCatalogEntry and formats its name and description. Any other
            // kind casts to LocalTitle, so an item of the wrong type throws ClassCastException.
            item as WidCatalogEntry
            val name = StringResources.formatName(item.displayName)
            val description = StringResources.describe(item)
            handler(item.channelRef, name, description, item.category)
        }
    }
}
