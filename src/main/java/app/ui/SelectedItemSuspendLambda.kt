/*
 * Runs once as a coroutine body to report the current selection to RadioViewModel.select. invoke
 * builds a fresh instance through create and runs invokeSuspend straight through, since the body
 * never suspends. The body scans items in order for a header matching selectedName and hands over
 * the name with that header's position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.ui

import androidx.compose.runtime.MutableState
import app.radio.RadioViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * Passes the selected name to the [RadioViewModel], together with the position of the first
 * [GroupHeader] of that name, or null when there is none.
 */
class SelectedItemSuspendLambda(
    @JvmField val store: RadioViewModel,
    @JvmField val items: List<*>,
    @JvmField val selectedName: MutableState<String?>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val items = this.items
        val selectedName = this.selectedName
        return SelectedItemSuspendLambda(store, items, selectedName, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        val lambda = create(scope, completion) as SelectedItemSuspendLambda
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // Reads DefaultsHolder.defaults; the value itself is not used.
        DefaultsHolder.defaults
        // selectedName must hold a non-null String, and every item checked before a match must be
        // a GroupHeader, since both are cast. The break keeps the first match when names repeat,
        // and position stays null when none matches.
        val tag = selectedName.value as String
        var match: GroupHeader? = null
        for (item in items) {
            if ((item as GroupHeader).name == selectedName.value as String) {
                match = item
                break
            }
        }
        val position = match?.position
        store.select(tag, position)
        return Unit
    }
}
