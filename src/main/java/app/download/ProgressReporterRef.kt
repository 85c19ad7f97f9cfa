/*
 * Adapts a (Long, String) callback to deletePartialFiles, swapping the argument order.
 */
package app.download

class ProgressReporterRef(private val receiver: DownloadManager) : Function2<Long, String, Unit> {

    override fun invoke(p1: Long, p2: String) {
        receiver.deletePartialFiles(p2, p1)
    }
}
