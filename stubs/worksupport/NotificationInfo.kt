// A lost library name: WorkManager's ForegroundInfo, as the download worker builds it.
package worksupport

typealias NotificationInfo = androidx.work.ForegroundInfo
