/*
 * Refreshes a radio channel's program once a minute while the scope is active, and returns at once
 * when repeating is false.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.radio.ChannelProgramLoader
import app.radio.RadioViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

suspend fun PollingRefreshLoop(scope: CoroutineScope, repeating: Boolean, vm: RadioViewModel, url: String?) {
    if (!repeating) return

    while (scope.isActive) {
        val requestStamp = System.currentTimeMillis()
        // With no url, the current program and the program list are cleared, and the break below
        // ends the loop after this single pass.
        if (url == null) {
            vm.currentProgram.set(null)
            vm.programs.value = emptyList()
        } else {
            // The loader gets the time read at the start of this pass and runs in its own
            // coroutine, so the loop does not wait for it and can start the next load 60 seconds
            // later even if this one is still running.
            vm.viewModelScope.launch {
                ChannelProgramLoader(vm, url, requestStamp)
            }
        }
        if (url == null) break
        delay(60_000L)
    }
}
