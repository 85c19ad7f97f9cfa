// Points the lost name of WorkManager's StopWorkRunnable at WorkManager.
package tasks

typealias StopWorkTask = androidx.work.impl.utils.StopWorkRunnable
