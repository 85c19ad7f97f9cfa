/*
 * Draws the row for the item at index, picking between two layouts. When filter is non-null and
 * filter.matches accepts the item's id, only a click handler is passed to b_2.g. Otherwise name,
 * logoUrl and the handler are passed to b_2.i. In both cases the handler is built from filter,
 * item and callbacks and kept across calls through P() and k0, with mode 0 for the b_2.g case and
 * 1 for b_2.i.
 */
package app.ui

import L.*
import android.support.v4.media.session.b_2
import app.callbacks.EpgSelectLambda
import app.data.EpgSeries
import app.data.VodEntity
import app.keypad.DataSource
import app.ui.ItemRowNames.id
import app.ui.ItemRowNames.logoUrl

/** Renders one list row: [kind] 0 shows [EpgSeries] items, any other value shows [VodEntity] items. */
class ItemRowLambda(
    val items: List<*>,
    val filter: DataSource?,
    val callbacks: Function1<*, *>,
    val kind: Int,
) : (y.l_2, Int, L.m_2, Int) -> Unit {
    override fun invoke(
        scope: y.l_2,
        index: Int,
        composer: L.m_2,
        changed: Int,
    ) {
        val composerImpl = composer as L.q_2
        var dirty = changed
        // These bits are filled in only when the caller left them at zero. scope adds 4 or 2
        // depending on g(scope), and index adds 32 or 16 depending on e(index).
        if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.g(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.e(index)) 32 else 16)
        }
        // Skip recomposition when neither the scope nor the index changed
        if ((dirty and 0x2db) == 146 && composerImpl.G()) {
            // For changed = 128 with g(scope) and e(index) both false, dirty = 128|2|16 = 146, and
            // 146 masked with 0x2db stays 146, so the row can skip. If g(scope) is true, 4
            // replaces 2, the masked value becomes 144 and the row renders.
            composerImpl.U()
            return
        }
        when (kind) {
            0 -> {
                // If kind and the element type disagree, the cast throws ClassCastException. An
                // index outside the list fails at the lookup.
                val item = items[index] as EpgSeries
                composerImpl.Z(-62471995)
                val empty = L.l_2.a
                val filter = filter
                // matches is called only for a non-null filter. A null filter always leads to the
                // b_2.i row, which still passes that null into CallbackInvoker.
                if (filter != null && filter.matches(item.id)) {
                    composerImpl.Z(-62428813)
                    val callbacks = callbacks
                    composerImpl.Z(-279106877)
                    // Kotlin's Boolean or does not short-circuit, so all three g calls run every
                    // time, even when the first returns true.
                    val invalid = composerImpl.g(filter) or composerImpl.g(item) or composerImpl.g(callbacks)
                    var onClick: Any? = composerImpl.P()
                    // The value from P() is reused as the handler. A new one is built and handed
                    // to k0 only when a g check returned true or P() gave L.l_2.a. Any callbacks
                    // that are not an EpgSelectLambda throw ClassCastException at that point.
                    if (invalid || onClick === empty) {
                        onClick =
                            CallbackInvoker(
                                filter,
                                item,
                                callbacks as EpgSelectLambda,
                                0,
                            )
                        composerImpl.k0(onClick)
                    }
                    composerImpl.t(false)
                    b_2.g(onClick as () -> Unit, composerImpl, 0)
                } else {
                    composerImpl.Z(-62278835)
                    val filter = filter
                    val callbacks = callbacks
                    composerImpl.Z(-279100706)
                    val invalid = composerImpl.g(filter) or composerImpl.g(item) or composerImpl.g(callbacks)
                    var onClick: Any? = composerImpl.P()
                    if (invalid || onClick === empty) {
                        onClick =
                            CallbackInvoker(
                                filter,
                                item,
                                callbacks as EpgSelectLambda,
                                1,
                            )
                        composerImpl.k0(onClick)
                    }
                    composerImpl.t(false)
                    val name = item.name
                    val logoUrl = item.logoUrl
                    b_2.i(
                        name,
                        logoUrl,
                        onClick as () -> Unit,
                        null,
                        null,
                        composerImpl,
                        0,
                        24,
                    )
                }
                // These close the branch Z and the outer Z(-62471995). With the t(false) after the
                // handler, each path has three Z calls and three t(false) calls.
                composerImpl.t(false)
                composerImpl.t(false)
            }

            else -> {
                // This branch mirrors the EpgSeries branch, using SectionClickHandler and
                // VodSelectLambda with the same mode values 0 and 1.
                val item = items[index] as VodEntity
                composerImpl.Z(2066654317)
                val empty = L.l_2.a
                val filter = filter
                if (filter != null && filter.matches(item.id)) {
                    composerImpl.Z(2066696383)
                    val callbacks = callbacks
                    composerImpl.Z(2006331895)
                    val invalid = composerImpl.g(filter) or composerImpl.g(item) or composerImpl.g(callbacks)
                    var onClick: Any? = composerImpl.P()
                    if (invalid || onClick === empty) {
                        onClick =
                            SectionClickHandler(
                                filter,
                                item,
                                callbacks as VodSelectLambda,
                                0,
                            )
                        composerImpl.k0(onClick)
                    }
                    composerImpl.t(false)
                    b_2.g(onClick as () -> Unit, composerImpl, 0)
                } else {
                    composerImpl.Z(2066834023)
                    val filter = filter
                    val callbacks = callbacks
                    composerImpl.Z(2006337544)
                    val invalid = composerImpl.g(filter) or composerImpl.g(item) or composerImpl.g(callbacks)
                    var onClick: Any? = composerImpl.P()
                    if (invalid || onClick === empty) {
                        onClick =
                            SectionClickHandler(
                                filter,
                                item,
                                callbacks as VodSelectLambda,
                                1,
                            )
                        composerImpl.k0(onClick)
                    }
                    composerImpl.t(false)
                    val name = item.name
                    val logoUrl = item.logoUrl
                    b_2.i(
                        name,
                        logoUrl,
                        onClick as () -> Unit,
                        null,
                        null,
                        composerImpl,
                        0,
                        24,
                    )
                }
                // This is the same closing pair as above, balancing Z(2066654317) and the branch
                // Z.
                composerImpl.t(false)
                composerImpl.t(false)
            }
        }
    }
}
