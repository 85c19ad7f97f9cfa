/*
 * Each pass builds a PlayerStopper for the view model and invokes it in a new coroutine on the
 * view model's scope, so the loop never waits for it to finish. A false enabled returns before any
 * pass.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.radio.PlayerStopper
import app.radio.RadioViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// Repeats every five minutes while the scope is active.
suspend fun RefreshLoop2(vm: RadioViewModel, scope: CoroutineScope, enabled: Boolean) {
    if (!enabled) {
        return
    }
    while (scope.isActive) {
        vm.viewModelScope.launch {
            PlayerStopper(vm)()
        }
        delay(300000L)
    }
}
