/*
 * Returns a block that collects PinGuard events into a ViewModelCollector built with number 0,
 * skipping any event equal to the one just before.
 */
package app.radio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import parental.PinGuard

internal fun refreshCollector(pinGuard: PinGuard, viewModel: MainViewModel): suspend CoroutineScope.() -> Unit = {
    pinGuard.events.distinctUntilChanged().collect(ViewModelCollector(viewModel, 0))
}
