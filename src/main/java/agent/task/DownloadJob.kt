/*
 * Runs an update download while a side coroutine reports percent progress every 750 ms from two
 * shared counters, and stops that reporter once the download ends.
 */
package agent.task

import app.ui.ContentLambda2
import app.update.DownloadResult
import app.update.UpdateManager
import app.update.UpdateManifest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicLong

// 다운로드 실행 담당
class DownloadJob(
    private val client: UpdateManager,
    private val listener: UpdateManifest,
    private val total: AtomicLong,
    private val downloaded: AtomicLong,
    private val reporter: AgentController
) {

    @Suppress("ARGUMENT_TYPE_MISMATCH") // ContentLambda2 kind 9, the progress callback, is the merged (Any?, Any?) lambda
    suspend fun run(scope: CoroutineScope): DownloadResult {

        // 750ms마다 진행률 보고
        val job = scope.launch {
            while (isActive) {
                delay(750)

                val t = total.get()
                val d = downloaded.get()

                // Long arithmetic keeps d * 100 from overflowing: 500 of 2000 bytes gives 25, and
                // an unknown total of 0 reports 0.
                val p = if (t > 0) ((d * 100) / t).toInt() else 0
                reporter.startAgent(p, null)
            }
        }

        return try {
            client.download(
                listener,
                CancelSignal(1, reporter),
                ContentLambda2(
                    downloaded, 9, total
                )
            )
        } finally {
            // The loop is cancelled on success, failure or cancellation alike, so it never
            // outlives the download.
            job.cancel()
        }
    }
}
