package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.RadioCountryEntity
import app.subtitle.StringResources

// The pieces that FavoritesLazyListContent (the radio's country list) calls, written from its calls.

/** The lazy list's builder, as FavoritesLazyListContent names Compose's LazyListScope. */
typealias LazyListBuilder = LazyListScope

/** The favourites entry above the countries: chosen or not, its click, the favourites' count. */
@Composable
fun ItemContent(selected: Boolean, onClick: kotlin.jvm.functions.Function0<Unit>, count: Int) {
    @Suppress("UNCHECKED_CAST")
    StringResources.sourceOption(selected, onClick as () -> Unit, Modifier.fillMaxWidth(), 48.dp) {
        Text("${stringResource(2131558899)} ($count)")
    }
}

/** The list's fixed rows: the spinner while the countries load, and the row shown when none of them matches. */
object ChannelQueries {
    val loadingItem: @Composable LazyItemScope.() -> Unit = { util.ListUtil.LoadingState(0, 3, currentComposer, null, null) }
    val emptyItem: @Composable LazyItemScope.() -> Unit = { util.ListUtil.MessageState(stringResource(2131558896), null, null, currentComposer, 0, 6) }
}

/** The country rows of the list's items, as FavoritesLazyListContent hands them (its list and click untyped). */
@Suppress("UNCHECKED_CAST")
fun ListItemComposable(items: List<Any?>, locked: Boolean, selectedId: String?, onSelect: kotlin.jvm.functions.Function1<Any?, Unit>) =
    ListItemComposable(items as List<RadioCountryEntity>, locked, selectedId, onSelect as (Any?) -> Unit)

/** Rows whose content is a composable lambda in its compiled form, handed on to the list as it is. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ListItemComposable) =
    items(count, key, contentType, itemContent = itemContent as Any as @Composable LazyItemScope.(Int) -> Unit)

/** The directory's message with its retry, as the list's item calls it (its action as Java's function type): the toast's kind 0 drawn in place. */
@Suppress("UNCHECKED_CAST")
@Composable
fun UpdateToast(message: String, action: kotlin.jvm.functions.Function0<Unit>) {
    UpdateToast(message, action as () -> Unit).invoke(null, currentComposer, 0)
}
