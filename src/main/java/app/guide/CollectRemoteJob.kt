/*
 * Collects the PinGuard's failureCount flow when run is called, handing each emission to a
 * collector built around an EventFlowCollector bound to the view model.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package app.guide

import app.ui.EventFlowCollector
import parental.PinGuard

class CollectRemoteJob(
    private val source: PinGuard,
    private val viewModel: LibraryViewModel,
) {
    suspend fun run() {
        val failureCount = source.failureCount
        failureCount.collect(k5.t_2(kotlin.jvm.internal.u(), 1, EventFlowCollector(8, viewModel)))
    }
}
