// Points the lost name of WorkManager's task executor at WorkManager (its execute is executeOnTaskThread).
package executor

typealias TaskExecutor = androidx.work.impl.utils.taskexecutor.TaskExecutor
