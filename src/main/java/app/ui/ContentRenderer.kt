/*
 * Turns one stored argument set back into a call to one of three composables, as a (Composer, Int)
 * callback used as a restart lambda. Each constructor fills the same untyped slots from a
 * different parameter list and records which list it was in variant. invoke reads variant and
 * casts each slot back to the type that constructor took. A slot therefore holds a differently
 * typed value in each variant, and the casts in invoke must stay in step with the constructors.
 * Both masks are refreshed on every invocation, and the Int argument to invoke is not used.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.keypad.DataSource
import app.nav.NavRouteAction

/** Restart lambda shared by three composables; [variant] selects the one that is re-run. */
private class ContentRenderer : Function2<Composer, Int, Unit> {
    /**
     * Set only by the constructors: 0, 1 or 2. invoke sends 0 and 1 to their own branches and
     * every other value to the last branch.
     */
    private val variant: Int
    /**
     * The slots are typed Any? so that one class can carry three unrelated signatures; for
     * example, payload is a ConnectionState in variant 0 and a List in variant 1.
     */
    private val payload: Any?
    private val flag1: Boolean
    /**
     * Every constructor takes target as () -> Unit, so unlike the other non-flag slots it needs no
     * cast in invoke.
     */
    private val target: () -> Unit
    private val handler: Any?
    private val text1: Any?
    private val text2: Any?
    private val text3: Any?
    private val slot1: Any?
    private val slot2: Any?
    private val slot3: Any?
    private val flag2: Boolean
    private val slot4: Any?
    val changed: Int
    val default: Int

    /**
     * Variant 0: the argument list of SectionNavigation.
     */
    constructor(
        payload: ConnectionState,
        flag1: Boolean,
        target: () -> Unit,
        handler: (Any?) -> Unit,
        text1: () -> Unit,
        text2: () -> Unit,
        text3: () -> Unit,
        slot1: NavRouteAction,
        slot2: () -> Unit,
        slot3: Modifier,
        flag2: Boolean,
        slot4: () -> Unit,
        changed: Int,
        default: Int,
    ) {
        variant = 0
        this.payload = payload
        this.flag1 = flag1
        this.target = target
        this.handler = handler
        this.text1 = text1
        this.text2 = text2
        this.text3 = text3
        this.slot1 = slot1
        this.slot2 = slot2
        this.slot3 = slot3
        this.flag2 = flag2
        this.slot4 = slot4
        this.changed = changed
        this.default = default
    }

    /**
     * Variant 1: the argument list of showList, where several slots hold String? or DataSource
     * values instead of lambdas.
     */
    constructor(
        payload: List<*>,
        flag1: Boolean,
        flag2: Boolean,
        text1: String?,
        target: () -> Unit,
        handler: (Any?) -> Unit,
        text2: DataSource,
        text3: String?,
        slot1: (Any?) -> Unit,
        slot2: String?,
        slot4: (Any?) -> Unit,
        slot3: String?,
        changed: Int,
        default: Int,
    ) {
        variant = 1
        this.payload = payload
        this.flag1 = flag1
        this.flag2 = flag2
        this.text1 = text1
        this.target = target
        this.handler = handler
        this.text2 = text2
        this.text3 = text3
        this.slot1 = slot1
        this.slot2 = slot2
        this.slot4 = slot4
        this.slot3 = slot3
        this.changed = changed
        this.default = default
    }

    /**
     * Variant 2: the argument list for the last branch of invoke.
     */
    constructor(
        flag1: Boolean,
        target: () -> Unit,
        payload: T.a_2,
        slot3: Modifier,
        flag2: Boolean,
        text1: (Composer, Int) -> Unit,
        text2: (Composer, Int) -> Unit,
        text3: app.functions2.O_2,
        slot1: J.U0_2,
        slot2: J.X0_2,
        slot4: s.s_2,
        handler: v.m_2,
        changed: Int,
        default: Int,
    ) {
        variant = 2
        this.flag1 = flag1
        this.target = target
        this.payload = payload
        this.slot3 = slot3
        this.flag2 = flag2
        this.text1 = text1
        this.text2 = text2
        this.text3 = text3
        this.slot1 = slot1
        this.slot2 = slot2
        this.slot4 = slot4
        this.handler = handler
        this.changed = changed
        this.default = default
    }

    override fun invoke(g: Composer, k: Int) {
        // Bit 1 is ORed into changed only; default passes through updateChangedFlags unmodified.
        val m = updateChangedFlags(changed or 1)
        val d = updateChangedFlags(default)
        // A slot cast to the wrong type here throws ClassCastException, so the branch must match
        // the constructor that set variant.
        when (variant) {
            0 -> SectionNavigation(
                payload as ConnectionState, flag1, target, handler as (Any?) -> Unit,
                text1 as () -> Unit, text2 as () -> Unit, text3 as () -> Unit,
                slot1 as NavRouteAction, slot2 as () -> Unit,
                slot3 as Modifier, flag2, slot4 as () -> Unit,
                g, m, d,
            )
            1 -> showList(
                payload as List<*>, flag1, flag2,
                text1 as String?, target, handler as (Any?) -> Unit,
                text2 as DataSource, text3 as String?,
                slot1 as (Any?) -> Unit, slot2 as String?, slot4 as (Any?) -> Unit,
                slot3 as String?,
                g, m, d,
            )
            else -> J.G.a(
                flag1, target, payload as T.a_2, slot3 as Modifier, flag2,
                text1 as (Composer, Int) -> Unit, text2 as (Composer, Int) -> Unit,
                text3 as app.functions2.O_2, slot1 as J.U0_2, slot2 as J.X0_2, slot4 as s.s_2,
                handler as v.m_2,
                g, m, d,
            )
        }
    }
}
