// Points the lost s3.b_2 at WorkManager's task executor (its serial executor, read as a, is in app/closer's WorkNames).
package s3

typealias b_2 = androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
