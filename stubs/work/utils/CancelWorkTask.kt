// The lost name of WorkManager's CancelWorkRunnable.forName: cancels the unique work of that name.
package work.utils

import work.impl.WorkManagerCore

class CancelWorkTask(private val workManager: WorkManagerCore, private val name: String, private val allowReschedule: Boolean) : Runnable {
    override fun run() {
        workManager.impl.cancelUniqueWork(name)
    }
}
