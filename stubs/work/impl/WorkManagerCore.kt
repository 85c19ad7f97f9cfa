// WorkManager's implementation under the lost names that agent/task/AgentManager uses: the instance with its task
// executor, and a unique-work continuation (WorkContinuationImpl; the policy 1 keeps an existing run, 2 replaces it, as
// AgentManager's submit reads them: a task submitted while none of its scope runs replaces the queued run of the task
// it supersedes, the reconcile keeps what is queued).
package work.impl

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.Executor

class WorkManagerCore(val impl: WorkManagerImpl) {
    val taskExecutor: Executor get() = impl.workTaskExecutor.serialTaskExecutor

    companion object {
        fun getInstance(context: Context) = WorkManagerCore(WorkManagerImpl.getInstance(context))
    }
}

class WorkChain(private val workManager: WorkManagerCore, private val name: String, private val policy: Int, private val work: List<WorkRequest>) {
    fun enqueue() = WorkContinuationImpl(workManager.impl, name, if (policy == 1) ExistingWorkPolicy.KEEP else ExistingWorkPolicy.REPLACE, work).enqueue()
}
