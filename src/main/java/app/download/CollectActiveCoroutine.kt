/*
 * Forwards each DownloadRegistry.hasActive value to an EventFlowCollector holding the manager;
 * collecting a StateFlow never completes on its own.
 */
package app.download

import app.ui.EventFlowCollector

class CollectActiveCoroutine(private val registry: DownloadManager) {

    suspend fun run() {
        DownloadRegistry.hasActive.collect(EventFlowCollector(2, registry))
    }
}
