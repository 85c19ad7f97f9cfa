package agent.task

import app.download.DownloadManager

/** Tells a running task whether its worker has been stopped. */
typealias CancelSignal = () -> Boolean

/**
 * The first commit's merged lambdas of this name, by kind: 1 asks [AgentController] whether its
 * worker was stopped; 6 answers the [DownloadManager]'s storage cap, which its caller (the download
 * worker) hands on to the download task as the `() -> Long` that it is.
 */
@Suppress("UNCHECKED_CAST")
fun CancelSignal(kind: Int, target: Any): CancelSignal = when (kind) {
    1 -> ({ (target as AgentController).scope() })
    6 -> ({ (target as DownloadManager).storageCap() } as () -> Any) as CancelSignal
    else -> throw IllegalArgumentException("CancelSignal kind $kind")
}
