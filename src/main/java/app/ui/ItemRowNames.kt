package app.ui

import app.callbacks.EpgSelectLambda
import app.data.EpgSeries
import app.data.VodEntity
import app.keypad.DataSource

/**
 * A catalogue row's item under the names ItemRowLambda reads. Its `id` is what the PIN gate's `matches` is asked
 * with: the gate locks by category, as ItemListLambda asks the same `matches` with a series' category, so it is the
 * item's category here (ItemRowLambda imports these over HomeScreen's `EpgSeries.id`, the series id).
 */
object ItemRowNames {
    val EpgSeries.id: String? get() = categoryName
    val VodEntity.id: String? get() = categoryName
    val EpgSeries.logoUrl: String? get() = coverUrl
    val VodEntity.logoUrl: String? get() = coverUrl
}

/** A movie row's choice (ItemRowLambda's other kind): the movies panel's with the movie chosen. */
typealias VodSelectLambda = (VodEntity) -> Unit

/**
 * A series row's click (ItemRowLambda kind 0; [kind] 0 the locked tile, 1 the row): [handler] with [item], behind the
 * PIN gate for the series' category (at once without a gate or when the category isn't locked).
 */
class CallbackInvoker(private val filter: DataSource?, private val item: EpgSeries, private val handler: EpgSelectLambda, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        if (filter == null) handler(item) else filter.runIfUnlocked(item.categoryName) { handler(item) }
    }
}

/** A movie row's click (ItemRowLambda's other kind; [kind] as [CallbackInvoker]'s): [handler] with [item] behind the gate. */
class SectionClickHandler(private val filter: DataSource?, private val item: VodEntity, private val handler: VodSelectLambda, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        if (filter == null) handler(item) else filter.runIfUnlocked(item.categoryName) { handler(item) }
    }
}
