// Points the lost names of WorkManager's Processor and StartStopToken at WorkManager.
package work

typealias WorkProcessor = androidx.work.impl.Processor
typealias WorkToken = androidx.work.impl.StartStopToken
