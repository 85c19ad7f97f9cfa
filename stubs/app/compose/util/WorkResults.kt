// A lost library name: the holder of WorkManager's ListenableWorker.Result factories, as the download worker ends.
package app.compose.util

import androidx.work.ListenableWorker

object WorkResults {
    fun success(): ListenableWorker.Result = ListenableWorker.Result.success()
}
