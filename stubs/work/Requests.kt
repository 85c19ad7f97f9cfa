// WorkManager's request building under the lost names that agent/task/AgentManager uses: the one-time and periodic
// builders (the spec's fields set by hand, as R8 inlined the builders' setters), their requests, constraints (the
// network type as R8's unboxed enum, ordinal + 1), input data and logger. build() hands each field to WorkManager's
// public builders.
package work

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequest
import java.util.concurrent.TimeUnit
import work.model.WorkSpecRecord

typealias OneTimeRequest = OneTimeWorkRequest
typealias PeriodicRequest = PeriodicWorkRequest
typealias WorkConstraints = Constraints

@Suppress("UNCHECKED_CAST")
fun WorkConstraints(
    networkType: Int, requiresCharging: Boolean, requiresDeviceIdle: Boolean, requiresBatteryNotLow: Boolean,
    requiresStorageNotLow: Boolean, contentTriggerUpdateDelayMillis: Long, contentTriggerMaxDelayMillis: Long, contentUriTriggers: Set<*>,
): Constraints = Constraints(
    NetworkType.entries[networkType - 1], requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
    contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis, contentUriTriggers as Set<Constraints.ContentUriTrigger>,
)

class WorkData(values: Map<String, Any?>) {
    val data: Data = Data.Builder().putAll(values).build()

    companion object {
        /** The data's stored form; throws when it is larger than WorkManager allows. */
        fun serialize(data: WorkData): ByteArray = Data.toByteArrayInternal(data.data)
    }
}

object WorkLog {
    fun get() = this

    fun warn(tag: String, message: String) = Logger.get().warning(tag, message)
}

class OneTimeRequestBuilder(workerClass: Class<out ListenableWorker>) {
    private val builder = OneTimeWorkRequest.Builder(workerClass)
    val workSpec = WorkSpecRecord()

    fun setDelay(duration: Long, unit: TimeUnit): OneTimeRequestBuilder = apply { builder.setInitialDelay(duration, unit) }

    fun build(): OneTimeWorkRequest {
        workSpec.input?.let { builder.setInputData(it.data) }
        workSpec.constraints?.let { builder.setConstraints(it) }
        if (workSpec.policyEnabled) builder.setExpedited(OutOfQuotaPolicy.entries[workSpec.policy - 1])
        return builder.build()
    }
}

class PeriodicRequestBuilder(private val workerClass: Class<out ListenableWorker>) {
    private var delayMillis = 0L
    val workSpec = WorkSpecRecord()

    fun setDelay(duration: Long, unit: TimeUnit): PeriodicRequestBuilder = apply { delayMillis = unit.toMillis(duration) }

    fun build(): PeriodicWorkRequest {
        val builder = PeriodicWorkRequest.Builder(
            workerClass, workSpec.intervalDuration, TimeUnit.MILLISECONDS, workSpec.flexDuration, TimeUnit.MILLISECONDS,
        )
        workSpec.constraints?.let { builder.setConstraints(it) }
        return builder.setInitialDelay(delayMillis, TimeUnit.MILLISECONDS).build()
    }
}
